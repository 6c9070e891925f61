package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): the maker of mediation adapters; there are none.
 */
public final class AdapterCreator {
}
