package com.peldetro.walkers

import androidx.fragment.app.DialogFragment

/**
 * A progress dialog that the user cannot dismiss; the screen that shows it dismisses it.
 */
class LoadingDialog : DialogFragment(R.layout.dialog_loading) {
    init {
        isCancelable = false
    }

    companion object {
        fun newInstance() = LoadingDialog()
    }
}
