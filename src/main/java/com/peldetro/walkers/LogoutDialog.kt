/*
 * A confirmation dialog: yes hands off to LogoutViewModel, no just dismisses. Hilt_LogoutDialog
 * injects it and supplies the factory that builds the ViewModel.
 */
package com.peldetro.walkers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * "Yes" logs out; the dialog then goes with its screen when the app returns to the splash.
 */
@AndroidEntryPoint
class LogoutDialog : Hilt_LogoutDialog() {

    /**
     * Built by the Hilt-routed default factory from Hilt_LogoutDialog, which satisfies
     * LogoutViewModel's injected constructor.
     */
    private val viewModel: LogoutViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_logout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.dialog_logout_yes_btn).setOnClickListener { viewModel.logout() }
        // No closes the dialog without calling the ViewModel.
        view.findViewById<View>(R.id.dialog_logout_no_btn).setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance() = LogoutDialog()
    }
}
