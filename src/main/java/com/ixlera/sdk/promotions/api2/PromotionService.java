package com.ixlera.sdk.promotions.api2;

import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import java.util.List;

import n10.f_2;

import y30.e0_2;

/**
 * Promotion and voucher calls; each method returns a pending result, not the response itself.
 */
public interface PromotionService {

    /**
     * Sends the pool and client identifiers as one payload; see reserveVoucher for the other
     * voucher call.
     */
    f_2<AssignVoucherResponse> assignVoucher(String poolUuid, String clientUuid);

    f_2<e0_2> deactivatePromotion(String activationKey, String activationValue);

    f_2<e0_2> deactivatePromotions(List<PromotionIdentifier> promotions);

    f_2<SinglePromotionResponse> getPromotion(String promotionUuid);

    f_2<e0_2> activatePromotion(String activationKey, String activationValue);

    f_2<e0_2> activatePromotions(List<PromotionIdentifier> promotions);

    /**
     * Limit and offset page the result; tags narrow it further.
     */
    f_2<PromotionResponse> getPromotions(String search, String orderBy, int limit, int offset, boolean getCatalogItems, List<String> tags);

    f_2<VoucherCodesResponse> getVoucherCodes();

    f_2<SinglePromotionResponse> getPromotionByCode(String code);

    /**
     * Takes the same arguments as assignVoucher but goes to a different endpoint.
     */
    f_2<AssignVoucherResponse> reserveVoucher(String poolUuid, String clientUuid);
}
