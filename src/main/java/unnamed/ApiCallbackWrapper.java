/*
 * Sorts each Retrofit result into three cases. An HTTP failure or an empty body becomes onError
 * with the HTTP status. A body with a nonzero code becomes onError plus a dispatched
 * ApiErrorEvent. Anything else becomes onSuccess.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit answer into an ApiCallback call. An answer whose code is not 0 is an error,
 * and is also handed to the activity in front as an ApiErrorEvent.
 */
public class ApiCallbackWrapper<T extends BaseResponse> implements Callback<T> {
    public final ApiCallback<? super T> callback;

    public ApiCallbackWrapper(ApiCallback<? super T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A 500 answer gives onError("Server error 500", 500); this case and network failures are
        // the only ones that skip the dispatch.
        if (!response.isSuccessful() || body == null) {
            callback.onError("Server error " + response.code(), response.code());
        } else if (body.code != 0) {
            callback.onError(body.message, body.code);
            // Dispatched after the caller's own onError, so the caller reacts first.
            BaseActivity.dispatchApiError(new ApiErrorEvent(body.code, body.message));
        } else {
            callback.onSuccess(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // -1 marks that no HTTP answer arrived; the message is the exception's own, which may be
        // null.
        callback.onError(t.getMessage(), -1);
    }
}
