/*
 * Inflates the home fragment layout and hands out its text view; MainFragment writes the view
 * model's text there.
 */
package com.example.myapplication.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.example.myapplication.R

/**
 * The view binding of layout/fragment_home.xml, as the Android build would generate it.
 */
class FragmentHomeBinding private constructor(
    val root: FrameLayout,
    val textHome: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            // parent only supplies layout params here; the cast throws ClassCastException if the
            // layout root is not a FrameLayout.
            val root = inflater.inflate(R.layout.fragment_home, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return FragmentHomeBinding(root, root.findViewById(R.id.text_home))
        }
    }
}
