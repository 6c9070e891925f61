/*
 * A coin package for sale as the server lists it, with its coin amounts kept as strings.
 */
package unnamed;

/**
 * A coin package for sale; packageCode is its store product id.
 */
public class CoinPackage {
    public String packageCode;
    public String itemName;
    public String originCoin;
    public String bonusCoin;
}
