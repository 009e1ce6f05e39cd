/* Stand-in for the Play in-app billing helper's inventory. Nothing is bought here, so it owns nothing. */
package com.quatano.recorderbodypulse.util;

public class Inventory {
    public Purchase getPurchase(String sku) {
        return null;
    }
}
