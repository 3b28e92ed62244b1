/*
 * Mutable, serializable bean describing one order: its number, product, price, status, creation
 * time and the pay ways offered for it. The getters and setters hand over the same Date and List
 * objects without copying, so a caller who changes them changes the bean.
 */
package com.zennerix.credit.facade.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 订单信息
 */
public class OrderInfoVo implements Serializable {

    private static final long serialVersionUID = 5830274619385702146L;

    private String orderNo;

    private String productId;

    private Double price;

    /**
     * 订单状态，取值见 OrderStatusConstants
     */
    private Byte status;

    private Date createTime;

    /**
     * The pay ways depend on the platform type the order is viewed from. CreditFacadeTest expects
     * two pay ways when an order is read for H5.
     */
    private List<PayWayVo> payWays;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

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

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<PayWayVo> getPayWays() {
        return payWays;
    }

    public void setPayWays(List<PayWayVo> payWays) {
        this.payWays = payWays;
    }
}
