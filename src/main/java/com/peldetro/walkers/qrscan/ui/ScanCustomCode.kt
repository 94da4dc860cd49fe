package com.peldetro.walkers.qrscan.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.peldetro.walkers.qrscan.model.QRContent
import com.peldetro.walkers.qrscan.model.QRResult
import com.peldetro.walkers.qrscan.model.ScannerConfig

class ScanCustomCode : ActivityResultContract<ScannerConfig, QRResult>() {

    override fun createIntent(context: Context, input: ScannerConfig) =
        Intent(context, QRScannerActivity::class.java).putExtra(QRScannerActivity.EXTRA_CONFIG, input)

    override fun parseResult(resultCode: Int, intent: Intent?): QRResult = when (resultCode) {
        Activity.RESULT_OK -> QRResult.QRSuccess(QRContent(intent!!.getStringExtra(QRScannerActivity.EXTRA_RESULT)!!))
        Activity.RESULT_CANCELED -> QRResult.QRUserCanceled
        QRScannerActivity.RESULT_MISSING_PERMISSION -> QRResult.QRMissingPermission
        else -> QRResult.QRError(intent?.getSerializableExtra(QRScannerActivity.EXTRA_ERROR) as Exception?)
    }
}
