/*
 * Calls the SDK's Content API and its recommendation widget against the server that Sdk.start()
 * sets up. It covers recommendations for a slug, documents by slug and by schema, the screen view,
 * and a widget that loads, binds and tracks a clicked item. result() waits on the main looper and
 * fails the test on an ApiError. The widget test loads items through RecommendationLoader, binds
 * the first one with RecommendationWidgetAdapter, clicks its view, and flushes the Tracker so the
 * click and seen events reach the server.
 */
package com.ixlera.sdk

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ixlera.sdk.Sdk.result
import com.ixlera.sdk.content.Content
import com.ixlera.sdk.content.model.DocumentsApiQuery
import com.ixlera.sdk.content.model.DocumentsApiQueryType
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody
import com.ixlera.sdk.content.widgets.adapter.RecommendationWidgetAdapter
import com.ixlera.sdk.content.widgets.b.RecommendationLoader
import com.ixlera.sdk.content.widgets.b.WidgetLoadListener
import com.ixlera.sdk.content.widgets.d.RecommendationItem
import com.ixlera.sdk.content.widgets.d.WidgetItem
import com.ixlera.sdk.content.widgets.dataModel.ContentWidgetRecommendationDataModel
import com.ixlera.sdk.content.widgets.layout.ContentWidgetBasicProductItemLayout
import com.ixlera.sdk.content.widgets.model.ContentWidgetAppearance
import com.ixlera.sdk.content.widgets.model.ContentWidgetRecommendationsOptions
import com.ixlera.sdk.error.ApiError
import com.ixlera.sdk.event.Tracker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class ContentTest {
    @Before
    fun setUp() {
        Sdk.start()
    }

    @Test
    fun recommendationsLeaveOutTheProductAskedAbout() {
        // Asked about product 101 under science-picks, the server answers 102 and 103 without 101,
        // under campaign hash c-rec-1.
        val response = Content.getRecommendations("science-picks", RecommendationRequestBody().setProductId("101")).result()
        assertEquals(listOf("102", "103"), response.recommendations.map { it.itemId })
        assertEquals("c-rec-1", response.campaignHash)
    }

    @Test
    fun documentsAreReadBySlugAndBySchema() {
        assertEquals("About", (Content.getDocument("about").result() as Map<*, *>)["title"])
        // A SCHEMA query with the value recommendation lists the slugs of all six recommendation
        // documents, in the server's order.
        val query = DocumentsApiQuery().apply { type = DocumentsApiQueryType.SCHEMA; typeValue = "recommendation" }
        assertEquals(listOf("science-picks", "music-picks", "popular-picks", "feed-picks", "like-picks", "similar-picks"), Content.getDocuments(query).result().map { (it as Map<*, *>)["slug"] })
        assertEquals("home", Content.getScreenView().result().name)
    }

    @Test
    fun recommendationWidgetShowsItemsAndTracksSeenAndClicked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each loaded item's title and price attributes become the widget's data model; either
        // cast throws if its attribute is absent or not a String.
        val options = ContentWidgetRecommendationsOptions(activity, "music-picks") {
            ContentWidgetRecommendationDataModel(it.attributes["title"] as String, null, it.attributes["price"] as String, null, "PLN")
        }
        var items: List<WidgetItem>? = null
        RecommendationLoader(options).apply {
            setListener(object : WidgetLoadListener {
                override fun onSuccess(loaded: ArrayList<WidgetItem>) { items = loaded }
                override fun onError(error: ApiError) = Unit
            })
            load()
        }
        // await turns the main looper until onSuccess has set items; an onError leaves items null
        // until the wait times out.
        val first = Sdk.await { items }.first() as RecommendationItem
        var clicked: RecommendationItem? = null
        val adapter = RecommendationWidgetAdapter(0, activity, ContentWidgetAppearance(ContentWidgetBasicProductItemLayout())) { clicked = it }
        // The holder is made against the whole loaded list and bound to the first item, whose
        // click goes to the adapter's callback.
        val holder = adapter.createViewHolder(FrameLayout(activity), items!!)
        adapter.bindViewHolder(first, holder)
        holder.itemView.performClick()
        assertEquals("Drums", clicked!!.name)
        // flush() sends the queued events; each await then polls the server until an event of that
        // action labelled Drums arrives.
        Tracker.flush()
        Sdk.await { Sdk.received("recommendation.click").lastOrNull { it.get("label").asString == "Drums" } }
        Sdk.await { Sdk.received("recommendation.seen").lastOrNull { it.get("label").asString == "Drums" } }
    }
}
