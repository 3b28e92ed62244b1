/*
 * Serializable pair of a pay way's display name and byte code, built by PayWayEnum.getPayWayVo.
 */
package com.zennerix.credit.facade.vo;

import java.io.Serializable;

public class PayWayVo implements Serializable {

    private static final long serialVersionUID = 3248113332417629818L;

    private String payName;

    private Byte payWay;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public Byte getPayWay() {
        return payWay;
    }

    public void setPayWay(Byte payWay) {
        this.payWay = payWay;
    }

    /**
     * Gives the form that PayWayEnum.main prints, for example PayWayVo{payName='...', payWay=2}.
     */
    @Override
    public String toString() {
        return "PayWayVo{" +
                "payName='" + payName + '\'' +
                ", payWay=" + payWay +
                '}';
    }
}
