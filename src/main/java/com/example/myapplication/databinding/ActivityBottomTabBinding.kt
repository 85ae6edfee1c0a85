/*
 * Inflates the bottom-tab activity layout and looks up its tab strip, pager and bottom navigation
 * view by id, handing them out as typed fields.
 */
package com.example.myapplication.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.myapplication.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout

/**
 * The view binding of layout/activity_bottom_tab.xml, as the Android build would generate it.
 */
class ActivityBottomTabBinding private constructor(
    val root: LinearLayout,
    val tablayout: TabLayout,
    val viewpager2: ViewPager2,
    val navView: BottomNavigationView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBottomTabBinding {
            // Inflated with no parent, so no layout params come from one until the activity sets
            // the root as its content; the cast throws if the layout root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_bottom_tab, null, false) as LinearLayout
            return ActivityBottomTabBinding(
                root, root.findViewById(R.id.tablayout), root.findViewById(R.id.viewpager2),
                root.findViewById(R.id.nav_view)
            )
        }
    }
}
