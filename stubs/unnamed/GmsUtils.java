package unnamed;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In's entry points: the client for some options, and a failed status
 * as an exception.
 */
public final class GmsUtils {
    public static GoogleAuthClient getSignInClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleAuthClient(activity, options);
    }

    public static ApiException toApiException(Status status) {
        return new ApiException(status.statusCode);
    }
}
