/*
 * Hosts a WebView configured from launch-intent extras: title-bar colours and text, an optional
 * Authorization cookie, WebView settings, and either inline HTML or a URL to load. onCreate sets
 * all of this up before loading, so the cookie and clients are in place for the first request. The
 * title-bar button, the WebView key listener, onKeyDown and onBackPressed each step back through
 * WebView history when possible. Page file-chooser requests open an image picker, and
 * filePathCallback holds the pending callback between onShowFileChooser and onActivityResult.
 */
package cn.mivavel.fastsales.android.plugin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fastsales.phtill.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import utils.StringUtil

class WebViewActivity : Activity() {
    private lateinit var webView: WebView
    private lateinit var titleBar: CommonTitleBar

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Identifies the image-picker result in onActivityResult; the parameter there shadows this
     * field, hence the this. qualifier.
     */
    private val requestCode = 1234 // 自定义请求码
    /**
     * Distinct URLs whose pages have finished loading; it only grows and is used solely to decide
     * when to reset the back icon.
     */
    private val history: ArrayList<String> = ArrayList()
    private lateinit var videoFullView: ViewGroup;

    /**
     * 是否可以后退
     */
    fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    fun openImagePicker() {
        val i = Intent(Intent.ACTION_PICK)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(i, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            // Assumes onShowFileChooser stored a callback before openImagePicker launched the
            // picker.
            val callback = filePathCallback!!
            // resultCode is not consulted: a returned Intent yields a one-element array with its
            // URI, and a null Intent is reported as an empty array.
            if (data != null) {
                val uris: Array<Uri> = arrayOf(data.data!!)
                callback.onReceiveValue(uris)
            } else {
                val uris: Array<Uri> = arrayOf()
                callback.onReceiveValue(uris)
            }
            // Cleared after one answer, so each chooser request is answered exactly once.
            filePathCallback = null
        }
    }

    override fun onBackPressed() {
        if (canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    @SuppressLint("PrivateResource")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.setFormat(PixelFormat.TRANSLUCENT)
        setContentView(R.layout.activity_webview)
        this.titleBar = this.findViewById(R.id.title_bar)
        this.videoFullView = findViewById(R.id.video_fullView)

        // Colour extras are hex without '#', e.g. "FF0000" becomes "#FF0000"; Color.parseColor
        // throws IllegalArgumentException on a malformed value.
        if (!this.intent.getStringExtra("backgroundColor").isNullOrEmpty()) {
            this.titleBar.setBackgroundColor(Color.parseColor("#" + this.intent.getStringExtra("backgroundColor")))
        }
        if (!this.intent.getStringExtra("titleColor").isNullOrEmpty()) {
            this.titleBar.centerTextView?.setTextColor(Color.parseColor("#" + this.intent.getStringExtra("titleColor")))
            this.titleBar.leftImageButton.setColorFilter(Color.parseColor("#" + this.intent.getStringExtra("titleColor")))
        }
        // toggleStatusBarMode is applied only when changeStatus is true.
        if (this.intent.getBooleanExtra("changeStatus", false)) {
            this.titleBar.toggleStatusBarMode()
        }
        this.titleBar.leftImageButton.setImageResource(R.drawable.abc_ic_ab_back_material)
        this.titleBar.centerTextView?.text = this.intent.getStringExtra("title")
        // The left title-bar button mirrors the back key: go back in WebView history, or finish
        // when there is none.
        this.titleBar.setListener { view, action, extra ->
            // 左侧按钮被点击
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        }
        this.webView = this.findViewById(R.id.webView)
        if (!this.intent.getStringExtra("contentColor").isNullOrEmpty()) {
            this.webView.setBackgroundColor(Color.parseColor("#" + this.intent.getStringExtra("contentColor")))
        }
        // Consumes BACK on key-down only while the WebView has focus; all other keys return false
        // and reach the WebView.
        this.webView.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        if (canGoBack()) {
                            webView.goBack()
                        } else {
                            finish()
                        }
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        // The token is set as a cookie named Authorization for the domain extra before any page
        // loads, so the first request can carry it.
        if (StringUtil.isNotEmpty(this.intent.getStringExtra("token"))) {
            val cookieManager = CookieManager.getInstance()

            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(this.intent.getStringExtra("domain"), "Authorization=" + this.intent.getStringExtra("token"))
        }
        this.webView.settings.allowFileAccess = true
        this.webView.settings.allowContentAccess = true
        this.webView.settings.pluginState = WebSettings.PluginState.ON
        this.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // JavaScript and DOM storage default to on; zoom defaults to off and controls both the
        // zoom buttons and zoom support.
        this.webView.settings.javaScriptEnabled = this.intent.getBooleanExtra("withJavascript", true)
        this.webView.settings.builtInZoomControls = this.intent.getBooleanExtra("withZoom", false)
        this.webView.settings.setSupportZoom(this.intent.getBooleanExtra("withZoom", false))
        this.webView.settings.domStorageEnabled = this.intent.getBooleanExtra("withLocalStorage", true)
        // A missing userAgent extra passes null, which WebView treats as a request for its default
        // agent.
        this.webView.settings.userAgentString = this.intent.getStringExtra("userAgent")
        this.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // With LOAD_NO_CACHE, every load goes to the network instead of the HTTP cache.
        this.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        this.webView.settings.mediaPlaybackRequiresUserGesture = false
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        this.webView.webViewClient = object : WebViewClient() {
            @SuppressLint("PrivateResource")
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 执行一段脚本
                val finishedScript = intent.getStringExtra("finishedScript")
                if (finishedScript != null && finishedScript.isNotEmpty() && view != null) {
                    view.evaluateJavascript(finishedScript) { s ->

                    }
                }

                if (url != null && !history.contains(url)) {
                    history.add(url)
                }
                // The back icon is set again once more than one distinct URL has finished and
                // WebView reports that it can go back.
                if (history.size > 1) {
                    if (view!!.canGoBack()) {
                        titleBar.leftImageButton.setImageResource(R.drawable.abc_ic_ab_back_material)
                    }
                }
                // A non-empty title extra always wins; only otherwise is the page's document.title
                // shown.
                if (intent.getStringExtra("title") != null && intent.getStringExtra("title")!!.isNotEmpty()) {
                    titleBar.centerTextView?.text = intent.getStringExtra("title")!!.trim()
                } else {
                    // 标题为空时，使用网页标题
                    if (view != null) {
                        view.evaluateJavascript("document.title") { value ->
                            if (value != null) {
                                // evaluateJavascript returns a JSON-encoded string, e.g. "\"My
                                // Shop\"", so every double quote is stripped to show My Shop.
                                titleBar.centerTextView?.text = value.trim().replace("\"", "")
                            }
                        }
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // tel: links go to an external dialer through ACTION_VIEW instead of loading in
                // the WebView.
                if (request?.url.toString().startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                    this@WebViewActivity.startActivity(intent)
                    return true
                }
                // Every other URL is loaded in this WebView, and returning true stops WebView from
                // handling it a second time.
                view?.loadUrl(request?.url.toString())
                return true
            }
        }
        this.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // Calling onCustomViewHidden right away tells the page its custom view is gone, so
                // fullscreen content is never shown.
                callback?.onCustomViewHidden()
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is kept until onActivityResult answers it.
                this@WebViewActivity.filePathCallback = filePathCallback
                openImagePicker()
                return true
            }
        }

        val url = intent.getStringExtra("url")
        val html = intent.getStringExtra("html")
        // Inline HTML takes precedence over the url extra and is loaded with no base URL; if
        // neither is given, nothing loads.
        if (html != null && html.isNotEmpty()) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        } else {
            if (url != null && url.isNotEmpty()) {
                webView.loadUrl(url)
            }
        }
    }

    override fun onDestroy() {
        // The page is replaced with an empty document before history is cleared and the WebView
        // destroyed, so content stops first; super.onDestroy runs last.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Reached when the WebView's own key listener has not consumed BACK; with no history, default
     * handling leads on to onBackPressed, which finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (canGoBack()) {
                    webView.goBack()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
