/*
 * Shows the alerts from AlertsViewModel in a vertical list, or a short toast when there are none.
 * When the view is created, it subscribes to the view model's alerts and then asks the view model
 * to load them. It also starts a coroutine that, while the fragment is resumed, clears stored
 * notifications and cancels every shown one. The binding exists only between onCreateView and
 * onDestroyView, and the observer is tied to the view lifecycle so it never touches a released
 * binding.
 */
package com.peldetro.walkers.main.alerts

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.FragmentAlertsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlertsFragment : Hilt_AlertsFragment() {
    companion object {
        val TAG: String = javaClass.simpleName

        fun newInstance() = AlertsFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    private var _binding: FragmentAlertsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!
    private val viewModel: AlertsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAlertsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAlerts()
        viewModel.getAllAlerts()
        checkNotifications()

    }

    private fun observeAlerts() {
        // Each non-empty emission builds a new adapter and layout manager, replacing the previous
        // list wholesale rather than updating it.
        viewModel.alerts.observe(viewLifecycleOwner) { alerts ->
            if (alerts.isNotEmpty()) {
                val adapter = AlertsAdapter(alerts)
                binding.alertsRv.layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
                binding.alertsRv.adapter = adapter
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.no_alerts),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Each time the screen is resumed, clear stored notifications and dismiss the shown ones.
    private fun checkNotifications() {
        lifecycleScope.launch {
            // The block runs on each entry to RESUMED and is cancelled when the fragment drops
            // below it, so returning to this screen clears notifications again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.clearNotifications()
                val notificationManager =
                    requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; later binding reads would throw.
        _binding = null
    }
}
