package ru.brilaro.android.data.settings.api

import jsonrpc.JsonRpcRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import R3.a_2
import ru.brilaro.android.data.ResultJsonResponse
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import java.lang.reflect.Type

class SettingsApi2(
    private val client: BrilaroJsonRpcClient
) {

    // Fills the call parameters from whichever request type is passed and sends it.
    private fun execute(request: Any, path: String, type: Type): Any? {
        val requestBuilder = JsonRpcRequest.newBuilder()
        requestBuilder.setMethod(path)
        // Each request type has its own independent check, not an else-if chain. An object
        // matching none of them is sent with the method name only and no params.
        if (request is RemoveAccountTypeRequest) {
            requestBuilder.addParam("user_id", request.user_id.toString())
        }
        if (request is RemoveAccountRequest) {
            requestBuilder.addParam("user_id", request.user_id.toString())
            requestBuilder.addParam("confirm_type", request.confirm_type.toString())
            // Optional fields are left out of the call when null, so the server never gets a
            // "null" string for them. confirm_type above is always sent.
            request.confirm_code?.let { requestBuilder.addParam("confirm_code", it.toString()) }
            request.session_id?.let { requestBuilder.addParam("session_id", it) }
            request.password?.let { requestBuilder.addParam("password", it) }
            if (request.confirm_type != null) {
                requestBuilder.addParam("oauth_type", request.oauth_type)
            }
            request.oauth_code?.let { requestBuilder.addParam("oauth_code", it) }
            request.oauth_verifier?.let { requestBuilder.addParam("oauth_verifier", it) }
        }
        if (request is RestoreAccountRequest) {
            requestBuilder.addParam("user_id", request.user_id.toString())
        }
        if (request is RemoveProfileBackgroundRequest) {
            requestBuilder.addParam("user_id", request.user_id.toString())
        }
        if (request is ChangeNameRequest) {
            requestBuilder.addParam("user_id", request.user_id.toString())
            requestBuilder.addParam("password", request.password)
            requestBuilder.addParam("new_username", request.new_username)
        }
        if (request is EmailCheckRequest) {
            requestBuilder.addParam("email", request.email)
        }
        // The result is untyped here. Each caller casts it to its own response class.
        return client.send(requestBuilder.build(), type).result()
    }

    suspend fun changeName(request: ChangeNameRequest) = withContext(Dispatchers.IO) {
        {
            // The as? cast gives null instead of throwing when the result is not a
            // ResultJsonResponse.
            execute(request, CHANGE_NAME_PATH, object : a_2<List<ResultJsonResponse>>() {}.type) as? ResultJsonResponse
        }
    }

    suspend fun checkEmail(request: EmailCheckRequest) = withContext(Dispatchers.IO) {
        {
            // A result that is not a CheckEmailJsonResponse comes back as null through as?.
            execute(request, CHECK_EMAIL_PATH, object : a_2<List<CheckEmailJsonResponse>>() {}.type) as? CheckEmailJsonResponse
        }
    }

    suspend fun removeAccount(request: RemoveAccountRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, REMOVE_ACCOUNT_PATH, object : a_2<List<ResultJsonResponse>>() {}.type) as? ResultJsonResponse
        }
    }

    suspend fun removeProfileBackground(request: RemoveProfileBackgroundRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, REMOVE_PROFILE_BACKGROUND_PATH, object : a_2<List<ResultJsonResponse>>() {}.type) as? ResultJsonResponse
        }
    }

    suspend fun requestRemoveAccountType(request: RemoveAccountTypeRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, REMOVE_ACCOUNT_REQUEST_PATH, object : a_2<List<RemoveAccountTypeJsonResponse>>() {}.type) as? RemoveAccountTypeJsonResponse
        }
    }

    suspend fun restoreAccount(request: RestoreAccountRequest) = withContext(Dispatchers.IO) {
        {
            execute(request, RESTORE_ACCOUNT_PATH, object : a_2<List<ResultJsonResponse>>() {}.type) as? ResultJsonResponse
        }
    }

    private companion object {
        /**
         * These strings are the JSON-RPC method names passed to setMethod. They must match the
         * server's names exactly.
         */
        const val CHANGE_NAME_PATH: String = "settings.username.set"
        const val CHECK_EMAIL_PATH: String = "settings.email.check"
        const val REMOVE_ACCOUNT_PATH: String = "settings.profile.remove"
        /**
         * This is a separate method from the remove call above. Only user_id is sent with it.
         */
        const val REMOVE_ACCOUNT_REQUEST_PATH: String = "settings.profile.remove.request"
        const val REMOVE_PROFILE_BACKGROUND_PATH: String = "settings.background.remove"
        const val RESTORE_ACCOUNT_PATH: String = "settings.profile.restore"
    }
}
