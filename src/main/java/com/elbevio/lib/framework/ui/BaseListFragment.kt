/*
 * After the base view setup, looks up the RecyclerView whose id a subclass supplies.
 */
package com.elbevio.lib.framework.ui

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListFragment : BaseFragment() {

    override fun initViewsAndListener() {
        super.initViewsAndListener()
        initList()
    }

    fun initList(){
        // Skipped when the id is not positive or the root view is null.
        if(getListLayoutId() > 0 && mRootview != null){
            val view = mRootview!!.findViewById<RecyclerView>(getListLayoutId())
        }
    }

    abstract fun getListLayoutId():Int
}
