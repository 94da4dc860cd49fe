/*
 * Holds at most one shared "No Internet" alert. A show call is skipped while it is visible, and
 * the hide call dismisses it.
 */
package com.peldetro.walkers.utils

import android.app.AlertDialog
import android.content.Context

object NetworkDialog {
    private var dialog: AlertDialog? = null

    fun showNetworkError(context: Context) {
        if (dialog?.isShowing == true) return // Prevent duplicate dialogs

        // The dialog can't be cancelled, so it closes only through Retry or hideNetworkError.
        dialog = AlertDialog.Builder(context)
            .setTitle("No Internet")
            .setMessage("Please check your internet connection.")
            .setCancelable(false) // Prevent dismissing
            .setPositiveButton("Retry") { d, _ -> d.dismiss() }
            .create()

        dialog?.show()
    }

    fun hideNetworkError() {
        dialog?.dismiss()
    }
}
