package com.ixlera.sdk.promotions.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.ixlera.sdk.promotions.model.AssignVoucherPayload;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.ActivatePromotion;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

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
    @retrofit2.http.GET("v4/promotions/promotion/get-for-client")
    Observable<PromotionResponse> getPromotionsForClient(@Query(value = "status",
            encoded = true) String status,
                                                  @Query(value = "type",
                                                          encoded = true) String type,
                                                  @Query("limit") int limit,
                                                  @Query("page") int page,
                                                  @Query("includeMeta") boolean includeMeta,
                                                  @Query(value = "sort",
                                                          encoded = true) List<String> sort);

    /**
     * Endpoint allows to assign client to the promotion
     *
     * @param activatePromotion body with data on basis of which client will be assigned to the promotion
     * @return server response
     */
    @POST("v4/promotions/promotion/activate")
    Observable<ResponseBody> activatePromotion(@Body ActivatePromotion activatePromotion);

    /**
     * Endpoint allows to unassign client to the promotion
     *
     * @param activatePromotion body with data on basis of which client will be unassigned to the promotion
     * @return server response
     */
    @POST("v4/promotions/promotion/deactivate")
    Observable<ResponseBody> deactivatePromotion(@Body ActivatePromotion activatePromotion);

    /**
     * Deactivate one or more promotions with single request
     *
     * @param promotions a list of promotions identifiers
     * @return server response
     */
    @POST("v4/promotions/promotion/batch-deactivate")
    Observable<ResponseBody> activatePromotions(@Body List<PromotionIdentifier> promotions);

    /**
     * Activate one or more promotions with single request
     *
     * @param promotions a list of promotions identifiers
     * @return server response
     */
    @POST("v4/promotions/promotion/batch-activate")
    Observable<ResponseBody> deactivatePromotions(@Body List<PromotionIdentifier> promotions);

    /**
     * Allows to fetch or assign one voucher code linked to promotion to client
     *
     * @param promotionCode code of the promotion which gives access to assigning a voucher
     */
    @POST("v4/vouchers/item/get-or-assign")
    Observable<AssignVoucherResponse> getOrAssignVoucher(@Body AssignVoucherPayload promotionCode);

    /**
     * Allows to get promotion details
     *
     * @param uuid the uuid of the promotion
     * @return object with information about promotion
     */
    @retrofit2.http.GET("v4/promotions/promotion/get-item-for-client/uuid/{uuid}")
    Observable<SinglePromotionResponse> getPromotionByUuid(@Path("uuid") String uuid);

    /**
     * Allows to get promotion details
     *
     * @param code the code of the promotion
     * @return object with information about promotion
     */
    @retrofit2.http.GET("v4/promotions/promotion/get-item-for-client/code/{code}")
    Observable<SinglePromotionResponse> getPromotionByCode(@Path("code") String code);

    /**
     * Allows to reserve one voucher code linked to promotion to client
     *
     * @param assignVoucherPayload body data
     */
    @POST("v4/vouchers/item/assign")
    Observable<AssignVoucherResponse> assignVoucher(@Body AssignVoucherPayload assignVoucherPayload);

    /**
     * Allows to fetch all vouchers which are assigned to the client
     *
     * @return object containing a list of voucher objects
     */
    @retrofit2.http.GET("v4/vouchers/item/get-assigned")
    Observable<VoucherCodesResponse> getAssignedVoucherCodes();
}
