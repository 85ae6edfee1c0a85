/*
 * Activity that adds nothing of its own to BaseActivity.
 */
package com.alex.lib.activity

import com.elbevio.lib.framework.ui.BaseActivity

class RecommendActivity : BaseActivity()
