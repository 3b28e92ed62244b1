/*
 * Declares the Feign client the facade uses to reach credit-service for the paid credit-report
 * flow: saving a user's base details, getting the price and order info, confirming payment,
 * polling its result, listing orders, fetching the report, updating an order after payment and
 * reading invite statistics. Each call goes to a /facade path with its arguments sent as request
 * parameters, GET for reads and POST for writes. Order numbers travel as String in most calls but
 * as Long in afterPayUpdate and getInviteInfo, so callers convert between the two. getPayResult
 * returns the byte codes defined in OrderStatusConstants, which also defines 3 and 4.
 */
package com.zennerix.credit.facade.service;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.credit.facade.config.ServiceFeignConfiguration;
import com.zennerix.credit.facade.constant.ServiceNameConstants;
import com.zennerix.credit.facade.vo.InviteInfoVo;
import com.zennerix.credit.facade.vo.OrderInfoVo;
import com.zennerix.credit.facade.vo.PayItemVo;
import com.github.pagehelper.PageInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Naming ServiceFeignConfiguration here applies its connect and read timeouts, 4000 ms each unless
 * overridden, to every call in this client. A report or payment call that runs past that limit
 * fails in the caller.
 */
@FeignClient(value = ServiceNameConstants.CREDIT_SERVICE, configuration = ServiceFeignConfiguration.class)
public interface CreditService {

    /**
     * 保存用户基础信息
     *
     * @return
     */
    @RequestMapping(value = "/facade/saveBase", method = RequestMethod.POST)
    public String saveBase(@RequestParam("mobile") String mobile,
                           @RequestParam("idCard") String idCard,
                           @RequestParam("name") String name,
                           @RequestParam("channel") String channel,
                           @RequestParam("userId") Long userId,
                           @RequestParam(value = "inviteCode", required = false) String inviteCode,
                           @RequestParam("bdVid") String bdVid);

    /**
     * 获取支付费用
     *
     * @param channel
     * @return
     */
    @RequestMapping(value = "/facade/getPayItem", method = RequestMethod.GET)
    PayItemVo getPayItem(@RequestParam("channel") String channel,
                         @RequestParam("platformType") Byte platformType);

    /**
     * 获取简单订单信息
     *
     * @return
     */
    @RequestMapping(value = "/facade/getOrderInfo", method = RequestMethod.GET)
    OrderInfoVo getOrderInfo(@RequestParam("orderNo") String orderNo,
                             @RequestParam("userId") Long userId,
                             @RequestParam("platformType") Byte platformType);

    /**
     * 获取支付结果 0 未支付；1 支付成功；2 订单关闭
     * @param orderNo
     * @return
     */
    @RequestMapping(value = "/facade/getPayResult", method = RequestMethod.GET)
    Byte getPayResult(@RequestParam("orderNo") String orderNo);
    /***
     * 获取用户订单列表
     * @return
     */
    @RequestMapping(value = "/facade/getOrderList", method = RequestMethod.GET)
    PageInfo<OrderInfoVo> getOrderList(@RequestParam(value = "pageNum", defaultValue = "1") Integer pageNum,
                                       @RequestParam(value = "pageSize", defaultValue = "20") Integer pageSize,
                                       @RequestParam("userId") Long userId);

    /**
     * Posts the payment confirmation for an order. It sends the channel, order number, product id
     * and user, the pay way byte from PayWayEnum (1 or 2), the platform type, a code string, the
     * client IP and the host. Every parameter is declared required, and the reply comes back as a
     * plain String.
     */
    @RequestMapping(value = "/facade/payConfirm", method = RequestMethod.POST)
    String payConfirm(@RequestParam("channel") String channel,
                      @RequestParam("orderNo") String orderNo,
                      @RequestParam("productId") String productId,
                      @RequestParam("userId") Long userId,
                      @RequestParam("payWay") Byte payWay,
                      @RequestParam("platformType") Byte platformType,
                      @RequestParam("code") String code,
                      @RequestParam("clientIp") String clientIp,
                      @RequestParam("host") String host);

    /**
     * 获取征信报告
     *
     * @return
     */
    @RequestMapping(value = "/facade/getCreditReport", method = RequestMethod.GET)
    JSONObject getCreditReport(@RequestParam(value = "mobile", required = false) String mobile,
                               @RequestParam(value = "idCard", required = false) String idCard,
                               @RequestParam(value = "name", required = false) String name,
                               @RequestParam("orderNo") String orderNo,
                               @RequestParam("userId") Long userId,
                               @RequestParam("isAfterPay") Integer isAfterPay);

    /**
     * 用于支付成功后，更新订单信息
     *
     */
    @RequestMapping(value = "/facade/afterPayUpdate", method = RequestMethod.POST)
    void afterPayUpdate(@RequestParam("orderNo") Long orderNo);

    /**
     * 用于返回邀请详情
     *
     * @return
     */
    @RequestMapping(value = "/facade/getInviteInfo", method = RequestMethod.GET)
    InviteInfoVo getInviteInfo(@RequestParam("orderNo") Long orderNo,
                               @RequestParam("userId") Long userId);
}
