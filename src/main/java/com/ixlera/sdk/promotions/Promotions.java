package com.ixlera.sdk.promotions;

import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.config.DefaultSchedulerProvider;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionsApiQuery;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import java.util.List;

/**
 * A class to interact with promotions
 */
public abstract class Promotions {

    /**
     * Stays null until init runs, so every call made before init fails on this field.
     */
    private static PromotionCalls api;

    /**
     * Init method for the promotions
     * Note: method needs to be called only once, subsequent calls will cause exception
     */
    public static void init() {
        // A second init is rejected rather than replacing the existing instance.
        if (api != null) {
            throw new ExceptionInInitializerError("Init method can be called only once");
        }

        // The default scheduler provider decides which threads the requests run on and which
        // threads their results are delivered on.
        api = new PromotionCalls(
                new DefaultSchedulerProvider()
        );
    }

    /**
     * Allows to get all promotions from the server
     *
     * @return instance of {@link IDataApiCall} specialized to return {@link PromotionResponse}
     */
    public static IDataApiCall<PromotionResponse> getPromotions() {
        // An empty query lets the server apply its own defaults for filters, paging and sorting.
        return getPromotions(new PromotionsApiQuery());
    }

    /**
     * Allows to get promotions from the server
     *
     * @param query object containing parameters related to single promotions endpoint
     * @return instance of {@link IDataApiCall} specialized to return {@link PromotionResponse}
     */
    public static IDataApiCall<PromotionResponse> getPromotions(PromotionsApiQuery query) {
        // Builds the request only; the call is not executed until the returned object is run.
        return api.getPromotions(query);
    }

    /**
     * Allows to get promotion from the server by using its code
     *
     * @param code unique promotion code
     * @return instance of {@link IDataApiCall} specialized to return {@link SinglePromotionResponse}
     */
    public static IDataApiCall<SinglePromotionResponse> getPromotionByCode(String code) {
        // The code goes into the request path, so it must be non-null.
        return api.getPromotionByCode(code);
    }

    /**
     * Allows to get promotion from the server by using its uuid
     *
     * @param uuid unique promotion uuid
     * @return instance of {@link IDataApiCall} specialized to return {@link SinglePromotionResponse}
     */
    public static IDataApiCall<SinglePromotionResponse> getPromotionByUuid(String uuid) {
        // The uuid goes into the request path, so it must be non-null.
        return api.getPromotionByUuid(uuid);
    }

    /**
     * Allows to activate one or more promotions on the server
     *
     * @param identifiers a list of promotion identifiers {@link PromotionIdentifier}
     * @return instance of {@link IApiCall}
     */
    public static IApiCall activatePromotionsBatch(List<PromotionIdentifier> identifiers) {
        return api.activatePromotionsBatch(identifiers);
    }

    /**
     * Allows to deactivate one or more promotions on the server
     *
     * @param identifiers a list of promotion identifiers {@link PromotionIdentifier}
     * @return instance of {@link IApiCall}
     */
    public static IApiCall deactivatePromotionsBatch(List<PromotionIdentifier> identifiers) {
        return api.deactivatePromotionsBatch(identifiers);
    }

    /**
     * Allows to activate the promotion on the server via uuid
     *
     * @param promotionUuid unique promotion uuid
     * @return instance of {@link IApiCall}
     */
    public static IApiCall activatePromotionByUuid(String promotionUuid) {
        // Activation by uuid and activation by code use the same endpoint; only the key sent with
        // the value differs.
        return api.activateByUuid(promotionUuid);
    }

    /**
     * Allows to deactivate the promotion on the server via uuid
     *
     * @param promotionUuid unique promotion uuid
     * @return instance of {@link IApiCall}
     */
    public static IApiCall deactivatePromotionByUuid(String promotionUuid) {
        return api.deactivateByUuid(promotionUuid);
    }

    /**
     * Allows to activate the promotion on the server via promotion code
     *
     * @param promotionCode unique promotion code
     * @return instance of {@link IApiCall}
     */
    public static IApiCall activatePromotionByCode(String promotionCode) {
        return api.activateByCode(promotionCode);
    }

    /**
     * Allows to deactivate the promotion on the server via promotion code
     *
     * @param promotionCode unique promotion code
     * @return instance of {@link IApiCall}
     */
    public static IApiCall deactivatePromotionByCode(String promotionCode) {
        return api.deactivateByCode(promotionCode);
    }

    /**
     * Allows to fetch voucher code linked to the specific promotion code to client
     *
     * @param promotionCode unique promotion code
     * @return instance of {@link IDataApiCall} specialized to return {@link AssignVoucherResponse}
     */
    public static IDataApiCall<AssignVoucherResponse> getOrAssignVoucher(String promotionCode) {
        // Uses the current client uuid at the moment this call is built.
        return api.getOrAssignVoucher(promotionCode);
    }

    /**
     * Allows to assign voucher code linked to the specific promotion code to client
     *
     * @param promotionCode unique promotion code
     * @return instance of {@link IDataApiCall} specialized to return {@link AssignVoucherResponse}
     */
    public static IDataApiCall<AssignVoucherResponse> assignVoucherCode(String promotionCode) {
        return api.assignVoucher(promotionCode);
    }

    /**
     * Allows to get all assigned voucher for the client
     *
     * @return instance of {@link IDataApiCall} specialized to return {@link VoucherCodesResponse}
     */
    public static IDataApiCall<VoucherCodesResponse> getAssignedVoucherCodes() {
        // Takes no arguments because the assigned vouchers are scoped to the current client.
        return api.getAssignedVoucherCodes();
    }
}
