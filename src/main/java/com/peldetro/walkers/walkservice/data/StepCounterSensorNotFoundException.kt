/*
 * Steps error for a device with no step counter sensor.
 */
package com.peldetro.walkers.walkservice.data

class StepCounterSensorNotFoundException: StepsClient.StepsClientException("The device does not have a step counter sensor")
