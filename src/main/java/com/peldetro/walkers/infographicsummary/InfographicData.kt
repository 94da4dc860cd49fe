/*
 * Holds a fixed title and value pair, read back through plain getters.
 */
package com.peldetro.walkers.infographicsummary

/**
 * One infographic section: the label shown above and its value.
 */
class InfographicData(private val title: String, private val value: String) {
    fun getTitle(): String = title

    fun getValue(): String = value
}
