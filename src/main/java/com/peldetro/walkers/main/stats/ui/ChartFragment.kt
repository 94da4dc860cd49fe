/*
 * A fragment that shows one bar chart of step data for the StatType passed in its arguments.
 * onCreate reads that type and onCreateView inflates the binding. onViewCreated then observes the
 * view model's chart state and sends each report to handleChartReport. A non-null report is drawn
 * through loadChartData, which styles the chart, bar width and x-axis label count by type. A null
 * report shows a "no data" message instead. The nested formatters turn x values into unit labels
 * and right-axis values into short step counts.
 */
package com.peldetro.walkers.main.stats.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.peldetro.walkers.R
import com.peldetro.walkers.databinding.FragmentChartBinding
import com.peldetro.walkers.main.stats.model.ChartBarReport
import com.peldetro.walkers.main.stats.model.ChartBarUnit
import com.peldetro.walkers.main.stats.model.StatType
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs

/**
 * Display the chart based on the provided stat type.
 */
@AndroidEntryPoint
class ChartFragment : Hilt_ChartFragment() {

    companion object {
        const val ARG_TYPE = "type"

        /**
         * Stores the type as a Serializable argument, which onCreate reads back and which is kept
         * when the fragment is recreated.
         */
        fun newInstance(type: StatType) =
            ChartFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TYPE, type)
                }
            }
    }

    private val viewModel: ChartViewModel by viewModels()
    private var _binding: FragmentChartBinding? = null
    private val binding get() = _binding!!
    private lateinit var type: StatType
    val typeface: Typeface? by lazy { ResourcesCompat.getFont(requireContext(), R.font.advent_pro_regular) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without the type argument, so it must be built
        // through newInstance.
        type = (arguments?.getSerializable(ARG_TYPE) as StatType?)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChartBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with an empty no-data text, so the chart stays blank until the first report
        // arrives.
        setNoDataLabel("")
        // The observer is tied to the view lifecycle, so it stops before onDestroyView clears the
        // binding.
        viewModel.chartState.observe(viewLifecycleOwner) { chartReport ->
            handleChartReport(chartReport)
        }
    }

    private fun handleChartReport(chartReport: ChartBarReport?) {
        if (chartReport != null) {
            loadChartData(chartReport)
        } else {
            setNoDataLabel(getString(R.string.no_chart_data))
        }
    }

    private fun setNoDataLabel(text: String) {
        val chart = binding.chartStatsView
        chart.setNoDataText(text)
        chart.setNoDataTextColor(Color.WHITE)
        chart.setNoDataTextTypeface(typeface)
    }

    private fun loadChartData(chartReport: ChartBarReport) {
        // The entries have no label; the legend that would show one is turned off further down.
        val dataSet = BarDataSet(chartReport.entries, null).apply {
            color = ContextCompat.getColor(requireContext(), R.color.accent_color)
            valueTextColor = ContextCompat.getColor(requireContext(), R.color.white)
            setDrawValues(false)
            valueTypeface = typeface
        }

        val barData = BarData(dataSet).apply {
            barWidth = when (type) {
                StatType.DAILY -> 0.45f
                StatType.WEEKLY -> 0.14f
                StatType.MONTHLY -> 0.5f
                StatType.YEARLY -> 0.23f
            }
            isHighlightEnabled = false
        }

        val chart = binding.chartStatsView

        // The data must be assigned before the custom renderer is built, because initBuffers sizes
        // its buffers from the chart's current bar data.
        chart.data = barData

        // Manually count the amount of visible labels according to what's been generated in the units
        when (type) {
            StatType.DAILY -> chart.xAxis.labelCount = 6
            StatType.WEEKLY -> chart.xAxis.labelCount = 6
            StatType.MONTHLY -> chart.xAxis.labelCount = 7
            StatType.YEARLY -> chart.xAxis.labelCount = 11
        }

        chart.apply {
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            setDrawGridBackground(false)
            setDrawValueAboveBar(false)
            axisLeft.setDrawGridLines(false)
            xAxis.setDrawGridLines(false)
            axisRight.setDrawGridLines(false)
            axisLeft.setDrawGridLines(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisLineColor = Color.TRANSPARENT
            xAxis.textColor = Color.WHITE
            xAxis.typeface = typeface
            xAxis.valueFormatter = LabelFormatter(chartReport.units)
            xAxis.granularity = 1.0f
            // With values present, the right axis uses the library's default label count with the
            // k-suffix formatter.
            if (chartReport.areValuesPopulated) {
                axisRight.valueFormatter = StepAxisValueFormatter()
            } else { // Only display a single label on the right axis when there are no values.
                axisRight.labelCount = 1
                axisRight.valueFormatter = EmptyStepAxisValueFormatter()
            }
            axisLeft.isEnabled = false
            axisRight.axisLineColor =
                ContextCompat.getColor(requireContext(), R.color.accent_color)
            axisRight.textColor = Color.WHITE
            axisRight.typeface = typeface
            legend.isEnabled = false
            description.isEnabled = false
        }

        chart.renderer = ChartRenderer(chart, chart.animator, chart.viewPortHandler).apply {
            radius = 20 // Rounded effect for the borders
            initBuffers()
        }

        chart.invalidate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are gone; any later use of binding throws.
        _binding = null
    }

    /**
     * A [ValueFormatter] that converts x values in the [ChartBarEntry] to the corresponding
     * string values in [ChartBarReport].
     */
    class LabelFormatter(private val units: HashMap<Float, ChartBarUnit>) : ValueFormatter() {

        /**
         * The lookup needs an exact float key, so an x value with no matching unit (for example
         * 2.5 when units hold only 2.0 and 3.0) gives an empty label.
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return units[value]?.label ?: ""
        }

    }

    class StepAxisValueFormatter : ValueFormatter() {

        /**
         * Values under 1000 are cut to whole numbers, so 850.7 becomes "850". Larger values become
         * thousands with one decimal: 1500 gives "1.5k", and 2000 gives "2.0k", which becomes
         * "2k".
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?) =
            if (value < 1000f) {
                value.toInt().toString()
            } else {
                String.format(Locale.US, "%.1fk", value / 1000).replace(".0k", "k")
            }

        fun Float.isDecimalZero(epsilon: Float = 1e-6f) = abs(this % 1) < epsilon

    }

    class EmptyStepAxisValueFormatter : ValueFormatter() {

        /**
         * Paired with a label count of 1, so any positive axis value reads "100". Zero or negative
         * values get no label.
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?) =
            if (value > 0f) {
                "100"
            } else {
                ""
            }

    }

}
