/*
 * A fragment that hosts the per-type step charts in a ViewPager2 with linked tabs. The adapter
 * builds one ChartFragment per entry of ChartPage.defaultChartPages. The tab mediator titles each
 * tab from that same list at the same position, so the order of pages and tabs always matches.
 */
package com.peldetro.walkers.main.stats.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peldetro.walkers.databinding.FragmentChartGroupBinding
import com.peldetro.walkers.main.stats.model.ChartPage
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

/**
 * Display a series of charts regarding steps data.
 */
@AndroidEntryPoint
class ChartGroupFragment : Hilt_ChartGroupFragment() {

    companion object {
        fun newInstance() =
            ChartGroupFragment().apply {
                arguments = Bundle()
            }
    }

    private var _binding: FragmentChartGroupBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChartGroupBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.chartGroupViewPager.adapter = ChartPagerAdapter(this)
        // Pages up to three positions away stay created, so nearby charts keep their state and
        // data while the user swipes.
        binding.chartGroupViewPager.offscreenPageLimit = 3

        TabLayoutMediator(
            binding.chartGroupTabsTl,
            binding.chartGroupViewPager
        ) { tab, position ->
            tab.text = ChartPage.defaultChartPages[position].title
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
