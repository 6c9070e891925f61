/*
 * Bonus text of one rank for each ranking, shown as given.
 */
package unnamed;

/**
 * The bonus of one rank, as text for the subscribe and the view rankings.
 */
public class RewardBonusItem {
    public String subText;
    public String viewText;
}
