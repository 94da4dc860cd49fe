/*
 * A progress dialog inflated from dialog_loading that the user cannot cancel. Its show adds it
 * synchronously and skips the add while a dialog under the same tag is showing.
 */
package com.peldetro.walkers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A progress dialog that the user cannot dismiss; the screen that shows it dismisses it.
 */
class LoadingDialog : DialogFragment(R.layout.dialog_loading) {
    init {
        // Set in init, so back presses and outside taps are ignored from the first show.
        isCancelable = false
    }

    /**
     * Shown at once, so the screen's lookup by [tag] finds it right away; while one is showing
     * under [tag], no second one is added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment found under the tag whose dialog is null or hidden doesn't block a new show.
        if ((manager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing != true) showNow(manager, tag)
    }

    companion object {
        fun newInstance() = LoadingDialog()
    }
}
