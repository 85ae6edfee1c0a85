/*
 * Robolectric tests of the framework library: bus messages reaching live activities, image loading
 * with its loading dialog and error image, the WebView-header HTTP client, and small helpers for
 * preferences, toasts, clipboard, SIM checks and process names. Bus delivery is seen through
 * Logcat lines under tag cxb, and images load from the local test site.
 */
package com.elbevio.lib.framework

import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.Context
import android.telephony.TelephonyManager
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.alex.lib.activity.RecommendActivity
import com.elbevio.lib.framework.message.AppBus
import com.elbevio.lib.framework.message.AppMessage
import com.elbevio.lib.framework.net.FakeWebviewHeaderInterceptor
import com.elbevio.lib.framework.net.ImageLoader
import com.elbevio.lib.framework.net.RetrofitManager
import com.elbevio.lib.framework.ui.LoadingDialog
import com.elbevio.lib.framework.utils.MultiProcessUtil
import com.elbevio.lib.framework.utils.OSUtil
import com.elbevio.lib.framework.utils.SharePrefUtil
import com.elbevio.lib.framework.utils.ToastUtils
import com.example.myapplication.R
import com.example.myapplication.TestSite
import com.example.myapplication.runUntil
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FrameworkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun busReachesEveryLiveBaseActivity() {
        // Counts only the lines for one value, so each post is checked on its own whatever the
        // other posts logged.
        fun received(value: String) = ShadowLog.getLogsForTag("cxb").count { it.msg == "onBusMessage AppMessage(value=$value)" }
        AppBus.post(AppMessage("one"))
        // The baseline is how many receivers a post reaches before this test starts an activity;
        // later counts are taken relative to it.
        val before = received("one")
        val activity = Robolectric.buildActivity(RecommendActivity::class.java).setup()
        AppBus.post(AppMessage("two"))
        // Starting the activity raises the count by one, e.g. from 0 to 1.
        assertEquals(before + 1, received("two"))
        AppBus.postSticky(AppMessage("sticky"))
        // A sticky post reaches the already live activity once, as a plain post does.
        assertEquals(before + 1, received("sticky"))
        // EventBus's default instance lives for the whole process, so the sticky event is cleared
        // to keep it from reaching activities registered later.
        EventBus.getDefault().removeAllStickyEvents()
        // After destroy the activity receives nothing, so the count falls back to the baseline.
        activity.pause().stop().destroy()
        AppBus.post(AppMessage("three"))
        assertEquals(before, received("three"))
    }

    @Test
    fun imageLoaderLoadsImagesAndFallsBackToTheErrorImage() {
        val image = "${TestSite.url}/img/0.png"
        // Coil loads into views that are laid out in a window
        val activity = Robolectric.buildActivity(RecommendActivity::class.java).setup().get()
        // Four 64-by-64 views in one row of the activity's content.
        val views = List(4) { ImageView(activity) }
        activity.setContentView(LinearLayout(activity).apply { views.forEach { addView(it, 64, 64) } })
        ImageLoader.loadImage(views[0], image, 0)
        ImageLoader.loadImage(views[1], image, 0, 16f)
        // A file missing on the site, with the fail image as the third argument, checks the
        // fallback.
        ImageLoader.loadImage(views[2], "${TestSite.url}/img/missing.png", R.mipmap.ic_load_img_fail_512)
        // The query string gives a URL not loaded before in this test, and true asks for the
        // loading dialog.
        ImageLoader.loadImage(views[3], "$image?uncached", 0, true)
        val replaced = ShadowDialog.getLatestDialog()
        // A second load into the same view replaces the first request and opens a dialog of its
        // own.
        ImageLoader.loadImage(views[3], "$image?again", 0, true)
        // each request shows a dialog of its own; a load that ends at once may have closed it already
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(replaced is LoadingDialog && dialog is LoadingDialog && dialog !== replaced)
        // the replaced request's dialog closes too
        runUntil { views.all { it.drawable != null } && !dialog.isShowing && !replaced.isShowing }
        // the crossfade ends on the loaded image, or on the error image when the load fails
        val shown = views.take(3).map { ReflectionHelpers.getField<BitmapDrawable>(it.drawable, "end").bitmap }
        // createdFromResId is -1 for bitmaps decoded from bytes, so the first two came from the
        // site and the third from the fail resource.
        assertEquals(listOf(-1, -1, R.mipmap.ic_load_img_fail_512), shown.map { shadowOf(it).createdFromResId })
    }

    @Test
    fun fakeWebviewClientSendsWebViewHeaders() {
        fun headers(fakeWebview: Boolean): Request {
            var sent: Request? = null
            // Added after the client's own interceptors, this one sees the request with their
            // headers and answers 200 itself, so no connection is made.
            val client = RetrofitManager.httpclient(fakeWebview).newBuilder().addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
            }.build()
            client.newCall(Request.Builder().url("http://127.0.0.1/").build()).execute()
            // !! fails the test if the recording interceptor never ran.
            return sent!!
        }
        assertEquals(FakeWebviewHeaderInterceptor.USER_AGENT, headers(true).header("User-Agent"))
        assertEquals(FakeWebviewHeaderInterceptor.ACCEPT, headers(true).header("Accept"))
        // OkHttp adds its default User-Agent only after application interceptors, so at this point
        // the plain client has none.
        assertNull(headers(false).header("User-Agent"))
        assertTrue(RetrofitManager.httpclient().followRedirects())
        assertTrue(RetrofitManager.socketFactory().supportedCipherSuites.isNotEmpty())
    }

    @Test
    fun utils() {
        SharePrefUtil.saveString("key", "value")
        assertEquals("value", SharePrefUtil.getString("key", null))
        // After clear the key is gone and the default comes back.
        SharePrefUtil.clear(app)
        assertEquals("gone", SharePrefUtil.getString("key", "gone"))

        ToastUtils.showShort("hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        // The resource id overload resolves the string from the test's app resources.
        ToastUtils.showShort(R.string.app_name)
        assertEquals("My Application", ShadowToast.getTextOfLatestToast())

        OSUtil.copyContentToClipboard("copied", app)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("copied", clipboard.primaryClip!!.getItemAt(0).text)

        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // Each pair is an operator code and the expected result; the code is also the assertion
        // message, so a failure names it.
        for ((operator, china) in listOf("46001" to true, "310260" to false, "" to false, "NULL" to false)) {
            telephony.setSimOperator(operator)
            assertEquals(operator, china, OSUtil.isChinaSimCard(app))
        }

        assertTrue(MultiProcessUtil.isMainProcess(app))
        assertEquals(app.packageName, MultiProcessUtil.getMainProcessName(app))
        // The same process name under a different pid makes the only listed process one that is
        // not this one.
        val other = ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid() + 1, null)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(other))
        // Once the list holds no entry with this pid, the current process no longer counts as
        // main.
        assertFalse(MultiProcessUtil.isMainProcess(app))
    }
}
