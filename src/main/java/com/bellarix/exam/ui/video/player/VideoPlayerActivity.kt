/*
 * Plays a video by loading an HTML template from string resources into a WebView with JavaScript
 * enabled, after putting the intent's video id into it and logging a watched_video analytics
 * event. A WebViewClient shows the progress bar while a page loads and hides it when loading ends.
 * A WebChromeClient moves the player's fullscreen view into a separate container, hides the main
 * layout and sets the window fullscreen. It undoes all three when the player leaves fullscreen.
 * The toolbar's Up button acts as back.
 */
package com.bellarix.exam.ui.video.player

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bellarix.exam.R
import com.bellarix.exam.databinding.ActivityVideoPlayerBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideoPlayerBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Assigned only when the player enters fullscreen with a FrameLayout. onHideCustomView removes
     * it, so that callback relies on an earlier show having assigned it.
     */
    lateinit var fullscreenView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseAnalytics = Firebase.analytics
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle("")

        // A missing extra becomes the text "null" through toString, and that text is then logged
        // and put into the page.
        val intentVideoId=intent.getStringExtra("videoId").toString()
        firebaseAnalytics.logEvent("watched_video") {
            param("video_id",intentVideoId)
        }
        // Replaces every ":videoId" in the template, so an id of "abc" appears at each
        // placeholder.
        val getData = getString(R.string.video_player_html).replace(":videoId",intentVideoId)
        // These default clients are replaced further down. The progress-bar client replaces this
        // WebViewClient, and the client installed by fullscreenMode replaces this WebChromeClient.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadData(getData, "text/html", "utf-8")

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }
        }

        fullscreenMode()
    }

    // Moves the web player's custom view into the fullscreen container and back.
    private fun fullscreenMode() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)

                // Only a FrameLayout is moved into the container. Any other view leaves the layout
                // and window flags as they were.
                if (view is FrameLayout) {
                    fullscreenView = view

                    binding.fullScreenContainer.addView(fullscreenView)
                    binding.fullScreenContainer.visibility = View.VISIBLE
                    binding.mainContainer.visibility = View.GONE
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                binding.fullScreenContainer.removeView(fullscreenView)
                binding.fullScreenContainer.visibility = View.GONE
                binding.mainContainer.visibility = View.VISIBLE
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
