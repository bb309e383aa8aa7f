/*
 * Lists, activates and reads promotions, and assigns vouchers, through Promotions against the
 * server that Sdk.start() sets up before each test.
 */
package com.ixlera.sdk

import android.app.Application
import com.ixlera.sdk.Sdk.outcome
import com.ixlera.sdk.Sdk.result
import com.ixlera.sdk.core.types.enums.ApiQuerySortingOrder
import com.ixlera.sdk.promotions.Promotions
import com.ixlera.sdk.promotions.model.promotion.PromotionSortingKey
import com.ixlera.sdk.promotions.model.promotion.PromotionStatus
import com.ixlera.sdk.promotions.model.promotion.PromotionsApiQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class PromotionsTest {
    @Before
    fun setUp() {
        Sdk.start()
    }

    @Test
    fun activatedPromotionIsListedAsActive() {
        // Only ACTIVE promotions, sorted by EXPIRE_AT ascending.
        val query = PromotionsApiQuery().apply {
            statuses = listOf(PromotionStatus.ACTIVE)
            sortParameters[PromotionSortingKey.EXPIRE_AT] = ApiQuerySortingOrder.ASCENDING
        }
        assertEquals(listOf("SCIENCE", "NEWS", "POPULAR", "FEED", "LIKE", "SIMILAR"), Promotions.getPromotions(query).result().promotions.map { it.code })
        // Activating MUSIC by code succeeds and its status reads ACTIVE; the next listing places
        // it between NEWS and POPULAR by expiry.
        assertNull(Promotions.activatePromotionByCode("MUSIC").outcome())
        assertEquals(PromotionStatus.ACTIVE, Promotions.getPromotionByCode("MUSIC").result().data.status)
        assertEquals(listOf("SCIENCE", "NEWS", "MUSIC", "POPULAR", "FEED", "LIKE", "SIMILAR"), Promotions.getPromotions(query).result().promotions.map { it.code })
    }

    @Test
    fun voucherIsAssignedOnceAndListed() {
        // Asked twice for SCIENCE, the server assigns one voucher and answers its code both times;
        // the assigned list holds only that code.
        val code = Promotions.getOrAssignVoucher("SCIENCE").result().data.code
        assertEquals(code, Promotions.getOrAssignVoucher("SCIENCE").result().data.code)
        assertEquals(listOf(code), Promotions.getAssignedVoucherCodes().result().data.map { it.code })
    }
}
