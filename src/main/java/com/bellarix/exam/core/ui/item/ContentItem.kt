/*
 * Shows a list row whose body is a bundled HTML page in a WebView, and pushes the item's title
 * into that page once it loads. bind shows a progress overlay, configures the WebView and loads
 * the page. It then installs a client that hides the overlay, passes the title to the page's
 * script and decides where clicked links open.
 */
package com.bellarix.exam.core.ui.item

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bellarix.exam.R
import com.bellarix.exam.core.ui.list.BaseBindableItem
import com.bellarix.exam.databinding.ItemContentBinding

import org.json.JSONObject

class ContentItem(
    val title: String, val context: Context?
) : BaseBindableItem<ItemContentBinding>() {

    override fun bind(viewBinding: ItemContentBinding, position: Int) {
        viewBinding.llProgressBar.root.visibility = View.VISIBLE
        viewBinding.webView.webViewClient = WebViewClient()
        viewBinding.webView.settings.defaultTextEncodingName = "utf-8"
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.settings.useWideViewPort = true
        viewBinding.webView.setLayerType(View.LAYER_TYPE_NONE, null)
        viewBinding.webView.isFocusable = false
        viewBinding.webView.isFocusableInTouchMode = false
        viewBinding.webView.loadUrl("file:///android_asset/content.html")
        // Page loading is asynchronous, so this client replaces the plain one before the page
        // finishes and receives its callbacks.
        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                viewBinding.llProgressBar.root.visibility = View.GONE
                // The title is wrapped as JSON before encoding; for example, "Hi" becomes
                // {"data":"Hi"}.
                val objectOneTimer = JSONObject().apply {
                    put("data", title)
                }
                // Payload is Base64-encoded so it can be passed safely inside the JS string literal
                val data = objectOneTimer.toString().toByteArray().let {
                    Base64.encodeToString(it, Base64.NO_WRAP)
                }
                // Calls the page's showContent function with the encoded text as its argument.
                val js = "javascript:showContent('$data');"
                viewBinding.webView.loadUrl(js)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Links to bundled assets stay in the WebView, and any other URL is handed to an
                // external viewer.
                if (request.url.toString().contains("android_asset")) {
                    return false
                } else {

                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        request.url
                    )
                    // If the context is null, nothing opens, but returning true still stops the
                    // WebView from navigating.
                    context?.startActivity(intent)
                    return true
                }

            }
        }
    }

    override fun initializeViewBinding(view: View): ItemContentBinding = ItemContentBinding.bind(view)

    override fun getLayout(): Int {
        return R.layout.item_content
    }

    override fun shouldDrawDivider(): Boolean {
        return false
    }
}
