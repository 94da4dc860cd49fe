/*
 * Give fragment transactions and Glide image requests their transitions. The two slide helpers set
 * only enter and exit animations, so popping the back stack plays none, and each returns the
 * transaction for chaining. fade() cross-fades from the previous drawable to the loaded one.
 */
package com.peldetro.walkers.util

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldetro.walkers.R

// Forward: the new screen slides in from the right while the old one slides out to the left.
fun FragmentTransaction.applySlideAnimation(): FragmentTransaction =
    setCustomAnimations(R.anim.slide_in, R.anim.slide_out)

// Back: the new screen slides in from the left while the old one fades out.
fun FragmentTransaction.applySlideOutAnimation(): FragmentTransaction =
    setCustomAnimations(R.anim.slide_in_back, R.anim.fade_out)

fun RequestBuilder<Drawable>.fade(): RequestBuilder<Drawable> =
    transition(DrawableTransitionOptions.withCrossFade())
