/*
 * Integration tests that start CreditServiceStub as a web server on a free port, then a
 * FacadeExample client context aimed at it, and call the three Feign clients end to end. Both
 * contexts are static and live for the whole class, so captchas, users and orders on the server
 * carry over between tests. Each test therefore uses its own mobile number.
 */
package com.zennerix.credit.facade;

import com.github.pagehelper.PageInfo;
import com.zennerix.credit.entity.UserVo;
import com.zennerix.credit.example.FacadeExample;
import com.zennerix.credit.facade.enums.PayWayEnum;
import com.zennerix.credit.facade.service.CommonService;
import com.zennerix.credit.facade.service.CreditService;
import com.zennerix.credit.facade.service.LoginService;
import com.zennerix.credit.facade.vo.InviteInfoVo;
import com.zennerix.credit.facade.vo.OrderInfoVo;
import com.zennerix.credit.facade.vo.PayItemVo;
import com.zennerix.credit.stub.CreditServiceStub;
import feign.FeignException;
import feign.Request;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.cloud.openfeign.FeignClientFactory;
import org.springframework.context.ConfigurableApplicationContext;

import static com.zennerix.credit.constant.PlatformTypeConstants.H5_PLATFORM;
import static com.zennerix.credit.constant.PlatformTypeConstants.WECHAT_PLATFORM;
import static com.zennerix.credit.facade.constant.OrderStatusConstants.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The clients joined as FacadeExample joins them, against the stand-in on a random port.
 */
class CreditFacadeTest {

    private static ConfigurableApplicationContext server;
    private static ConfigurableApplicationContext client;
    private static LoginService login;
    private static CommonService common;
    private static CreditService credit;

    @BeforeAll
    static void start() {
        // Port 0 lets the server pick a free port. That port is read back from local.server.port
        // and passed as a command-line override of the client's default address.
        server = SpringApplication.run(CreditServiceStub.class, "--server.port=0");
        client = FacadeExample.start("--spring.cloud.discovery.client.simple.instances.credit-service[0].uri="
                + "http://localhost:" + server.getEnvironment().getProperty("local.server.port"));
        login = client.getBean(LoginService.class);
        common = client.getBean(CommonService.class);
        credit = client.getBean(CreditService.class);
    }

    @AfterAll
    static void stop() {
        client.close();
        server.close();
    }

    /**
     * Reads the request timeouts Feign built for the shared client name credit-service in the
     * given context.
     */
    private static Request.Options options(ConfigurableApplicationContext context) {
        return context.getBean(FeignClientFactory.class).getInstance("credit-service", Request.Options.class);
    }

    @Test
    void timeoutsFollowTheSettingsAndDefaultTo4000Ms() {
        assertEquals(4000, options(client).connectTimeoutMillis());
        assertEquals(4000, options(client).readTimeoutMillis());
        // A second client context with both timeout properties set, spelled connectTimeout and
        // readTimeOut as the settings expect. Try-with-resources closes it at the end of the test.
        try (ConfigurableApplicationContext set = FacadeExample.start("--service.feign.connectTimeout=1500",
                "--service.feign.readTimeOut=2500")) {
            assertEquals(1500, options(set).connectTimeoutMillis());
            assertEquals(2500, options(set).readTimeoutMillis());
        }
    }

    @Test
    void smsCaptchaLoginAndToken() {
        String mobile = "13800000001";
        // No captcha has been sent to this number yet, so the resend check passes without an
        // exception.
        login.sendCaptchaCheck(mobile, null);
        String captcha = login.smsCaptcha(mobile, "127.0.0.1");
        assertTrue(login.verifySmsCaptcha(mobile, captcha));
        UserVo user = login.login(mobile, captcha, "web", "");
        assertEquals(user.getUserId(), common.getUserByToken(user.getToken()).getUserId());
        // Expiring makes the token unknown at once, as the next assertion checks. removeUserToken
        // takes no argument and runs afterwards.
        login.expireUserToken(user.getToken());
        assertNull(common.getUserByToken(user.getToken()));
        common.removeUserToken();
    }

    @Test
    void orderPaymentReportAndInvitation() {
        String mobile = "13800000002";
        // smsCaptcha returns the code itself, so login can use it directly.
        Long userId = login.login(mobile, login.smsCaptcha(mobile, null), "web", "").getUserId();
        PayItemVo item = credit.getPayItem("web", WECHAT_PLATFORM);
        assertEquals(1, item.getPayWays().size());
        // Two orders are saved for the same user, the first with a null invite code. Only the
        // second order's number is used below, and the page total of 2 counts both.
        credit.saveBase(mobile, "110101199001011234", "张三", "web", userId, null, "vid");
        String orderNo = credit.saveBase(mobile, "110101199001011234", "张三", "web", userId, "", "vid");
        OrderInfoVo info = credit.getOrderInfo(orderNo, userId, H5_PLATFORM);
        assertEquals(item.getPrice(), info.getPrice());
        assertEquals(2, info.getPayWays().size());
        assertEquals(STATUS_UNPAID, credit.getPayResult(orderNo));
        // payConfirm's answer must contain the order number. afterPayUpdate then moves the status
        // from unpaid to paid.
        assertTrue(credit.payConfirm("web", orderNo, item.getProductId(), userId,
                PayWayEnum.WECHAT.getPayWayNo(), WECHAT_PLATFORM, "code", "127.0.0.1", "http://localhost").contains(orderNo));
        credit.afterPayUpdate(Long.valueOf(orderNo));
        assertEquals(STATUS_PAID, credit.getPayResult(orderNo));
        // With mobile, id card and name passed as null, the report's name must still be the one
        // saved with the order. isAfterPay 1 also moves the order to finished.
        assertEquals("张三", credit.getCreditReport(null, null, null, orderNo, userId, 1).getString("name"));
        assertEquals(STATUS_FINISHED, credit.getPayResult(orderNo));
        // Page 1 of size 1 must hold the second order saved, while the total still counts both.
        PageInfo<OrderInfoVo> page = credit.getOrderList(1, 1, userId);
        assertEquals(2, page.getTotal());
        assertEquals(orderNo, page.getList().get(0).getOrderNo());
        InviteInfoVo invite = credit.getInviteInfo(Long.valueOf(orderNo), userId);
        assertNotNull(invite.getInviteCode());
        assertEquals(info.getCreateTime(), invite.getStartTime());
    }

    @Test
    void refusalsAndMissingParametersReachTheCallerAsFeignExceptions() {
        login.smsCaptcha("13800000003", null);
        // A second send right after smsCaptcha is refused with 429. A null bdVid gets 400,
        // although a null inviteCode was accepted in the order test.
        assertEquals(429, assertThrows(FeignException.class,
                () -> login.sendCaptchaCheck("13800000003", null)).status());
        assertEquals(400, assertThrows(FeignException.class,
                () -> credit.saveBase("13800000003", "1", "n", "web", 1L, null, null)).status());
    }
}
