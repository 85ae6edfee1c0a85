/*
 * Shows the app logo and version string on a view-bound notifications screen. The binding is
 * created in onFirstAttachCreateView, filled in initViewsAndListener and cleared in onDestroyView,
 * and binding throws if it is read outside that window.
 */
package com.example.myapplication.ui.main.ui.notifications

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alex.lib.util.AppHelper
import com.example.myapplication.R
import com.example.myapplication.databinding.FragmentNotificationsBinding
import com.elbevio.lib.framework.ui.BaseFragment

class NotificationsFragment : BaseFragment() {

    private lateinit var notificationsViewModel: NotificationsViewModel
    private var _binding: FragmentNotificationsBinding? = null

    // This property is only valid between onFirstAttachCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onFirstAttachCreateView(container: ViewGroup?): ViewGroup {
        // With attachToRoot set to false, the root is only returned here and is not added to the
        // container.
        _binding = FragmentNotificationsBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun initViewsAndListener() {
        // The ViewModelProvider is scoped to this fragment, so the same model is returned while
        // the fragment's store lives.
        notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)

        // The ?. calls turn these writes into no-ops when the binding is null, whereas binding
        // would throw.
        _binding?.adlibImgAppicon?.setImageResource(R.mipmap.logo)
        // The version name from AppHelper is appended directly after the app_version string
        // resource.
        _binding?.desc?.text = getString(R.string.app_version) + AppHelper.getAppVersionName(context, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        fun newInstance() : NotificationsFragment{
            return NotificationsFragment()
        }
    }
}
