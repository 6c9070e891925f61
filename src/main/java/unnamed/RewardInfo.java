/*
 * Only status is numeric; rank and coin arrive as strings.
 */
package unnamed;

/**
 * A ranking reward waiting for the user; status 1 when there is one.
 */
public class RewardInfo {
    public int status;
    public String rankNumber;
    public String coin;
}
