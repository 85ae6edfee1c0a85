/*
 * An OkHttp interceptor that rebuilds each request with fixed User-Agent and Accept values and
 * passes it on down the chain.
 */
package com.elbevio.lib.framework.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the headers of an Android WebView, so that sites answer as they do to the in-app browser.
 */
class FakeWebviewHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already on the request rather than adding a second one, so
        // these two override headers set before this interceptor.
        val request = chain.request().newBuilder()
            .header("User-Agent", USER_AGENT)
            .header("Accept", ACCEPT)
            .build()
        return chain.proceed(request)
    }

    companion object {
        const val USER_AGENT = "Mozilla/5.0 (Linux; Android 10; K; wv) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Version/4.0 Chrome/99.0.4844.88 Mobile Safari/537.36"
        const val ACCEPT = "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8"
    }
}
