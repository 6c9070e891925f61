package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In's intents. No account picker exists here: whoever plays the user
 * answers the sign-in intent with accountResult(email, photo), and a result without an email
 * (cancelled) is a failed sign-in.
 */
public final class SignInIntentHelper {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photoUrl";

    public static final Logger logger = new Logger();

    public static final class Logger {
        public void log(String message) {
            Log.d("SignIn", message);
        }
    }

    /**
     * The options are ignored here, while Google Sign-In builds its sign-in intent from them.
     */
    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    /**
     * The answer of a user who chose this account.
     */
    public static Intent accountResult(String email, String photoUrl) {
        return new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PHOTO_URL, photoUrl);
    }

    public static GoogleAuthResult getSignInResult(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (TextUtils.isEmpty(email)) {
            return new GoogleAuthResult(new Status(Status.SIGN_IN_CANCELLED), null);
        }
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        Uri photoUrl = TextUtils.isEmpty(photo) ? null : Uri.parse(photo);
        return new GoogleAuthResult(new Status(Status.SUCCESS), new GoogleSignInAccount(email, photoUrl));
    }
}
