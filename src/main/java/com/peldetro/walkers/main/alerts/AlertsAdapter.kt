/*
 * Shows a fixed alert list in a RecyclerView: each row inflates an ItemAlertBinding into an
 * AlertViewHolder, and binding passes the position and itemCount so the holder can place the
 * divider.
 */
package com.peldetro.walkers.main.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldetro.walkers.databinding.ItemAlertBinding

class AlertsAdapter(val data: List<Alert>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemAlertBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return AlertViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast always holds, since onCreateViewHolder only returns AlertViewHolder.
        val holder = holder as AlertViewHolder
        holder.bind(data[position], position, itemCount)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
