/*
 * Location error for when location permission has not been granted.
 */
package com.peldetro.walkers.walkservice.data

class MissingPermissionException: LocationClient.LocationException("Missing Location Permission")
