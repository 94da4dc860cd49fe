/*
 * Turns each entry of ChartPage.defaultChartPages into a ChartFragment for its StatType, so the
 * list's size and order decide the pager's pages.
 */
package com.peldetro.walkers.main.stats.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peldetro.walkers.main.stats.model.ChartPage

class ChartPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val pages = ChartPage.defaultChartPages

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        val statType = pages[position].statType
        return ChartFragment.newInstance(statType)
    }

}
