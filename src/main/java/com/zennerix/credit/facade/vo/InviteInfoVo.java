/*
 * Serializable holder for a user's invite statistics, as returned by CreditService.getInviteInfo:
 * the invite code, the number invited and the number who paid, the award, and the current and
 * start times.
 */
package com.zennerix.credit.facade.vo;

import java.io.Serializable;
import java.util.Date;

public class InviteInfoVo implements Serializable {

    private static final long serialVersionUID = 4139846800486125061L;

    private String inviteCode;

    /**
     * The counts are boxed Integers, so a count that was never set arrives as null rather than 0.
     */
    private Integer invitedNum;

    private Integer payNum;

    private Double award;

    /**
     * 当前时间
     */
    private Date nowTime;

    /**
     * 开始时间
     */
    private Date startTime;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Integer getInvitedNum() {
        return invitedNum;
    }

    public void setInvitedNum(Integer invitedNum) {
        this.invitedNum = invitedNum;
    }

    public Integer getPayNum() {
        return payNum;
    }

    public void setPayNum(Integer payNum) {
        this.payNum = payNum;
    }

    public Double getAward() {
        return award;
    }

    public void setAward(Double award) {
        this.award = award;
    }

    /**
     * Returns the stored Date itself, so a caller who changes it also changes this object;
     * startTime works the same way.
     */
    public Date getNowTime() {
        return nowTime;
    }

    public void setNowTime(Date nowTime) {
        this.nowTime = nowTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

}
