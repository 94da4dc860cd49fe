/*
 * Shows a web page in a WebView and returns a request id to the activity that started it. The
 * caller passes the address in EXTRA_URL, and JavaScript and DOM storage are enabled before it
 * loads. The WebViewClient checks each navigation. The first URL that carries a requestId query
 * parameter puts that value in the result intent under REQUEST_ID with RESULT_OK, and the activity
 * finishes.
 */
package com.peldetro.walkers.app

import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.peldetro.walkers.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    companion object {
        const val EXTRA_URL = "extra_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Get the URL from the intent
        val url = intent.getStringExtra(EXTRA_URL) ?: ""

        // Enable JavaScript and DOM storage
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        // Only the redirect that carries a requestId ends the auth flow; any other navigation
        // (a consent step, an internal redirect) loads in the web view
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val urlString = request?.url.toString()

                    // Retrieve the request ID from the redirect URI
                    val requestId = request?.url?.getQueryParameter("requestId") ?: return false

                    onTwitterAuthSuccess(requestId)
                    view?.loadUrl(urlString)
                    return true // Return true to indicate the URL is handled

            }
        }

        // Load the given URL
        binding.webView.loadUrl(url)
    }

    private fun onTwitterAuthSuccess(requestId: String?) {
        val resultIntent = Intent().apply {
            putExtra("REQUEST_ID", requestId)
        }
        // The caller reads the id from REQUEST_ID. Leaving the screen with back instead keeps the
        // default canceled result.
        setResult(RESULT_OK, resultIntent)
        finish() // Close the WebViewActivity
    }
}
