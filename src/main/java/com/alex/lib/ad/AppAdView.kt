/*
 * A bare View subclass that adds nothing to View's own behaviour.
 */
package com.alex.lib.ad

import android.content.Context
import android.view.View

class AppAdView(context: Context) : View(context)
