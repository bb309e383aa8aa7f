/*
 * By default a query asks for page 1 with a limit of 100 and no meta. statuses and types start
 * null.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.ixlera.sdk.core.types.enums.ApiQuerySortingOrder;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Filter, paging and sorting of a promotions query.
 */
public class PromotionsApiQuery {

    public List<PromotionStatus> statuses;
    public List<PromotionType> types;
    public int limit = 100;
    public int page = 1;
    public boolean includeMeta = false;
    /**
     * The LinkedHashMap keeps sort keys in the order they were put.
     */
    public LinkedHashMap<PromotionSortingKey, ApiQuerySortingOrder> sortParameters = new LinkedHashMap<>();
}
