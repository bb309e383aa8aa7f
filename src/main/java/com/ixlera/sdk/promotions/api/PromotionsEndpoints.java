package com.ixlera.sdk.promotions.api;

import b70.a_2;
import b70.o_2;
import b70.s_2;
import b70.t_2;

import com.ixlera.sdk.promotions.model.AssignVoucherPayload;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.ActivatePromotion;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import java.util.List;

import n10.f_2;

import y30.e0_2;

/**
 * Declares the HTTP routes for promotions and vouchers. Filter parameters marked encoded are sent
 * without further encoding, so the commas in joined values stay literal.
 */
public interface PromotionsEndpoints {

    /**
     * endpoint allows to fetch promotions from the server
     *
     * @return A list of promotions with additional metadata, if requested
     */
    @b70.f_2("v4/promotions/promotion/get-for-client")
    f_2<PromotionResponse> getPromotionsForClient(@t_2(value = "status",
            encoded = true) String status,
                                                  @t_2(value = "type",
                                                          encoded = true) String type,
                                                  @t_2("limit") int limit,
                                                  @t_2("page") int page,
                                                  @t_2("includeMeta") boolean includeMeta,
                                                  @t_2(value = "sort",
                                                          encoded = true) List<String> sort);

    /**
     * Endpoint allows to assign client to the promotion
     *
     * @param activatePromotion body with data on basis of which client will be assigned to the promotion
     * @return server response
     */
    @o_2("v4/promotions/promotion/activate")
    f_2<e0_2> activatePromotion(@a_2 ActivatePromotion activatePromotion);

    /**
     * Endpoint allows to unassign client to the promotion
     *
     * @param activatePromotion body with data on basis of which client will be unassigned to the promotion
     * @return server response
     */
    @o_2("v4/promotions/promotion/deactivate")
    f_2<e0_2> deactivatePromotion(@a_2 ActivatePromotion activatePromotion);

    /**
     * Deactivate one or more promotions with single request
     *
     * @param promotions a list of promotions identifiers
     * @return server response
     */
    @o_2("v4/promotions/promotion/batch-deactivate")
    f_2<e0_2> activatePromotions(@a_2 List<PromotionIdentifier> promotions);

    /**
     * Activate one or more promotions with single request
     *
     * @param promotions a list of promotions identifiers
     * @return server response
     */
    @o_2("v4/promotions/promotion/batch-activate")
    f_2<e0_2> deactivatePromotions(@a_2 List<PromotionIdentifier> promotions);

    /**
     * Allows to fetch or assign one voucher code linked to promotion to client
     *
     * @param promotionCode code of the promotion which gives access to assigning a voucher
     */
    @o_2("v4/vouchers/item/get-or-assign")
    f_2<AssignVoucherResponse> getOrAssignVoucher(@a_2 AssignVoucherPayload promotionCode);

    /**
     * Allows to get promotion details
     *
     * @param uuid the uuid of the promotion
     * @return object with information about promotion
     */
    @b70.f_2("v4/promotions/promotion/get-item-for-client/uuid/{uuid}")
    f_2<SinglePromotionResponse> getPromotionByUuid(@s_2("uuid") String uuid);

    /**
     * Allows to get promotion details
     *
     * @param code the code of the promotion
     * @return object with information about promotion
     */
    @b70.f_2("v4/promotions/promotion/get-item-for-client/code/{code}")
    f_2<SinglePromotionResponse> getPromotionByCode(@s_2("code") String code);

    /**
     * Allows to reserve one voucher code linked to promotion to client
     *
     * @param assignVoucherPayload body data
     */
    @o_2("v4/vouchers/item/assign")
    f_2<AssignVoucherResponse> assignVoucher(@a_2 AssignVoucherPayload assignVoucherPayload);

    /**
     * Allows to fetch all vouchers which are assigned to the client
     *
     * @return object containing a list of voucher objects
     */
    @b70.f_2("v4/vouchers/item/get-assigned")
    f_2<VoucherCodesResponse> getAssignedVoucherCodes();
}
