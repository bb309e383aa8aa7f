package com.ixlera.sdk.promotions.model;

import wx.c_2;

/**
 * Request body for voucher calls; both values are serialized under their JSON names.
 */
public class AssignVoucherPayload {
    @c_2("clientUuid")
    final private String clientUuid;
    @c_2("poolUuid")
    final private String poolUuid;

    /**
     * The argument order is pool then client, which is the reverse of the field order.
     */
    public AssignVoucherPayload(String poolUuid, String clientUuid) {
        this.poolUuid = poolUuid;
        this.clientUuid = clientUuid;
    }
}
