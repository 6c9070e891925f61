package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): a named SDK flag with its default value.
 */
public final class AdsFlag<T> {
    public final String name;
    public final T defaultValue;

    public AdsFlag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
