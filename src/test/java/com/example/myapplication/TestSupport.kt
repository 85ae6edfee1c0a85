/*
 * Test helpers: a lazily started local site whose URL is written to system properties, and a loop
 * that runs the main looper until a condition holds.
 */
package com.example.myapplication

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import site.SiteServer
import java.time.Duration

/** The site stand-in, started once, with the app's settings pointed at it. */
object TestSite {
    val url: String by lazy {
        // Port 0 lets the system pick a free port.
        val url = "http://127.0.0.1:" + SiteServer.start(0).address.port
        System.setProperty("api.url", url)
        System.setProperty("api.hanfuUrl", "$url/tag/汉服/page/")
        url
    }
}

/** Runs the main looper, letting real time pass for network threads, until done holds. */
fun runUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        // Gives up after 10 s of real time.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
