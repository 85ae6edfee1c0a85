/*
 * Fragment base where subclasses build their root view in onFirstAttachCreateView, kept as
 * mRootview, and wire up views in initViewsAndListener once that view exists.
 */
package com.elbevio.lib.framework.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    var mRootview: ViewGroup? = null

    // Set by subclasses once their first data request has been made.
    var isDataLoaded = false

    abstract fun onFirstAttachCreateView(container: ViewGroup?): ViewGroup

    open fun initViewsAndListener() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every onCreateView, not only the first attach, so a recreated view replaces
        // mRootview.
        mRootview = onFirstAttachCreateView(container)
        return mRootview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewsAndListener()
    }
}
