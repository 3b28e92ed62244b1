package com.zennerix.credit.constant;

/**
 * 平台类型常量
 */
public class PlatformTypeConstants {

    /**
     * H5平台
     */
    public static final Byte H5_PLATFORM = 1;
    /**
     * 微信平台
     */
    public static final Byte WECHAT_PLATFORM = 2;
}
