/*
 * Shows the partner list as a grid filled from PartnershipViewModel. onViewCreated asks the view
 * model to load, then observes its loading flag and partnership list through the view lifecycle
 * owner. A non-empty list builds a new PartnershipsAdapter and a three-column GridLayoutManager
 * whose span lookup gives headers and priority partners a full row. A null or empty list hides the
 * RecyclerView. A clicked item's URL goes to proceedToExternalBrowser, and the binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.peldetro.walkers.main.partnership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.FragmentPartnersBinding
import com.peldetro.walkers.util.GridSpanDecoration
import com.peldetro.walkers.util.proceedToExternalBrowser
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PartnershipFragment : Hilt_PartnershipFragment() {

    companion object {
        fun newInstance(): PartnershipFragment {
            val args = Bundle()
            val fragment = PartnershipFragment()
            fragment.arguments = args
            return fragment
        }

        val TAG: String = Companion::class.java.simpleName
    }

    private var _binding: FragmentPartnersBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the observers use
     * viewLifecycleOwner, so they stop before the binding is cleared.
     */
    private val binding get() = _binding!!

    private val viewModel: PartnershipViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPartnersBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is created, so coming back from the back stack asks for the data
        // again.
        viewModel.getPartnerships()

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The progress bar is only hidden here and is never shown again, so a later true value
            // has no effect.
            if (!it) {
                binding.partnershipsProgress.visibility = View.GONE
            }
        }

        viewModel.partnerships.observe(viewLifecycleOwner) {
            // Null and empty lists both take the hide branch.
            if (!it.isNullOrEmpty()) {
                setPartnershipsList(it)
            } else {
                hidePartnershipsList()
            }
        }
    }

    private fun hidePartnershipsList() {
        binding.partnershipsRv.visibility = View.GONE
    }

    private fun setPartnershipsList(items: List<PartnershipItem>) {
        binding.partnershipsRv.visibility = View.VISIBLE

        val adapter = PartnershipsAdapter(items) {
            proceedToExternalBrowser(this, it)
        }

        // With three spans, a list of a header, three regular partners and one priority partner
        // lays out as three rows: the header, the regular partners side by side, then the priority
        // partner.
        val layoutManager = GridLayoutManager(requireContext(), 3).apply {
            orientation = GridLayoutManager.VERTICAL
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Headers and priority partners take the full row, the rest one column
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        PartnershipsAdapter.TYPE_HEADER -> 3
                        PartnershipsAdapter.TYPE_REGULAR_PARTNER -> 1
                        PartnershipsAdapter.TYPE_PRIORITY_PARTNER -> 3
                        else -> 1
                    }
                }
            }
        }

        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.partner_item_margin)
        binding.partnershipsRv.addItemDecoration(GridSpanDecoration(spacingInPixels))
        binding.partnershipsRv.layoutManager = layoutManager
        binding.partnershipsRv.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold on to a destroyed view while it
        // sits on the back stack.
        _binding = null
    }
}
