package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): a callback handed to the SDK.
 */
public final class RunnableHolder<T extends Runnable> {
    public final T runnable;

    public RunnableHolder(T runnable) {
        this.runnable = runnable;
    }
}
