/*
 * Fills one alert row: bind sets the title, description and date, hiding each empty one with
 * INVISIBLE so the row keeps its layout. It shows the bottom divider only on the last row, so the
 * caller must pass the list size.
 */
package com.peldetro.walkers.main.alerts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.databinding.ItemAlertBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlertViewHolder(val binding: ItemAlertBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Alert, pos: Int, count: Int) {
        setupTitle(item)
        setupDescription(item)
        setupDate(item)
        setupDivider(item, pos, count)
    }

    private fun setupTitle(item: Alert) {
        if (item.title.isNotEmpty()) {
            binding.itemAlertTitle.text = item.title
            binding.itemAlertTitle.visibility = View.VISIBLE
        } else {
            binding.itemAlertTitle.visibility = View.INVISIBLE
        }
    }

    private fun setupDescription(item: Alert) {
        if (item.description.isNotEmpty()) {
            binding.itemAlertDescription.text = item.description
            binding.itemAlertDescription.visibility = View.VISIBLE
        } else {
            binding.itemAlertDescription.visibility = View.INVISIBLE
        }
    }

    private fun setupDate(item: Alert) {
        // The smart cast works because createdDate is a val of a class in the same module, so
        // formatEpochTime receives a non-null Long.
        if (item.createdDate != null) {
            binding.itemAlertDateTv.text = formatEpochTime(item.createdDate)
            binding.itemAlertDateTv.visibility = View.VISIBLE
        } else {
            binding.itemAlertDateTv.visibility = View.INVISIBLE
        }
    }

    private fun setupDivider(item: Alert, position: Int, count: Int) {
        // Only the final position shows the divider; with count 3, positions 0 and 1 hide it with
        // GONE, and position 2 shows it.
        if (position != count - 1) {
            binding.itemAlertDividerBottom.visibility = View.GONE
        } else {
            binding.itemAlertDividerBottom.visibility = View.VISIBLE
        }
    }

    /**
     * Date takes epoch milliseconds and is formatted in the device's default time zone as a
     * two-digit year, month and day, then 24-hour time.
     */
    fun formatEpochTime(epochTime: Long): String {
        val date = Date(epochTime)
        val dateFormat = SimpleDateFormat("yy.MM.dd - HH:mm", Locale.getDefault())
        return dateFormat.format(date)
    }
}
