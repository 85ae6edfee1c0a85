/*
 * Inflates one list-card layout and hands out its image and text views as typed fields.
 */
package com.example.myapplication.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.myapplication.R

/**
 * The view binding of layout/adapter_item_hanfu.xml, as the Android build would generate it.
 */
class AdapterItemHanfuBinding private constructor(
    val root: LinearLayout,
    val imageview: ImageView,
    val textview: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterItemHanfuBinding {
            // Passing parent while not attaching lets the inflater build layout params for the
            // root from parent, and still returns the item root rather than parent.
            val root = inflater.inflate(R.layout.adapter_item_hanfu, parent, false) as LinearLayout
            // A null parent skips the attach without error even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return AdapterItemHanfuBinding(
                root, root.findViewById(R.id.imageview), root.findViewById(R.id.textview)
            )
        }
    }
}
