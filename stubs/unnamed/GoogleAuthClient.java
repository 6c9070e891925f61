package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Stand-in for the Google Sign-In client: keeps the options and hands out the plain sign-in
 * intent (sign-in type 2). Signing out has nothing to undo and completes at once.
 */
public class GoogleAuthClient {
    public final Context context;
    public final Object apiOptions;

    public GoogleAuthClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.apiOptions = options;
    }

    public int getSignInType() {
        return 2;
    }

    public TaskCompletion<Void> signOut() {
        TaskCompletion<Void> task = new TaskCompletion<>();
        task.setResult(null);
        return task;
    }
}
