package com.peldetro.walkers.qrscan.model

sealed class QRResult {
    data class QRSuccess(val content: QRContent) : QRResult()
    object QRUserCanceled : QRResult()
    object QRMissingPermission : QRResult()
    data class QRError(val exception: Exception?) : QRResult()
}

data class QRContent(val rawValue: String)
