/*
 * Builds promotion and voucher requests as ready-made call objects. Each public method asks the
 * shared PromotionService for an RxJava stream, sets it to subscribe on one scheduler and observe
 * on another from the SchedulerProvider, and wraps it in BasicDataApiCall for a typed response or
 * BasicApiCall otherwise. Before building its request, getPromotions flattens its query through
 * the private helpers. The voucher methods that take a promotion code also pass the client UUID
 * from Client.
 */
package com.ixlera.sdk.promotions;

import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.core.net.BasicApiCall;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.config.SchedulerProvider;
import com.ixlera.sdk.core.types.enums.ApiQuerySortingOrder;
import com.ixlera.sdk.promotions.api2.PromotionService;
import com.ixlera.sdk.promotions.api2.PromotionServiceImpl;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionActivationKey;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionSortingKey;
import com.ixlera.sdk.promotions.model.promotion.PromotionStatus;
import com.ixlera.sdk.promotions.model.promotion.PromotionType;
import com.ixlera.sdk.promotions.model.promotion.PromotionsApiQuery;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PromotionCalls {

    /**
     * Supplies the subscribe and observe schedulers for every request below; it is set only in the
     * constructor.
     */
    private SchedulerProvider schedulers;
    /**
     * Taken from PromotionServiceImpl.getInstance() when this object is built, and every request
     * in this class is created through it.
     */
    private PromotionService service = PromotionServiceImpl.getInstance();

    public PromotionCalls(SchedulerProvider schedulers) {
        this.schedulers = schedulers;
    }

    /**
     * The query must not be null, since its fields are read directly. Null or empty status and
     * type lists become null parameters, missing sort parameters give an empty list, and limit,
     * page and includeMeta pass through unchanged.
     */
    public IDataApiCall<PromotionResponse> getPromotions(PromotionsApiQuery query) {
        String statusesForParameter = joinStatuses(query.statuses);
        String typesForParameter = joinTypes(query.types);
        List<String> sortParams = buildSortParameters(query);

        return new BasicDataApiCall<>(

                service.getPromotions(
                        statusesForParameter,
                        typesForParameter,
                        query.limit,
                        query.page,
                        query.includeMeta,
                        sortParams
                )
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    /**
     * The code is handed to the service unchanged, with no null or blank check here.
     */
    public IDataApiCall<SinglePromotionResponse> getPromotionByCode(String code) {
        return new BasicDataApiCall<>(

                service.getPromotionByCode(code)
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    public IDataApiCall<SinglePromotionResponse> getPromotionByUuid(String uuid) {
        return new BasicDataApiCall<>(

                service.getPromotion(uuid)
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    public IApiCall activatePromotionsBatch(List<PromotionIdentifier> identifiers) {
        return new BasicApiCall<>(

                service.deactivatePromotions(identifiers)
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    public IApiCall deactivatePromotionsBatch(List<PromotionIdentifier> identifiers) {
        return new BasicApiCall<>(

                service.activatePromotions(identifiers)
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    /**
     * The key from PromotionActivationKey.UUID is sent with the value. activateByCode and the two
     * deactivate-by methods use the same two service methods and differ only in the key constant
     * and which method they call.
     */
    public IApiCall activateByUuid(String promotionUuid) {
        return new BasicApiCall<>(

                service.activatePromotion(PromotionActivationKey.UUID.getKey(), promotionUuid)
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    public IApiCall deactivateByUuid(String promotionUuid) {
        return new BasicApiCall<>(

                service.deactivatePromotion(PromotionActivationKey.UUID.getKey(), promotionUuid)
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    public IApiCall activateByCode(String promotionCode) {
        return new BasicApiCall<>(

                service.activatePromotion(PromotionActivationKey.CODE.getKey(), promotionCode)
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    public IApiCall deactivateByCode(String promotionCode) {
        return new BasicApiCall<>(

                service.deactivatePromotion(PromotionActivationKey.CODE.getKey(), promotionCode)
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    /**
     * Client.getUuid() is evaluated when this method runs, not when the returned call executes, so
     * the request carries whichever client UUID is current at that moment.
     */
    public IDataApiCall<AssignVoucherResponse> getOrAssignVoucher(String promotionCode) {
        return new BasicDataApiCall<>(

                service.assignVoucher(promotionCode, Client.getUuid())
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    /**
     * Reads the client UUID the same way as above, but builds the request through
     * service.reserveVoucher.
     */
    public IDataApiCall<AssignVoucherResponse> assignVoucher(String promotionCode) {
        return new BasicDataApiCall<>(

                service.reserveVoucher(promotionCode, Client.getUuid())
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    /**
     * Neither a code nor a client UUID is passed, because this service method takes no arguments.
     */
    public IDataApiCall<VoucherCodesResponse> getAssignedVoucherCodes() {
        return new BasicDataApiCall<>(

                service.getVoucherCodes()
                        .subscribeOn(schedulers.getSubscribeScheduler())
                        .observeOn(schedulers.getObserveScheduler())
        );
    }

    /**
     * Appends each status's getStatus() value followed by a comma, then cuts the last comma. With
     * values "s1" and "s2", the builder holds "s1,s2," and the result is "s1,s2". A null or empty
     * list returns null rather than an empty string.
     */
    private String joinStatuses(List<PromotionStatus> promotionStatuses) {
        String statusesForParameter = null;
        if (promotionStatuses != null && !promotionStatuses.isEmpty()) {
            StringBuilder statusesForParameterBuilder = new StringBuilder();
            for (PromotionStatus status : promotionStatuses) {
                statusesForParameterBuilder.append(status.getStatus()).append(",");
            }
            // The list is non-empty here, so at least one trailing comma was appended and length -
            // 1 never goes below zero.
            statusesForParameter = statusesForParameterBuilder.toString()
                    .substring(0, statusesForParameterBuilder.length() - 1);
        }
        return statusesForParameter;
    }

    /**
     * Follows the same pattern as joinStatuses using getType(): values "t1" and "t2" become
     * "t1,t2", and null or empty input gives null.
     */
    private String joinTypes(List<PromotionType> promotionTypes) {
        String typesForParameter = null;
        if (promotionTypes != null && !promotionTypes.isEmpty()) {
            StringBuilder typesForParameterBuilder = new StringBuilder();
            for (PromotionType type : promotionTypes) {
                typesForParameterBuilder.append(type.getType()).append(",");
            }
            typesForParameter = typesForParameterBuilder.toString()
                    .substring(0, typesForParameterBuilder.length() - 1);
        }
        return typesForParameter;
    }

    /**
     * Turns each sort map entry into one "key,order" string. For example, an entry whose key gives
     * "k" and whose order gives "o" becomes "k,o". The list follows the map's own iteration order
     * and is empty, never null, when there are no sort parameters.
     */
    private List<String> buildSortParameters(PromotionsApiQuery query) {
        List<String> sortParams = new ArrayList<>();
        if (query.sortParameters != null && !query.sortParameters.isEmpty()) {
            // The raw Iterator and Map.Entry need the casts below. An entry whose key is not a
            // PromotionSortingKey, or whose value is not an ApiQuerySortingOrder, throws
            // ClassCastException.
            Iterator it = query.sortParameters.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                String param = ((PromotionSortingKey) pair.getKey()).getKey() +
                        "," +
                        ((ApiQuerySortingOrder) pair.getValue()).getOrder();
                sortParams.add(param);
            }
        }
        return sortParams;
    }
}
