/*
 * The two outcomes a server call reports to its caller; ApiCallbackWrapper calls one of them for
 * each answer.
 */
package unnamed;

/**
 * Result of one server call: onSuccess with the answer when its code is 0, onError with the
 * server's message and code otherwise (-1 when the server could not be reached).
 */
public interface ApiCallback<T extends BaseResponse> {
    void onSuccess(T result);

    void onError(String message, int errorCode);
}
