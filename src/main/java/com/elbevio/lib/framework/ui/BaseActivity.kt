/*
 * Base screen that joins the app-wide message bus for its lifetime, lazily owns one loading dialog
 * and sets up a toolbar from the layout. onCreate registers with AppBus and onDestroy unregisters
 * before calling super, so subclasses that override either must call super to keep the
 * subscription paired. Bus messages with any payload type reach onBusMessage, which only logs
 * them. setToolbar needs the layout to contain views with the ids toolbar and toolbartitle.
 */
package com.elbevio.lib.framework.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.elbevio.lib.framework.message.AppBus
import com.elbevio.lib.framework.message.AppMessage
import com.elbevio.lib.net.R

import org.greenrobot.eventbus.Subscribe

open class BaseActivity : AppCompatActivity() {

    private lateinit var loadingDialog : LoadingDialog

    @Subscribe
    fun <T> onBusMessage(msg: AppMessage<T>) {
        Log.e("cxb","onBusMessage $msg")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppBus.register(this)
    }

    override fun onDestroy() {
        AppBus.unRegister(this)
        super.onDestroy()
    }

    fun showloading() {
        // The first call creates the dialog and later calls show it again. Call this before
        // hideLoading, because loadingDialog stays unset until then.
        if (!::loadingDialog.isInitialized) loadingDialog = LoadingDialog(this)
        loadingDialog.show()
    }

    fun hideLoading() {
        loadingDialog.dismiss()
    }

    // Title only, back button hidden; navigation clicks do nothing
    fun setToolbar(title: String) {
        setToolbar(title, View.OnClickListener { }, false)
    }

    fun setToolbar(title: String, onbackListener: View.OnClickListener, backVisible: Boolean) {
        // Fails with a descriptive message when the layout has no toolbar view.
        val toolbar: Toolbar = findViewById(R.id.toolbar) ?: throw NullPointerException("layout has not include appbar,find toolbar null")
        toolbar.visibility = View.VISIBLE
        // The built-in title is blanked so the text shows only in the custom title TextView.
        toolbar.title = ""
        findViewById<TextView>(R.id.toolbartitle).text = title
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            // backVisible sets both the up arrow and the home button; the navigation listener
            // below is attached either way.
            supportActionBar!!.setDisplayHomeAsUpEnabled(backVisible)
            supportActionBar!!.setHomeButtonEnabled(backVisible)
        }
        toolbar.setNavigationOnClickListener(onbackListener)
    }
}
