/*
 * Serializable filter set for paging orders: mobile, status, channel and a start and end time held
 * as Long.
 */
package com.zennerix.credit.facade.dto;

import java.io.Serializable;

public class OrderPageDto implements Serializable {

    private static final long serialVersionUID = -4859355283827023254L;

    private String mobile;

    private String status;

    private String channel;

    private Long startTime;

    private Long endTime;
}
