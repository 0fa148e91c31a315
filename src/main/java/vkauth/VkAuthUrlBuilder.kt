/*
 * Builds the OAuth authorize URL by appending a fixed set of query parameters to the authorize
 * endpoint. Any exception turns the result into an empty string, so callers must check for that.
 */
package vkauth

import android.net.Uri

object VkAuthUrlBuilder {
    fun buildAuthUrl(): String {
        return try {
            val baseUrl = "https://oauth.vk.com/authorize"
            val params = getAuthParams()

            val builder = Uri.parse(baseUrl).buildUpon()
            // appendQueryParameter encodes each key and value, and the parameters come out in the
            // order mapOf received them.
            params.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }

            builder.build().toString()
        } catch (_: Exception) {
            ""
        }
    }

    private fun getAuthParams(): Map<String, String> {
        val appId = "YOUR_VK_APP_ID"
        // redirect_uri must match what VkAuthWebViewClient.isAuthRedirectUrl accepts, and
        // response_type token returns the result after '#', where handleAuthRedirect reads it.
        return mapOf(
            "client_id" to appId,
            "scope" to "offline",
            "redirect_uri" to "https://oauth.vk.com/blank.html",
            "response_type" to "token",
            "display" to "mobile",
            "v" to "5.90",
            "revoke" to "1"
        )
    }
}
