/*
 * Declares the promotion and voucher calls the SDK offers, each returning an RxJava Observable. It
 * covers listing and fetching promotions, activating or deactivating them singly by key and value
 * or in bulk by PromotionIdentifier list, and assigning, reserving or listing voucher codes.
 * Activation and deactivation calls emit a raw ResponseBody instead of a parsed model.
 */
package com.ixlera.sdk.promotions.api2;

import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface PromotionService {

    Observable<AssignVoucherResponse> assignVoucher(String poolUuid, String clientUuid);

    Observable<ResponseBody> deactivatePromotion(String activationKey, String activationValue);

    Observable<ResponseBody> deactivatePromotions(List<PromotionIdentifier> promotions);

    Observable<SinglePromotionResponse> getPromotion(String promotionUuid);

    Observable<ResponseBody> activatePromotion(String activationKey, String activationValue);

    Observable<ResponseBody> activatePromotions(List<PromotionIdentifier> promotions);

    /**
     * Takes search and order strings, limit and offset paging values, a catalog-items flag and a
     * tag list; the shown implementation forwards all of them unchanged.
     */
    Observable<PromotionResponse> getPromotions(String search, String orderBy, int limit, int offset, boolean getCatalogItems, List<String> tags);

    Observable<VoucherCodesResponse> getVoucherCodes();

    Observable<SinglePromotionResponse> getPromotionByCode(String code);

    Observable<AssignVoucherResponse> reserveVoucher(String poolUuid, String clientUuid);
}
