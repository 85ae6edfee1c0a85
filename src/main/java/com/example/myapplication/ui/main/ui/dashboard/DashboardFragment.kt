/*
 * Shows a load-more list of cards backed by DashboardViewModel. initViewsAndListener creates the
 * adapter over the view model's current list and wires the observers. onResume issues the first
 * request once, and later pages come from the load-more listener. initViewsAndListener reads
 * binding, so it relies on running after onFirstAttachCreateView has inflated it.
 */
package com.example.myapplication.ui.main.ui.dashboard

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.myapplication.databinding.FragmentDashboardBinding
import com.elbevio.lib.framework.ui.BaseFragment

class DashboardFragment : BaseFragment() {
    companion object {
        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }

    private lateinit var dashboardViewModel: DashboardViewModel

    private var _binding: FragmentDashboardBinding? = null

    // This property is only valid between onFirstAttachCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun initViewsAndListener() {
        super.initViewsAndListener()
        dashboardViewModel =
            ViewModelProvider(this)[DashboardViewModel::class.java]

        binding.recycleview.layoutManager = LinearLayoutManager(context)
        // Built from the list value current at this moment; if context is null, the recycler view
        // gets no adapter.
        binding.recycleview.adapter =
            context?.let {
                HanFuAdapter(
                    it,
                    dashboardViewModel.mBaseListData.value!!
                )
            }
        binding.recycleview.useDefaultLoadMore()
        // Load-more requests pass false, while the first load from onResume passes true.
        binding.recycleview.setLoadMoreListener { dashboardViewModel.requestListData(false) }


        // Every list update redraws all rows and closes the current load-more round; mIsLastPage
        // separately reports whether more pages exist.
        dashboardViewModel.mBaseListData.observe(this) {
            binding.recycleview.adapter?.notifyDataSetChanged()
            binding.recycleview.loadMoreFinish(false, true)
        }

        dashboardViewModel.mIsLastPage.observe(this) {
            binding.recycleview.loadMoreFinish(it, !it)
        }

    }

    override fun onResume() {
        super.onResume()
        // isDataLoaded keeps the first request to one per fragment even though onResume runs on
        // every return; dashboardViewModel must already be set by initViewsAndListener.
        if (!isDataLoaded) {
            dashboardViewModel.requestListData(true)
            isDataLoaded = true
        }
    }

    override fun onFirstAttachCreateView(container: ViewGroup?): ViewGroup {
        _binding = FragmentDashboardBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on binding throws, because its getter asserts non-null.
        _binding = null
    }
}
