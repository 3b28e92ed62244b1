/*
 * Serializable bean naming what a user would pay for: the product id, its price and the pay ways
 * offered, the same three values OrderInfoVo holds for an order. The payWays list is stored and
 * returned as the same object.
 */
package com.zennerix.credit.facade.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 支付费用
 */
public class PayItemVo implements Serializable {

    private static final long serialVersionUID = -2918736451203847561L;

    private String productId;

    private Double price;

    private List<PayWayVo> payWays;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public List<PayWayVo> getPayWays() {
        return payWays;
    }

    public void setPayWays(List<PayWayVo> payWays) {
        this.payWays = payWays;
    }
}
