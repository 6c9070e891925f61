package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' task: a result or an exception, set once, handed to the
 * listeners added before or after it is set.
 */
public class TaskCompletion<T> {
    public interface OnCompleteListener<T> {
        void onComplete(TaskCompletion<T> task);
    }

    public interface OnFailureListener {
        void onFailure(Exception exception);
    }

    public boolean complete;
    public T result;
    public Exception exception;
    public final List<OnCompleteListener<T>> completeListeners = new ArrayList<>();
    public final List<OnFailureListener> failureListeners = new ArrayList<>();

    public void setResult(T result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    public void finish() {
        complete = true;
        for (OnCompleteListener<T> listener : completeListeners) {
            listener.onComplete(this);
        }
        if (exception != null) {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(exception);
            }
        }
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /**
     * The activity is ignored and the listener runs on the calling thread; a Play services task
     * runs it on the main thread and drops it when the activity stops.
     */
    public TaskCompletion<T> addCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        completeListeners.add(listener);
        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }

    public TaskCompletion<T> addFailureListener(Activity activity, OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete && exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
