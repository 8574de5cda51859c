package com.bravenex.cashier.data.model;

/**
 * A row of the shop picker: the id it selects and the name it shows.
 */
public class Shop {
    /**
     * Here the shop id is a string, while the account beans use an int.
     */
    public String shopId;
    public String shopName;

    public Shop(String shopId, String shopName) {
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
}
