/*
 * Server answer listing the coin packages on sale, each with its store product code.
 */
package unnamed;

import java.util.List;

/**
 * The coin packages for sale.
 */
public class CoinPackageListResponse extends BaseResponse {
    public List<CoinPackage> coinPackages;
}
