package unnamed;

/**
 * Marks an ad row in a mixed list.
 */
public final class AdItem {
}
