/*
 * Common base of the server answers; ApiCallbackWrapper checks code to pick success or error.
 */
package unnamed;

/**
 * Fields every server answer carries: code 0 for success, else an error code and its message.
 */
public class BaseResponse {
    public int code;
    public String message;
}
