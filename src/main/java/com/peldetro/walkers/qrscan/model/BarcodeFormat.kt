package com.peldetro.walkers.qrscan.model

enum class BarcodeFormat(val zxingFormat: com.google.zxing.BarcodeFormat) {
    FORMAT_QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE)
}
