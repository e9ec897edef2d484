package com.sytanix.peru

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays the video named by the "video_id" extra through YouTube's embed page in a WebView.
 */
class PlayActivity : AppCompatActivity() {

    /**
     * The suppression covers enabling JavaScript below, which the embedded player runs on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // A missing extra appends the text "null" to the path.
        webView.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra("video_id"))
    }
}
