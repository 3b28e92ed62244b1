/*
 * Lists the supported pay ways, each with a display name and a byte code, and turns them into
 * PayWayVo lists for a given client platform.
 */
package com.zennerix.credit.facade.enums;

import com.zennerix.credit.constant.PlatformTypeConstants;
import com.zennerix.credit.facade.vo.PayWayVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */
public enum PayWayEnum {

    ALI_PAY("支付宝支付", (byte) 1),
    WECHAT("微信支付", (byte) 2),
    ;

    private String name;

    private Byte payWayNo;

    PayWayEnum(String name, Byte payWayNo) {
        this.name = name;
        this.payWayNo = payWayNo;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the shared constant itself, so later getPayWayVo calls everywhere see the
     * new value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public Byte getPayWayNo() {
        return payWayNo;
    }

    public void setPayWayNo(Byte payWayNo) {
        this.payWayNo = payWayNo;
    }

    /**
     * Builds one PayWayVo per constant in declaration order, then filters by platform.
     * platformType must not be null, since equals is called on it.
     */
    public static List<PayWayVo> getPayWayVo(Byte platformType) {
        List<PayWayVo> payWayVos = new ArrayList<>();
        for (PayWayEnum p : PayWayEnum.values()){
            PayWayVo vo = new PayWayVo();
            vo.setPayName(p.name);
            vo.setPayWay(p.payWayNo);
            payWayVos.add(vo);
        }
        // 微信平台不提供支付宝支付
        if (platformType.equals(PlatformTypeConstants.WECHAT_PLATFORM)) {
            // Matches on the code, so on the WeChat platform only the WECHAT entry, code 2, is
            // left.
            payWayVos.removeIf(item -> item.getPayWay().equals(PayWayEnum.ALI_PAY.payWayNo));
        }
        return payWayVos;
    }

    /**
     * Prints the list built for the H5 platform, using PayWayVo.toString.
     */
    public static void main(String[] args) {
        List<PayWayVo> payWayVo = PayWayEnum.getPayWayVo(PlatformTypeConstants.H5_PLATFORM);
        System.out.println(payWayVo);
    }
}
