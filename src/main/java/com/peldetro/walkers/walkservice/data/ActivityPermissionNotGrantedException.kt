/*
 * Error raised when step tracking lacks activity recognition permission.
 */
package com.peldetro.walkers.walkservice.data

class ActivityPermissionNotGrantedException : StepsClient.StepsClientException("The user has not granted the activity recognition permission")
