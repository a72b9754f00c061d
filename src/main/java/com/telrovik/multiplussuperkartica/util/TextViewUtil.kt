/*
 * Renders HTML into TextViews and WebViews and shows or hides validation-error views. The
 * click-aware variants route every link tap to an onClicked callback instead of the default
 * handling. The WebView versions do this by intercepting navigation in a WebViewClient, and the
 * TextView versions do it by swapping each URLSpan for a ClickableSpan. All TextView variants set
 * the hyper_link color and LinkMovementMethod, without which links would not react to taps.
 */
package com.telrovik.multiplussuperkartica.util

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.URLImageParser
import com.google.android.material.textview.MaterialTextView

fun MaterialTextView.applyValidationError(validationError: String) {
    visibility = View.VISIBLE
    text = validationError
}


/**
 * Only hides the view; the previous error text stays until applyValidationError replaces it.
 */
fun MaterialTextView.removeValidationError() {
    visibility = View.GONE
}

@JvmName("applyValidationErrorOf")
fun applyValidationError(textView: MaterialTextView, validationError: String) =
    textView.applyValidationError(validationError)

@JvmName("removeValidationErrorOf")
fun removeValidationError(textView: MaterialTextView) = textView.removeValidationError()

/**
 * A null content is shown as empty text.
 */
@JvmName("setHtmlContentOf")
fun setHtmlContent(textView: TextView, content: String?, context: Context) =
    textView.setHtmlContent(content ?: "", context)

fun TextView.setHtmlContent(content: String, context: Context) {
    // Compact mode separates block elements with single line breaks.
    text = Html.fromHtml(
        content,
        Html.FROM_HTML_MODE_COMPACT
    )
    setLinkTextColor(context.getColor(R.color.hyper_link))
    movementMethod = LinkMovementMethod.getInstance()
}


fun WebView.setHtmlContentWithClick(
    content: String,
    context: Context,
    onClicked: ((String) -> Unit)? = null
) {
    // Returning true cancels every navigation inside the WebView and hands the URL to onClicked;
    // with no callback a tap does nothing.
    class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            onClicked?.invoke(request.url.toString())
            return true
        }
    }

    webViewClient = MyWebViewClient()
    loadDataWithBaseURL(
        "file:///android_asset/",
        "<html><head><style>@font-face {font-family: poppins; " +
                "src: url('file:///android_asset/fonts/poppins_regular.ttf');} " +
                "img {width: 100%; height: auto;} " + // images scale to the view width
                "body {font-family: poppins; margin: 0; padding: 0; font-size: 14px;}</style></head><body>$content</body></html>",
        "text/html",
        "utf-8",
        null
    )
}


/**
 * Builds the same page and link interception as WebView.setHtmlContentWithClick.
 */
fun WebView.setNotificationHtmlContentWithClick(
    content: String,
    context: Context,
    onClicked: ((String) -> Unit)? = null
) {
    class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            onClicked?.invoke(request.url.toString())
            return true
        }
    }

    webViewClient = MyWebViewClient()
    loadDataWithBaseURL(
        "file:///android_asset/",
        "<html><head><style>@font-face {font-family: poppins; " +
                "src: url('file:///android_asset/fonts/poppins_regular.ttf');} " +
                "img {width: 100%; height: auto;} " + // images scale to the view width
                "body {font-family: poppins; margin: 0; padding: 0; font-size: 14px;}</style></head><body>$content</body></html>",
        "text/html",
        "utf-8",
        null
    )
}


fun TextView.setHtmlContentWithClick(
    content: String,
    context: Context,
    onClicked: ((String) -> Unit)? = null
) {
    text = Html.fromHtml(
        content,
        Html.FROM_HTML_MODE_COMPACT
    )

    // Replace every URLSpan in the text with a ClickableSpan
    val spannableString = SpannableStringBuilder.valueOf(text)
    val spannableStringLength = spannableString.length
    // getSpans returns a snapshot array, so spans can be added and removed while looping over it.
    val spans = spannableString.getSpans(0, spannableStringLength, URLSpan::class.java)

    for (urlSpan in spans) {
        val start = spannableString.getSpanStart(urlSpan)
        val end = spannableString.getSpanEnd(urlSpan)
        // The new span's onClick sends the original URLSpan's url to onClicked; with no callback
        // the tap does nothing.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(urlSpan.url)
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Removing the URLSpan leaves the ClickableSpan alone on that range, so LinkMovementMethod
        // cannot trigger the URLSpan's default opening of the link.
        spannableString.removeSpan(urlSpan)
    }
    // The edited builder is assigned back so the view shows the replaced spans.
    text = spannableString

    setLinkTextColor(context.getColor(R.color.hyper_link))
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setHtmlContentWithClickAndImageParser(
    content: String,
    context: Context,
    parser: URLImageParser,
    onClicked: ((String) -> Unit)? = null
) {
    // This overload parses in legacy mode and asks parser for a drawable for each img tag; link
    // handling below matches setHtmlContentWithClick.
    text = Html.fromHtml(
        content,
        parser,
        null
    )

    // Replace every URLSpan in the text with a ClickableSpan
    val spannableString = SpannableStringBuilder.valueOf(text)
    val spannableStringLength = spannableString.length
    val spans = spannableString.getSpans(0, spannableStringLength, URLSpan::class.java)

    for (urlSpan in spans) {
        val start = spannableString.getSpanStart(urlSpan)
        val end = spannableString.getSpanEnd(urlSpan)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(urlSpan.url)
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.removeSpan(urlSpan)
    }
    text = spannableString

    setLinkTextColor(context.getColor(R.color.hyper_link))
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setColorFromHex(hex: String) {
    // parseColor accepts forms like #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
    // anything it cannot parse.
    setTextColor(Color.parseColor(hex))
}
