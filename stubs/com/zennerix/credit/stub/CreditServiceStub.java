package com.zennerix.credit.stub;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;
import com.zennerix.credit.entity.UserVo;
import com.zennerix.credit.facade.enums.PayWayEnum;
import com.zennerix.credit.facade.service.*;
import com.zennerix.credit.facade.vo.*;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

import static com.zennerix.credit.facade.constant.OrderStatusConstants.*;
import static org.springframework.http.HttpStatus.*;

/**
 * Stand-in for the credit-service back end, serving the clients' own mappings from memory. No SMS
 * gateway, payment provider or credit bureau: it returns the captcha, the payment request (it never
 * pays) and a report of the order's own data.
 */
@SpringBootApplication
@RestController
public class CreditServiceStub implements LoginService, CommonService, CreditService {

    private static final Logger log = LoggerFactory.getLogger(CreditServiceStub.class);

    private static final String PRODUCT_ID = "credit-report";

    record Captcha(String code, long sentAt) {
    }

    record User(Long userId, String inviteCode, String invitedBy) {
    }

    record Base(Long userId, String mobile, String idCard, String name, String inviteCode) {
    }

    static class Order extends OrderInfoVo {
        Base base;
    }

    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, UserVo> tokens = new ConcurrentHashMap<>();
    private final Set<String> expiredTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicLong userSeq = new AtomicLong();
    private final AtomicLong orderSeq = new AtomicLong(100000);

    @Autowired
    private Environment env;

    public static void main(String[] args) {
        new SpringApplicationBuilder(CreditServiceStub.class).properties("server.error.include-message=always")
                .run(args);
    }

    @Override
    public void sendCaptchaCheck(String mobile, String ipAddr) {
        Captcha last = captchas.get(mobile);
        if (last != null && System.currentTimeMillis() - last.sentAt() < 60_000) {
            throw new ResponseStatusException(TOO_MANY_REQUESTS, "captcha sent less than 60 s ago");
        }
    }

    @Override
    public String smsCaptcha(String mobile, String ipAddr) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        captchas.put(mobile, new Captcha(code, System.currentTimeMillis()));
        log.info("captcha {} for {}", code, mobile);
        return code;
    }

    @Override
    public Boolean verifySmsCaptcha(String mobile, String captcha) {
        Captcha last = captchas.get(mobile);
        return last != null && captcha.equals(last.code());
    }

    @Override
    public UserVo login(String mobile, String captcha, String channel, String inviteCode) {
        if (!verifySmsCaptcha(mobile, captcha)) {
            throw new ResponseStatusException(BAD_REQUEST, "wrong captcha");
        }
        captchas.computeIfPresent(mobile, (m, c) -> new Captcha(null, c.sentAt()));
        boolean known = users.values().stream().anyMatch(u -> u.inviteCode().equals(inviteCode));
        User user = users.computeIfAbsent(mobile, m -> new User(userSeq.incrementAndGet(),
                UUID.randomUUID().toString().substring(0, 8), known ? inviteCode : null));
        UserVo vo = new UserVo();
        vo.setUserId(user.userId());
        vo.setMobile(mobile);
        vo.setToken(UUID.randomUUID().toString());
        tokens.put(vo.getToken(), vo);
        return vo;
    }

    @Override
    public UserVo getUserByToken(String token) {
        return expiredTokens.contains(token) ? null : tokens.get(token);
    }

    @Override
    public void expireUserToken(String token) {
        expiredTokens.add(token);
    }

    @Override
    public void removeUserToken() {
        int before = tokens.size();
        tokens.keySet().removeAll(expiredTokens);
        expiredTokens.clear();
        log.info("removed {} expired tokens", before - tokens.size());
    }

    @Override
    public String saveBase(String mobile, String idCard, String name, String channel, Long userId,
                           String inviteCode, String bdVid) {
        Order order = new Order();
        order.setOrderNo(String.valueOf(orderSeq.incrementAndGet()));
        order.setProductId(PRODUCT_ID);
        order.setPrice(price(channel));
        order.setStatus(STATUS_UNPAID);
        order.setCreateTime(new Date());
        order.base = new Base(userId, mobile, idCard, name, inviteCode);
        orders.put(order.getOrderNo(), order);
        return order.getOrderNo();
    }

    @Override
    public PayItemVo getPayItem(String channel, Byte platformType) {
        PayItemVo item = new PayItemVo();
        item.setProductId(PRODUCT_ID);
        item.setPrice(price(channel));
        item.setPayWays(PayWayEnum.getPayWayVo(platformType));
        return item;
    }

    @Override
    public OrderInfoVo getOrderInfo(String orderNo, Long userId, Byte platformType) {
        OrderInfoVo info = copy(order(orderNo, userId));
        info.setPayWays(PayWayEnum.getPayWayVo(platformType));
        return info;
    }

    @Override
    public Byte getPayResult(String orderNo) {
        return order(orderNo, null).getStatus();
    }

    @Override
    public PageInfo<OrderInfoVo> getOrderList(Integer pageNum, Integer pageSize, Long userId) {
        List<OrderInfoVo> mine = orders.values().stream().filter(o -> o.base.userId().equals(userId))
                .sorted(Comparator.comparing((Order o) -> Long.valueOf(o.getOrderNo())).reversed())
                .map(this::copy).toList();
        Page<OrderInfoVo> page = new Page<>(pageNum, pageSize);
        page.setTotal(mine.size());
        int from = Math.min(mine.size(), (pageNum - 1) * pageSize);
        page.addAll(mine.subList(from, Math.min(mine.size(), from + pageSize)));
        return new PageInfo<>(page);
    }

    @Override
    public String payConfirm(String channel, String orderNo, String productId, Long userId, Byte payWay,
                             Byte platformType, String code, String clientIp, String host) {
        Order order = order(orderNo, userId);
        if (!STATUS_UNPAID.equals(order.getStatus()) || !order.getProductId().equals(productId)
                || PayWayEnum.getPayWayVo(platformType).stream().noneMatch(w -> w.getPayWay().equals(payWay))) {
            throw new ResponseStatusException(BAD_REQUEST, "order not payable this way");
        }
        return String.format("%s/pay?orderNo=%s&payWay=%d&amount=%.2f", host, orderNo, payWay, order.getPrice());
    }

    @Override
    public void afterPayUpdate(Long orderNo) {
        order(orderNo.toString(), null).setStatus(STATUS_PAID);
    }

    @Override
    public JSONObject getCreditReport(String mobile, String idCard, String name, String orderNo, Long userId,
                                      Integer isAfterPay) {
        Order order = order(orderNo, userId);
        if (!paid(order)) {
            throw new ResponseStatusException(PAYMENT_REQUIRED, "order not paid");
        }
        JSONObject report = new JSONObject().fluentPut("orderNo", orderNo).fluentPut("reportTime", new Date())
                .fluentPut("name", name != null ? name : order.base.name())
                .fluentPut("idCard", idCard != null ? idCard : order.base.idCard())
                .fluentPut("mobile", mobile != null ? mobile : order.base.mobile());
        if (isAfterPay == 1) {
            order.setStatus(STATUS_FINISHED);
        }
        return report;
    }

    @Override
    public InviteInfoVo getInviteInfo(Long orderNo, Long userId) {
        Order order = order(orderNo.toString(), userId);
        String code = users.values().stream().filter(u -> u.userId().equals(userId)).findFirst()
                .map(User::inviteCode).orElseThrow(() -> new ResponseStatusException(NOT_FOUND, "no such user"));
        InviteInfoVo info = new InviteInfoVo();
        info.setInviteCode(code);
        info.setInvitedNum((int) users.values().stream().filter(u -> code.equals(u.invitedBy())).count());
        info.setPayNum((int) orders.values().stream()
                .filter(o -> paid(o) && code.equals(o.base.inviteCode())).count());
        info.setAward(info.getPayNum() * env.getProperty("credit.invite.award", Double.class, 5.0));
        info.setNowTime(new Date());
        info.setStartTime(order.getCreateTime());
        return info;
    }

    private Order order(String orderNo, Long userId) {
        Order order = orders.get(orderNo);
        if (order == null || userId != null && !order.base.userId().equals(userId)) {
            throw new ResponseStatusException(NOT_FOUND, "no such order");
        }
        return order;
    }

    private static boolean paid(Order order) {
        return STATUS_PAID.equals(order.getStatus()) || STATUS_FINISHED.equals(order.getStatus());
    }

    private double price(String channel) {
        return env.getProperty("credit.price." + channel, Double.class,
                env.getProperty("credit.price", Double.class, 19.9));
    }

    private OrderInfoVo copy(Order order) {
        OrderInfoVo info = new OrderInfoVo();
        BeanUtils.copyProperties(order, info);
        return info;
    }
}
