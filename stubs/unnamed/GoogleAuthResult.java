package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In's result: the status and, on success, the account.
 */
public class GoogleAuthResult {
    public final Status status;
    public final GoogleSignInAccount account;

    public GoogleAuthResult(Status status, GoogleSignInAccount account) {
        this.status = status;
        this.account = account;
    }
}
