package com.peldetro.walkers.qrscan.model

import java.io.Serializable

data class ScannerConfig(
    val formats: List<BarcodeFormat>,
    val hapticSuccessFeedback: Boolean
) : Serializable {

    class Builder {
        private var formats = BarcodeFormat.entries.toList()
        private var hapticSuccessFeedback = false

        fun setBarcodeFormats(formats: List<BarcodeFormat>) {
            this.formats = formats
        }

        fun setHapticSuccessFeedback(enable: Boolean) {
            hapticSuccessFeedback = enable
        }

        fun build() = ScannerConfig(formats, hapticSuccessFeedback)
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
