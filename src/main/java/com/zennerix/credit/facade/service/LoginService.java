/*
 * Feign client to credit-service for SMS-code login: checking send frequency, sending a captcha,
 * verifying it, logging in to get a UserVo, and expiring a token. It takes its timeouts from
 * ServiceFeignConfiguration. inviteCode is required on login here, while CreditService.saveBase
 * marks it optional. ipAddr is optional on both SMS calls.
 */
package com.zennerix.credit.facade.service;

import com.zennerix.credit.entity.UserVo;
import com.zennerix.credit.facade.config.ServiceFeignConfiguration;
import com.zennerix.credit.facade.constant.ServiceNameConstants;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * This is the same service name that CommonService and CreditService use, so all three interfaces
 * send their requests to credit-service.
 */
@FeignClient(value = ServiceNameConstants.CREDIT_SERVICE, configuration = ServiceFeignConfiguration.class)
public interface LoginService {


    /**
     * 登录
     *
     * @param mobile
     * @param captcha
     * @param channel
     * @param inviteCode
     * @return
     */
    @RequestMapping(value = "/facade/login", method = RequestMethod.POST)
    public UserVo login(@RequestParam("mobile") String mobile,
                        @RequestParam("captcha") String captcha,
                        @RequestParam("channel") String channel,
                        @RequestParam("inviteCode") String inviteCode);


    /**
     * 验证短信验证码
     *
     * @param mobile
     * @param captcha
     * @return
     */
    @RequestMapping(value = "/facade/verifySmsCaptcha", method = RequestMethod.POST)
    Boolean verifySmsCaptcha(@RequestParam("mobile") String mobile,
                               @RequestParam("captcha") String captcha);

    /**
     * 发送短信
     *
     * @param mobile
     * @return
     */
    @RequestMapping(value = "/facade/smsCaptcha", method = RequestMethod.POST)
    String smsCaptcha(@RequestParam("mobile") String mobile,
                               @RequestParam(value = "ipAddr", required = false) String ipAddr);


    /**
     * 使token失效
     *
     * @param token
     */
    @RequestMapping("/facade/expireUserToken")
    void expireUserToken(@RequestParam("token") String token);

    /**
     * 检查短信频率
     * @param mobile
     * @param ipAddr
     */
    @RequestMapping(value = "/facade/sendCaptchaCheck", method = RequestMethod.POST)
    void sendCaptchaCheck(@RequestParam("mobile") String mobile,
                          @RequestParam(value = "ipAddr", required = false) String ipAddr);
}
