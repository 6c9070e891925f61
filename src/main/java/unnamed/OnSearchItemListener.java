package unnamed;

/**
 * Listener of the rows of the new-campaign search.
 */
public interface OnSearchItemListener {
}
