/*
 * Robolectric tests of start-up and screens: the application registers the ad manager and activity
 * tracking once, the splash moves on after its delay, full-screen ads wait while a splash is on
 * top, the app-open ad shows on return to the foreground and expires, the tabs switch pages, and
 * the recommend activity shows its loading dialog. Ads shown are read from Logcat lines under
 * StandInFullScreenAd.TAG.
 */
package com.example.myapplication

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import com.alex.lib.activity.RecommendActivity
import com.alex.lib.config.AppOpenManager
import com.alex.lib.config.AppSplashAdHelper
import com.elbevio.lib.framework.ui.BaseApplication
import com.elbevio.lib.framework.ui.LoadingDialog
import com.elbevio.lib.framework.utils.ActivityStack
import com.elbevio.lib.framework.utils.AppLifeCycle
import com.example.myapplication.ui.main.BottomTabActivity
import com.google.android.gms.ads.StandInFullScreenAd
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun site() {
        // Starts the local site before each test so the app's api properties point at it.
        TestSite.url
    }

    private fun adsShown() = ShadowLog.getLogsForTag(StandInFullScreenAd.TAG).map { it.msg }

    @Test
    fun startSetsUpAdsOnceAndSplashOpensTabsAfter2500ms() {
        assertSame(app, BaseApplication.getInstance())
        // Reads Application's private callback list, so a second registration of either would show
        // up as a count of 2.
        val callbacks = ReflectionHelpers.getField<List<Any>>(app, "mActivityLifecycleCallbacks")
        assertEquals(1, callbacks.count { it is AppOpenManager })
        assertEquals(1, callbacks.count { it is AppLifeCycle })

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The lifecycle tracker has made the splash the newest activity.
        assertSame(splash, ActivityStack.getInstance().topActivity)
        val icon = splash.findViewById<ImageView>(com.alex.ad.R.id.adlib_img_appicon).drawable
        assertEquals(R.mipmap.logo, shadowOf(icon).createdFromResId)
        // At 2400 ms nothing has started; 100 ms more reaches 2500 ms, when the tab activity
        // starts and the splash finishes.
        looper.idleFor(Duration.ofMillis(2400))
        assertNull(shadowOf(splash).nextStartedActivity)
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(BottomTabActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A splash destroyed before its delay ends never starts the next activity, even 3 s later.
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        left.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }

    @Test
    fun splashAdIsHeldWhileASplashIsOnTopAndShownAtOnceElsewhere() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        looper.idle()
        // Nothing shows while the splash is on top; the held interstitial shows as soon as the tab
        // activity is up.
        assertEquals(listOf<String>(), adsShown())
        val tabs = Robolectric.buildActivity(BottomTabActivity::class.java).setup().get()
        assertEquals(listOf("InterstitialAd YOUR_AD_UNIT_ID showed on BottomTabActivity"), adsShown())

        // With no splash on top, a newly loaded splash ad shows at once on the current activity.
        AppSplashAdHelper.loadSplashAd(tabs, "tab-ad")
        looper.idle()
        assertEquals("InterstitialAd tab-ad showed on BottomTabActivity", adsShown().last())
    }

    @Test
    fun appOpenAdLoadsThenShowsWhenTheAppComesBackToTheForeground() {
        // A separate manager with its own id, so its ad is told apart in the log.
        val manager = AppOpenManager(app, "open-id")
        // What Android does at start through the manifest's androidx-startup provider
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(RecommendActivity::class.java).setup()
        looper.idle()
        assertTrue(manager.isAdAvailable())
        assertEquals(listOf<String>(), adsShown())

        // A second in the background and back makes the app come to the foreground, which shows
        // the loaded open ad on the resumed activity.
        activity.pause().stop()
        looper.idleFor(Duration.ofSeconds(1))
        activity.start().resume()
        looper.idle()
        assertEquals(listOf("AppOpenAd open-id showed on RecommendActivity"), adsShown())
        // dismissed at once, and a new one loaded
        assertTrue(manager.isAdAvailable())

        // Moving loadTime back 4 h and 1 s, 4 × 3,600,000 + 1000 ms, makes the held ad count as
        // too old.
        ReflectionHelpers.setField(manager, "loadTime", Date().time - 4 * 3_600_000L - 1000)
        assertFalse(manager.isAdAvailable())
    }

    @Test
    fun tabsSwitchTheThreePages() {
        val tabs = Robolectric.buildActivity(BottomTabActivity::class.java).setup().get()
        val layout = tabs.findViewById<TabLayout>(R.id.tablayout)
        val pager = tabs.findViewById<ViewPager2>(R.id.viewpager2)
        assertEquals(listOf("Gallery", "Home", "About"), (0..2).map { layout.getTabAt(it)!!.text })
        assertTrue((0..2).all { layout.getTabAt(it)!!.icon != null })
        // Swiping is off and the bottom navigation view is gone, so only the tab strip changes
        // page.
        assertFalse(pager.isUserInputEnabled)
        assertEquals(View.GONE, tabs.findViewById<View>(R.id.nav_view).visibility)

        layout.getTabAt(1)!!.select()
        looper.idle()
        assertEquals(1, pager.currentItem)
        // Selecting tab 1 brings up the home page's text.
        assertEquals("This is home Fragment", tabs.findViewById<TextView>(R.id.text_home).text)
        layout.getTabAt(2)!!.select()
        looper.idle()
        // Tab 2 is the about page with the version line.
        assertEquals("Version: 1.0", tabs.findViewById<TextView>(R.id.desc).text)
    }

    @Test
    fun recommendActivityShowsLoadingAndHasNoToolbar() {
        val activity = Robolectric.buildActivity(RecommendActivity::class.java).setup().get()
        activity.showloading()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        activity.hideLoading()
        assertFalse(dialog.isShowing)
        // This activity's layout has no toolbar, so setToolbar fails with NullPointerException.
        assertThrows(NullPointerException::class.java) { activity.setToolbar("title") }
    }
}
