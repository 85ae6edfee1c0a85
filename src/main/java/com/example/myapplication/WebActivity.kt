/*
 * Shows a card item's link in a WebView, with the item's title in the toolbar.
 */
package com.example.myapplication

import android.os.Bundle
import android.webkit.WebView
import com.example.myapplication.ui.main.ui.card.BaseCardItemBean
import com.elbevio.lib.framework.ui.BaseActivity

class WebActivity : BaseActivity() {
    private lateinit var bean: BaseCardItemBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // The caller must put a BaseCardItemBean under the key "bean"; if the extra is missing or
        // has another type, the cast throws and the screen fails to open.
        bean = intent.getSerializableExtra("bean") as BaseCardItemBean

        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl(bean.linkUrl)
        setToolbar(bean.title,{finish()},true)
    }
}
