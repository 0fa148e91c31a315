/*
 * Builds JSON-RPC calls for account settings actions (renaming, checking an email, removing,
 * restoring and confirming account removal, and removing the profile background) and sends them
 * through the shared client. Each public suspend method hands execute its request, a method name
 * from the companion constants and a Gson type. execute adds parameters based on the request's
 * runtime class, sends the call and returns only the response's data field. Each caller then
 * narrows that value with a safe cast.
 */
package ru.brilaro.android.data.settings.api

import jsonrpc.JsonRpcRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken
import ru.brilaro.android.data.ResultJsonResponse
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import java.lang.reflect.Type

/**
 * Holds no state besides the client, so one instance can serve every settings call.
 */
class SettingsJsonRpcApi(
    private val client: BrilaroJsonRpcClient
) {

    // Fills the call parameters from whichever request type is passed and sends it.
    private fun execute(request: Any, path: String, type: Type): Any? {
        // A new builder per call keeps parameters from one request out of the next.
        val requestBuilder = JsonRpcRequest.builder()
        requestBuilder.method(path)
        // These are separate if checks rather than else-if, so an object matching several types
        // would get all their parameters. Numeric ids go out as strings, so user_id 42 is sent as
        // "42".
        if (request is RemoveAccountTypeRequest) {
            requestBuilder.param("user_id", request.user_id.toString())
        }
        if (request is RemoveAccountRequest) {
            requestBuilder.param("user_id", request.user_id.toString())
            requestBuilder.param("confirm_type", request.confirm_type.toString())
            // Optional fields are added only when non-null, so an absent value is left out of the
            // call instead of being sent as null.
            request.confirm_code?.let { requestBuilder.param("confirm_code", it.toString()) }
            request.session_id?.let { requestBuilder.param("session_id", it) }
            request.password?.let { requestBuilder.param("password", it) }
            if (request.confirm_type != null) {
                requestBuilder.param("oauth_type", request.oauth_type)
            }
            request.oauth_code?.let { requestBuilder.param("oauth_code", it) }
            request.oauth_verifier?.let { requestBuilder.param("oauth_verifier", it) }
        }
        if (request is RestoreAccountRequest) {
            requestBuilder.param("user_id", request.user_id.toString())
        }
        if (request is RemoveProfileBackgroundRequest) {
            requestBuilder.param("user_id", request.user_id.toString())
        }
        if (request is ChangeNameRequest) {
            requestBuilder.param("user_id", request.user_id.toString())
            requestBuilder.param("password", request.password)
            requestBuilder.param("new_username", request.new_username)
        }
        if (request is EmailCheckRequest) {
            requestBuilder.param("email", request.email)
        }
        // The type tells the client how to parse the reply. Only data is returned, and a request
        // of any unlisted type reaches here with just the method name set.
        return client.send(requestBuilder.build(), type).data
    }

    suspend fun changeName(request: ChangeNameRequest) = withContext(Dispatchers.IO) {
        {
            // The safe cast yields null instead of throwing when data is not a ResultJsonResponse.
            execute(request, CHANGE_NAME_PATH, object : TypeToken<List<ResultJsonResponse>>() {}.type) as? ResultJsonResponse
        }
    }

    suspend fun checkEmail(request: EmailCheckRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, CHECK_EMAIL_PATH, object : TypeToken<List<CheckEmailJsonResponse>>() {}.type) as? CheckEmailJsonResponse
        }
    }

    suspend fun removeAccount(request: RemoveAccountRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, REMOVE_ACCOUNT_PATH, object : TypeToken<List<ResultJsonResponse>>() {}.type) as? ResultJsonResponse
        }
    }

    suspend fun removeProfileBackground(request: RemoveProfileBackgroundRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, REMOVE_PROFILE_BACKGROUND_PATH, object : TypeToken<List<ResultJsonResponse>>() {}.type) as? ResultJsonResponse
        }
    }

    suspend fun requestRemoveAccountType(request: RemoveAccountTypeRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, REMOVE_ACCOUNT_REQUEST_PATH, object : TypeToken<List<RemoveAccountTypeJsonResponse>>() {}.type) as? RemoveAccountTypeJsonResponse
        }
    }

    suspend fun restoreAccount(request: RestoreAccountRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, RESTORE_ACCOUNT_PATH, object : TypeToken<List<ResultJsonResponse>>() {}.type) as? ResultJsonResponse
        }
    }

    /**
     * These are the server-side method names passed to JsonRpcRequest.method.
     */
    private companion object {
        const val CHANGE_NAME_PATH: String = "settings.username.set"
        const val CHECK_EMAIL_PATH: String = "settings.email.check"
        const val REMOVE_ACCOUNT_PATH: String = "settings.profile.remove"
        const val REMOVE_ACCOUNT_REQUEST_PATH: String = "settings.profile.remove.request"
        const val REMOVE_PROFILE_BACKGROUND_PATH: String = "settings.background.remove"
        const val RESTORE_ACCOUNT_PATH: String = "settings.profile.restore"
    }
}
