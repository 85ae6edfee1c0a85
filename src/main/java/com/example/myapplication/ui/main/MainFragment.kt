/*
 * Home fragment that gets a HomeViewModel scoped to itself, inflates the home binding and mirrors
 * the model's text LiveData into the text view until the view is destroyed.
 */
package com.example.myapplication.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.myapplication.databinding.FragmentHomeBinding
import com.example.myapplication.ui.main.ui.home.HomeViewModel

/**
 * The binding is set in onCreateView and cleared in onDestroyView, because the fragment can
 * outlive its view.
 */
class MainFragment : Fragment() {

    private lateinit var homeViewModel: HomeViewModel
    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the model to the fragment, not its view, so the same
        // model survives a view rebuild and each onCreateView only observes it again.
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Read straight after _binding is assigned, so the !! inside binding cannot fail here.
        val root: View = binding.root

        val textView: TextView = binding.textHome
        // viewLifecycleOwner stops delivery after onDestroyView, so the captured textView is not
        // written once the binding is cleared.
        homeViewModel.text.observe(viewLifecycleOwner, Observer {
            textView.text = it
        })
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the view hierarchy; binding throws after this until the
        // next onCreateView.
        _binding = null
    }

    companion object {

        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }
}
