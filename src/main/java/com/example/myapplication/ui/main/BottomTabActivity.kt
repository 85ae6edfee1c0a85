/*
 * Main screen: three fragments in a ViewPager2, switched through a TabLayout. Each tab's title and
 * icon come from position-indexed arrays. The bottom navigation view is wired up but then hidden.
 * A splash ad helper runs on each resume.
 */
package com.example.myapplication.ui.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alex.lib.config.AppSplashAdHelper
import com.example.myapplication.R
import com.example.myapplication.databinding.ActivityBottomTabBinding
import com.example.myapplication.ui.main.ui.BottomTabFragmentAdapter
import com.example.myapplication.ui.main.ui.dashboard.DashboardFragment
import com.example.myapplication.ui.main.ui.notifications.NotificationsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elbevio.lib.framework.ui.BaseActivity

/**
 * 底部导航tab栏
 */
class BottomTabActivity : BaseActivity() {
    private lateinit var binding: ActivityBottomTabBinding
    private lateinit var mutableList: MutableList<Fragment>
    private lateinit var titles: Array<String>

    private lateinit var icons: MutableList<Drawable>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBottomTabBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val navView: BottomNavigationView = binding.navView
        val viewpager2 = binding.viewpager2
        mutableList = ArrayList()
        titles = arrayOf(
            getString(R.string.tab1),
            getString(R.string.tab2),
            getString(R.string.tab3)
        )
        // The !! makes startup fail at once if any of these drawables cannot be loaded.
        icons = mutableListOf(
            getDrawable(R.drawable.ic_home_black_24dp)!!,
            getDrawable(R.drawable.ic_dashboard_black_24dp)!!,
            getDrawable(R.drawable.ic_notifications_black_24dp)!!)

        // The order of these adds sets page positions 0, 1 and 2, which must match the order of
        // titles and icons.
        mutableList.add(DashboardFragment.newInstance())
        mutableList.add(MainFragment.newInstance())
        mutableList.add(NotificationsFragment.newInstance())
        val adapter = BottomTabFragmentAdapter(this, mutableList)
        viewpager2.adapter = adapter
        // A limit equal to the page count (3) keeps every fragment alive, so switching tabs does
        // not rebuild them.
        viewpager2.offscreenPageLimit = mutableList.size
        // Swiping is turned off, so only tab clicks change the page.
        viewpager2.isUserInputEnabled = false

        navView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_dashboard -> viewpager2.currentItem = 1
                R.id.navigation_home -> viewpager2.currentItem = 0
                R.id.navigation_notifications -> viewpager2.currentItem = 2
            }
            true
        }
        // Only the TabLayout remains visible for navigation, so the listener above takes effect
        // only if this view is shown again.
        navView.visibility = View.GONE
        binding.tablayout.run {
            val tabLayoutMediator = TabLayoutMediator(
                this,
                viewpager2,
                true
            ) { tab: TabLayout.Tab, position: Int ->
                tab.text = titles[position]
                // A new fragment needs a matching title and icon here, or indexing fails with an
                // out-of-bounds error.
                tab.icon = icons[position]
            }
            tabLayoutMediator.attach()

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only the first launch.
        AppSplashAdHelper.showAd(this)
    }


}
