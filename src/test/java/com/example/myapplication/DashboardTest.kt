/*
 * Robolectric tests of the gallery list against the local site: paging on scroll until an empty
 * page, the error toast on a failed request, opening a card's page, and the responses of the Api
 * calls.
 */
package com.example.myapplication

import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.elbevio.lib.framework.viewmodel.BaseViewMode
import com.example.myapplication.api.Api
import com.example.myapplication.ui.main.BottomTabActivity
import com.example.myapplication.ui.main.ui.dashboard.DashboardFragment
import com.example.myapplication.ui.main.ui.dashboard.DashboardViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.runBlocking
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private lateinit var site: String

    @Before
    fun site() {
        site = TestSite.url
    }

    /**
     * Starts the tab activity and waits until the first page is loaded and more than one card is
     * laid out.
     */
    private fun firstPage(): Pair<BottomTabActivity, SwipeRecyclerView> {
        val tabs = Robolectric.buildActivity(BottomTabActivity::class.java).setup().get()
        val list = tabs.findViewById<SwipeRecyclerView>(R.id.recycleview)
        runUntil { list.originAdapter.itemCount > 0 && list.childCount > 1 }
        return tabs to list
    }

    @Test
    fun listLoadsTheNextPageAtTheEndAndStopsAtTheFirstEmptyOne() {
        val (tabs, list) = firstPage()
        // The first page holds 4 cards; the scroll below loads 2 more, making 6.
        assertEquals(4, list.originAdapter.itemCount)
        val card = list.getChildAt(0)
        assertEquals("Ming-style jacket and horse-face skirt", card.findViewById<TextView>(R.id.textview).text)
        runUntil { card.findViewById<android.widget.ImageView>(R.id.imageview).drawable != null }

        list.smoothScrollBy(0, 10_000)
        runUntil { list.originAdapter.itemCount > 4 }
        assertEquals(6, list.originAdapter.itemCount)
        val model = ViewModelProvider(tabs.supportFragmentManager.fragments.first { it is DashboardFragment })[DashboardViewModel::class.java]
        // Scrolling again fetches an empty page, which sets mIsLastPage.
        list.smoothScrollBy(0, 10_000)
        runUntil { model.mIsLastPage.value == true }
        // The empty page adds no items and leaves mPageNo at 3.
        assertEquals(6, list.originAdapter.itemCount)
        assertEquals(3, model.mPageNo)
    }

    @Test
    fun failedRequestShowsTheErrorToast() {
        val model = object : BaseViewMode() {
            // A failed request, which requestListData must turn into the error toast.
            override suspend fun sendRequest(): Response<String> = throw IOException("site down")
        }
        model.requestListData(true)
        runUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Error loading data", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardOpensItsPageUnderItsTitle() {
        val (tabs, list) = firstPage()
        // Clicking the second card starts WebActivity; its intent is set up by hand, since
        // Robolectric only records it.
        list.getChildAt(1).performClick()
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        assertEquals("Song-style beizi by the lake", web.findViewById<TextView>(R.id.toolbartitle).text)
        assertEquals("$site/post/1", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val toolbar = web.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun apiCallsReachTheSites() = runBlocking {
        for (response in listOf(Api.service.getRandomMeitu(), Api.service.getRandomErciyuan(), Api.service.getRandomGufeng())) {
            // Each random-image call succeeds and, after any redirect, ends at an /img/N.png path
            // on the site.
            assertTrue(response.isSuccessful && response.raw().request().url().encodedPath().matches(Regex("/img/\\d+\\.png")))
        }
        // getRandom returns a JSON array holding one image URL on the site.
        assertTrue(Api.service.getRandom().matches(Regex("\\[\"$site/img/\\d+\\.png\"]")))
        // hanfuUrl + 2 asks for page 2 of the tag, which holds two post thumbnails.
        val page = Api.service.getTagHanFuList(Api.hanfuUrl + 2).body()!!
        assertEquals(2, Jsoup.parse(page).select(".post-module-thumb").size)
    }
}
