/*
 * Bean carrying a user's id, mobile and token. In CreditFacadeTest, login returns one and
 * getUserByToken gives it back for that token until the token is expired.
 */
package com.zennerix.credit.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserVo implements Serializable {

    private static final long serialVersionUID = 7153270932106148392L;

    private Long userId;

    private String mobile;

    private String token;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
