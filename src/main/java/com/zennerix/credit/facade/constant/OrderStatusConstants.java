package com.zennerix.credit.facade.constant;

/**
 * 订单状态常量
 */
public class OrderStatusConstants {

    /**
     * 未支付
     */
    public static final Byte STATUS_UNPAID = 0;
    /**
     * 支付成功
     */
    public static final Byte STATUS_PAID = 1;
    /**
     * 订单关闭
     */
    public static final Byte STATUS_CLOSED = 2;
    /**
     * 订单已完成
     */
    public static final Byte STATUS_FINISHED = 3;
    /**
     * 支付失败
     */
    public static final Byte STATUS_PAY_FAIL = 4;
}
