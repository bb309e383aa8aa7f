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

import n10.f_2;
import n10.g_2;

import s10.e_2;

import y30.e0_2;

/**
 * Each call runs its request inside the client session chain, so the request is built only after a
 * session is obtained.
 */
public class PromotionServiceImpl extends ClientServiceRequest<PromotionsEndpoints> implements PromotionService {
    /**
     * Created lazily on first getInstance call and shared after that.
     */
    private static PromotionService instance;

    /**
     * Private so that getInstance is the only way to obtain a service.
     */
    private PromotionServiceImpl() {
        super(DefaultApiConfiguration.getInstance(), PromotionsEndpoints.class);
    }

    /**
     * The null check is not synchronized, so first calls made at the same moment from several
     * threads can each build an instance.
     */
    public static PromotionService getInstance() {
        if (instance == null) {
            instance = new PromotionServiceImpl();
        }
        return instance;
    }

    @Override
    public f_2<PromotionResponse> getPromotions(final String search, final String orderBy, final int limit, final int offset, final boolean getCatalogItems, final List<String> tags) {
        // The request is wrapped in a callback so it is only issued once the session step has
        // completed.
        return service.getClientSession().r(new e_2<ClientSession, g_2<PromotionResponse>>() {
            @Override
            public g_2<PromotionResponse> apply(ClientSession session) {
                // All paging and filter arguments are passed through unchanged, with no checks on
                // negative limit or offset.
                return result.getPromotionsForClient(search, orderBy, limit, offset, getCatalogItems, tags);
            }
        });
    }

    @Override
    public f_2<SinglePromotionResponse> getPromotion(final String promotionUuid) {
        return service.getClientSession().r(new e_2<ClientSession, g_2<SinglePromotionResponse>>() {
            @Override
            public g_2<SinglePromotionResponse> apply(ClientSession session) {
                return result.getPromotionByUuid(promotionUuid);
            }
        });
    }

    @Override
    public f_2<SinglePromotionResponse> getPromotionByCode(final String promotionCode) {
        return service.getClientSession().r(new e_2<ClientSession, g_2<SinglePromotionResponse>>() {
            @Override
            public g_2<SinglePromotionResponse> apply(ClientSession session) {
                return result.getPromotionByCode(promotionCode);
            }
        });
    }

    @Override
    public f_2<VoucherCodesResponse> getVoucherCodes() {
        return service.getClientSession().r(new e_2<ClientSession, g_2<VoucherCodesResponse>>() {
            @Override
            public g_2<VoucherCodesResponse> apply(ClientSession session) {
                return result.getAssignedVoucherCodes();
            }
        });
    }

    @Override
    public f_2<AssignVoucherResponse> assignVoucher(final String poolUuid, final String clientUuid) {
        return service.getClientSession().r(new e_2<ClientSession, g_2<AssignVoucherResponse>>() {
            @Override
            public g_2<AssignVoucherResponse> apply(ClientSession session) {
                // Wraps the arguments in a payload whose constructor takes pool first, then
                // client.
                return result.getOrAssignVoucher(new AssignVoucherPayload(poolUuid, clientUuid));
            }
        });
    }

    @Override
    public f_2<e0_2> activatePromotion(final String activationKey, final String activationValue) {
        return service.getClientSession().r(new e_2<ClientSession, g_2<e0_2>>() {
            @Override
            public g_2<e0_2> apply(ClientSession session) {
                // The key and value go into the request body as a single key/value object.
                return result.activatePromotion(new ActivatePromotion(activationKey, activationValue));
            }
        });
    }

    @Override
    public f_2<AssignVoucherResponse> reserveVoucher(final String poolUuid, final String clientUuid) {
        return service.getClientSession().r(new e_2<ClientSession, g_2<AssignVoucherResponse>>() {
            @Override
            public g_2<AssignVoucherResponse> apply(ClientSession session) {
                // Sends the same payload as assignVoucher, but to a different endpoint method.
                return result.assignVoucher(new AssignVoucherPayload(poolUuid, clientUuid));
            }
        });
    }

    @Override
    public f_2<e0_2> deactivatePromotion(final String activationKey, final String activationValue) {
        return service.getClientSession().r(new e_2<ClientSession, g_2<e0_2>>() {
            @Override
            public g_2<e0_2> apply(ClientSession session) {
                // Uses the same body shape as activation, only the endpoint differs.
                return result.deactivatePromotion(new ActivatePromotion(activationKey, activationValue));
            }
        });
    }

    @Override
    public f_2<e0_2> deactivatePromotions(final List<PromotionIdentifier> promotions) {
        return service.getClientSession().r(new e_2<ClientSession, g_2<e0_2>>() {
            @Override
            public g_2<e0_2> apply(ClientSession session) {
                // The list is sent as given, so an empty list is forwarded unchanged.
                return result.batchActivatePromotions(promotions);
            }
        });
    }

    @Override
    public f_2<e0_2> activatePromotions(final List<PromotionIdentifier> promotions) {
        return service.getClientSession().r(new e_2<ClientSession, g_2<e0_2>>() {
            @Override
            public g_2<e0_2> apply(ClientSession session) {
                // The list is forwarded as given, with no filtering of duplicates.
                return result.batchDeactivatePromotions(promotions);
            }
        });
    }
}
