/*
 * Inflates the dashboard layout, whose root is itself the SwipeRecyclerView, so root and
 * recycleview are the same object.
 */
package com.example.myapplication.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.myapplication.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * The view binding of layout/fragment_dashboard.xml, as the Android build would generate it.
 */
class FragmentDashboardBinding private constructor(
    val root: SwipeRecyclerView,
    val recycleview: SwipeRecyclerView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDashboardBinding {
            val root = inflater.inflate(R.layout.fragment_dashboard, parent, false) as SwipeRecyclerView
            // A null parent skips the attach without error even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return FragmentDashboardBinding(root, root)
        }
    }
}
