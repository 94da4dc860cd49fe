/*
 * Checks runtime permissions for location and activity recognition. Location counts only when fine
 * and coarse are both held, so a user who allowed approximate location alone gets false. Below
 * Android 10, activity recognition always counts as granted.
 */
package com.peldetro.walkers.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

private fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun areLocationPermissionsGranted(context: Context): Boolean =
    context.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
        context.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

// Activity recognition is a runtime permission only from Android 10 (Q).
fun isActivityRecognitionGranted(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.isGranted(Manifest.permission.ACTIVITY_RECOGNITION)
