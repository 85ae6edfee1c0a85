/*
 * Builds its content in code, a lone ProgressBar, with no layout resource.
 */
package com.elbevio.lib.framework.ui

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A dialog that shows an indeterminate progress spinner.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
    }
}
