/*
 * Loads the page named by the intent extra into a WebView with JavaScript and DOM storage enabled.
 * If the extra is missing or empty, it shows a short toast instead, and nothing is returned to the
 * caller.
 */
package com.peldetro.walkers.app

import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.peldetro.walkers.R

class WebViewScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_screen)
        val webView = findViewById<WebView>(R.id.webView)
        // Get the URL passed from the previous activity
        val url = intent.getStringExtra("EXTRA_URL")
        Log.e("WebViewScreen", "Received URL: $url")
        // Load the URL into WebView
        if (!url.isNullOrEmpty()) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.loadUrl(url)
        } else {
            // Show an error if the URL is missing or empty
            Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
        }

    }
}
