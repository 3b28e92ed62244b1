/*
 * Checks the pay ways PayWayEnum offers for each platform type by comparing the list's toString
 * output. This also fixes the order of the entries and the PayWayVo text format.
 */
package com.zennerix.credit.facade.enums;

import com.zennerix.credit.constant.PlatformTypeConstants;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PayWayEnumTest {

    @Test
    void h5OffersBothPayWaysAndWechatOnlyWechatPay() {
        assertEquals("[PayWayVo{payName='支付宝支付', payWay=1}, PayWayVo{payName='微信支付', payWay=2}]",
                PayWayEnum.getPayWayVo(PlatformTypeConstants.H5_PLATFORM).toString());
        assertEquals("[PayWayVo{payName='微信支付', payWay=2}]",
                PayWayEnum.getPayWayVo(PlatformTypeConstants.WECHAT_PLATFORM).toString());
    }
}
