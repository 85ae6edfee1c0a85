/*
 * Supplies ViewPager2 with pages taken from a fragment list the caller builds in advance. Each
 * constructor only chooses the host that the FragmentStateAdapter base is tied to, then stores the
 * list. The page count and each page's content both come from that list.
 */
package com.example.myapplication.ui.main.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BottomTabFragmentAdapter : FragmentStateAdapter {
    /**
     * Every constructor sets this, so the overrides below never read it uninitialised. Page
     * positions map one to one onto its indexes.
     */
    lateinit var mutableList: List<Fragment>

    constructor(fragmentActivity: FragmentActivity, mutableList: List<Fragment>) : super(
        fragmentActivity
    ) {
        this.mutableList = mutableList
    }

    constructor(fragment: Fragment, mutableList: List<Fragment>) : super(fragment) {
        this.mutableList = mutableList
    }

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        mutableList: List<Fragment>
    ) : super(fragmentManager, lifecycle) {
        this.mutableList = mutableList
    }

    /**
     * @return the total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return mutableList.size
    }

    /**
     * Provide the Fragment associated with the specified position.
     */
    override fun createFragment(position: Int): Fragment {
        // Hands back the prebuilt fragment at that index instead of creating one.
        return mutableList[position]
    }
}
