package unnamed;

/**
 * Stand-in for Google Mobile Ads (the ads service is not rebuilt here): what a watched rewarded video earns.
 */
public final class Reward {
    public final String type;
    public final int amount;

    public Reward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
