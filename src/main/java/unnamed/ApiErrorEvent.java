/*
 * Carries a server error code and message from ApiCallbackWrapper to
 * BaseActivity.dispatchApiError, which passes them to the activity in front.
 */
package unnamed;

/**
 * An error code and message from the server, handed to the activity in front.
 */
public class ApiErrorEvent {
    public final int code;
    public final String message;

    public ApiErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
