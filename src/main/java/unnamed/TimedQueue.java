package unnamed;

import java.util.ArrayList;

/**
 * Queued items with one shared timestamp, set by callers.
 */
public final class TimedQueue {
    public final ArrayList<QueueItem> items = new ArrayList<>();
    public long timestamp;
}
