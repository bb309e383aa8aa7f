/*
 * Implements PromotionService as a lazily created single instance built from
 * DefaultApiConfiguration and PromotionsEndpoints.class. Every method first waits for
 * syncSession() on the inherited service object, then uses flatMap to make one call on the
 * inherited result object. The ClientSession passed to each mapper is never read; it only orders
 * the request after session sync. Single-promotion and voucher calls wrap their strings in
 * ActivatePromotion or AssignVoucherPayload, while list calls pass the caller's list straight
 * through.
 */
package com.ixlera.sdk.promotions.api2;

import com.ixlera.sdk.client.session.ClientSession;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.net.request.ClientServiceRequest;
import com.ixlera.sdk.promotions.api.PromotionsEndpoints;
import com.ixlera.sdk.promotions.model.AssignVoucherPayload;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.ActivatePromotion;
import com.ixlera.sdk.promotions.model.promotion.PromotionIdentifier;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public class PromotionServiceImpl extends ClientServiceRequest<PromotionsEndpoints> implements PromotionService {
    /**
     * Holds the one instance handed out by getInstance(); it is null until the first call.
     */
    private static PromotionService instance;

    /**
     * Private so that instances come only through getInstance(); passes the default configuration
     * and the endpoint interface to the superclass.
     */
    private PromotionServiceImpl() {
        super(DefaultApiConfiguration.getInstance(), PromotionsEndpoints.class);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PromotionService getInstance() {
        if (instance == null) {
            instance = new PromotionServiceImpl();
        }
        return instance;
    }

    @Override
    public Observable<PromotionResponse> getPromotions(final String search, final String orderBy, final int limit, final int offset, final boolean getCatalogItems, final List<String> tags) {
        // The endpoint call is made only after syncSession emits. An error from syncSession
        // reaches the subscriber and skips the call, and each emitted session would trigger its
        // own request.
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<PromotionResponse>>() {
            @Override
            public ObservableSource<PromotionResponse> apply(ClientSession session) {
                // All six arguments go through unchanged, with no check here on limit, offset or a
                // null tags list.
                return result.getPromotionsForClient(search, orderBy, limit, offset, getCatalogItems, tags);
            }
        });
    }

    @Override
    public Observable<SinglePromotionResponse> getPromotion(final String promotionUuid) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<SinglePromotionResponse>>() {
            @Override
            public ObservableSource<SinglePromotionResponse> apply(ClientSession session) {
                // The UUID lookup and getPromotionByCode below both emit SinglePromotionResponse,
                // so callers handle either result the same way.
                return result.getPromotionByUuid(promotionUuid);
            }
        });
    }

    @Override
    public Observable<SinglePromotionResponse> getPromotionByCode(final String promotionCode) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<SinglePromotionResponse>>() {
            @Override
            public ObservableSource<SinglePromotionResponse> apply(ClientSession session) {
                return result.getPromotionByCode(promotionCode);
            }
        });
    }

    @Override
    public Observable<VoucherCodesResponse> getVoucherCodes() {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<VoucherCodesResponse>>() {
            @Override
            public ObservableSource<VoucherCodesResponse> apply(ClientSession session) {
                return result.getAssignedVoucherCodes();
            }
        });
    }

    @Override
    public Observable<AssignVoucherResponse> assignVoucher(final String poolUuid, final String clientUuid) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<AssignVoucherResponse>>() {
            @Override
            public ObservableSource<AssignVoucherResponse> apply(ClientSession session) {
                // This method calls getOrAssignVoucher, while reserveVoucher below calls the
                // endpoint's assignVoucher. Both send the same AssignVoucherPayload and emit
                // AssignVoucherResponse.
                return result.getOrAssignVoucher(new AssignVoucherPayload(poolUuid, clientUuid));
            }
        });
    }

    @Override
    public Observable<ResponseBody> activatePromotion(final String activationKey, final String activationValue) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientSession session) {
                // The key and value strings are wrapped without checks; deactivatePromotion sends
                // the same ActivatePromotion body to the deactivate endpoint.
                return result.activatePromotion(new ActivatePromotion(activationKey, activationValue));
            }
        });
    }

    @Override
    public Observable<AssignVoucherResponse> reserveVoucher(final String poolUuid, final String clientUuid) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<AssignVoucherResponse>>() {
            @Override
            public ObservableSource<AssignVoucherResponse> apply(ClientSession session) {
                // Same payload as assignVoucher above, but routed to the endpoint's assignVoucher
                // method.
                return result.assignVoucher(new AssignVoucherPayload(poolUuid, clientUuid));
            }
        });
    }

    @Override
    public Observable<ResponseBody> deactivatePromotion(final String activationKey, final String activationValue) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientSession session) {
                return result.deactivatePromotion(new ActivatePromotion(activationKey, activationValue));
            }
        });
    }

    @Override
    public Observable<ResponseBody> deactivatePromotions(final List<PromotionIdentifier> promotions) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientSession session) {
                // The list goes through as is, and each PromotionIdentifier in it already holds a
                // key string taken from PromotionActivationKey.
                return result.deactivatePromotions(promotions);
            }
        });
    }

    @Override
    public Observable<ResponseBody> activatePromotions(final List<PromotionIdentifier> promotions) {
        return service.syncSession().flatMap(new Function<ClientSession, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ClientSession session) {
                return result.activatePromotions(promotions);
            }
        });
    }
}
