/*
 * Opens a link in whichever activity handles ACTION_VIEW for its parsed Uri.
 */
package com.peldetro.walkers.util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

fun proceedToExternalBrowser(fragment: Fragment, link: String) {
    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
