/*
 * Read-only record of one live-room product with its id, title, image URL, price and commission.
 * The amounts are kept as strings rather than parsed numbers.
 */
package com.hjq.demo.entity;

/**
 * 直播间商品
 */
public class TaoBaoKeDYZhiBoGood {
    private String productId;
    private String title;
    private String imgUrl;
    private String price;
    private String commission;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getCommission() {
        return commission;
    }
}
