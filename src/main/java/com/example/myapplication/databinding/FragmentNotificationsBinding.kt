/*
 * Inflates the notifications layout and hands out its app-icon image and description text; the
 * third tab's version line is read from desc.
 */
package com.example.myapplication.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.myapplication.R

/**
 * The view binding of layout/fragment_notifications.xml, as the Android build would generate it.
 */
class FragmentNotificationsBinding private constructor(
    val root: LinearLayout,
    val adlibImgAppicon: ImageView,
    val desc: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsBinding {
            // Not attached to parent here; the view is added afterwards only when attachToParent
            // is true and parent is not null.
            val root = inflater.inflate(R.layout.fragment_notifications, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentNotificationsBinding(
                root, root.findViewById(R.id.adlib_img_appicon), root.findViewById(R.id.desc)
            )
        }
    }
}
