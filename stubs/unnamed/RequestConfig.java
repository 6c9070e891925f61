package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the app's request configuration; -1 leaves a tag unspecified.
 */
public final class RequestConfig {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
