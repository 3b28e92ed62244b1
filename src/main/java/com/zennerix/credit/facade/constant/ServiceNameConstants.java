/*
 * Holds service names used as Feign client targets; every shown client calls CREDIT_SERVICE.
 */
package com.zennerix.credit.facade.constant;

/**
 * 服务名常量
 */
public class ServiceNameConstants {

    public static final String CREDIT_API = "credit-api";

    public static final String CREDIT_WEB = "credit-web";

    public static final String CREDIT_SERVICE = "credit-service";

    public static final String CREDIT_TIMER = "credit-timer";
}
