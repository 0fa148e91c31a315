/*
 * Watches a WebView that runs the login flow and reports the outcome through three callbacks. Both
 * page starts and overridable navigations go through handleAuthRedirect. It recognises the blank
 * redirect page and reads the access token and user id from the URL fragment. Finished pages go to
 * onPageLoaded, and load errors in the main frame go to onError. initVkSdk sets a fixed "ru"
 * language for the SDK and does not depend on any client instance.
 */
package vkauth

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig

class VkAuthWebViewClient(
    private val onPageLoaded: (url: String) -> Unit,
    private val onAuthReady: (token: String, userId: Long) -> Unit,
    private val onError: (error: String) -> Unit
) : WebViewClient() {

    companion object {
        @JvmStatic
        fun initVkSdk(context: Context) {
            VK.setConfig(
                VKApiConfig(
                    context = context,
                    langProvider = { "ru" }
                )
            )
        }
    }

    /**
     * Values are not URL-decoded and later duplicate keys overwrite earlier ones. Pieces without
     * '=' are dropped, and "a=b=c" keeps only a→b. An empty query gives an empty map; a null query
     * gives null.
     */
    private fun parseQueryParams(query: String?): Map<String, String>? {
        if (query == null) return null

        val params = query.split("&")
        val map = HashMap<String, String>(params.size)
        for (param in params) {
            val splitParam = param.split("=")
            if (splitParam.size > 1) {
                map[splitParam[0]] = splitParam[1]
            }
        }
        return map
    }

    private fun handleAuthRedirect(data: String?): Boolean {
        if (data == null || !isAuthRedirectUrl(data)) {
            return false
        }

        val token = data.substring(data.indexOf("#") + 1)
        val params = parseQueryParams(token)

        // A missing, empty or non-digit user_id becomes 0 instead of throwing.
        val userId = params?.get("user_id")?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toLong() ?: 0L
        // A missing token still triggers onAuthReady, with an empty string.
        val accessToken = params?.get("access_token") ?: ""

        onAuthReady(accessToken, userId)
        return true
    }

    private fun isAuthRedirectUrl(data: String): Boolean {
        val uri = try {
            Uri.parse(data)
        } catch (_: Exception) {
            return false
        }
        // Scheme and host are compared ignoring case, but the path must match exactly; the query
        // and fragment are not checked.
        return "https".equals(uri.scheme, ignoreCase = true) &&
            "oauth.vk.com".equals(uri.host, ignoreCase = true) &&
            uri.path == "/blank.html"
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The result is ignored here; this only lets the redirect be caught as soon as its load
        // begins.
        handleAuthRedirect(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded(url ?: "")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true stops the WebView from loading the redirect page. A null request becomes
        // the string "null", which has no scheme and so is rejected.
        return handleAuthRedirect(request?.url.toString())
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleAuthRedirect(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Errors in subresources are ignored; a null request is still reported.
        if (request?.isForMainFrame == false) return
        onError(error?.description?.toString() ?: "")
    }
}
