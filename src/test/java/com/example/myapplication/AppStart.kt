/*
 * Starts from the splash, advances the main looper in 100 ms steps and brings up each activity the
 * current one starts, then visits every tab of the last one, printing each screen's visible texts
 * and images.
 */
package com.example.myapplication

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The start, not a test (mvn -q test -Dtest=AppStart): runs the app from its launcher under Robolectric against
 * the site stand-in, as Android would, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // Reading url starts the local site and sets the api properties before any app code reads
        // them.
        TestSite.url
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var top: ActivityController<out Activity> = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        show(top.get())
        // The app moves on by itself; each activity it starts is brought up in turn.
        for (step in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep lets network threads progress between looper idles.
            Thread.sleep(20)
            val next = shadowOf(top.get()).nextStartedActivity ?: continue
            // The old activity is paused before the new one is set up and stopped after, in
            // Android's order, and destroyed only if it called finish.
            val previous = top.pause()
            top = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
            previous.stop()
            if (previous.get().isFinishing) previous.destroy()
        }
        // The last activity must hold the tab layout; otherwise findViewById gives null and the
        // loop throws.
        val tabs = top.get().findViewById<TabLayout>(R.id.tablayout)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            // 500 ms of looper time lets each page settle before it is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            show(top.get(), "tab ${tabs.getTabAt(i)!!.text}")
        }
    }

    private fun show(activity: Activity, screen: String = "") {
        val lines = mutableListOf<String>()
        fun walk(view: View) {
            // Skips views not shown or with no area on screen, so a hidden group hides its whole
            // subtree.
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            // TextView and ImageView are matched before ViewGroup; empty texts, images without a
            // drawable and other leaf views print nothing.
            when (view) {
                is TextView -> if (view.text.isNotEmpty()) lines.add("  " + view.text)
                is ImageView -> if (view.drawable != null) lines.add("  [image]")
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        walk(activity.window.decorView)
        println("== ${activity.javaClass.simpleName} $screen\n" + lines.joinToString("\n"))
    }
}
