/*
 * Location error for when the device's GPS is switched off.
 */
package com.peldetro.walkers.walkservice.data

class MissingGPSException : LocationClient.LocationException("GPS Not Activated")
