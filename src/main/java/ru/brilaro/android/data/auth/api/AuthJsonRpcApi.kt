/*
 * Builds JSON-RPC requests for login, registration and password recovery and sends them through
 * the shared client. Each suspend method chooses a method name and a response type and passes its
 * request to execute. execute copies the request's fields into params by checking the request's
 * runtime type. The suspend methods return a function rather than a response, so nothing is sent
 * until the caller invokes that function.
 */
package ru.brilaro.android.data.auth.api

import com.google.gson.reflect.TypeToken

import jsonrpc.JsonRpcRequest

import java.lang.reflect.Type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.brilaro.android.data.ResultJsonResponse
import ru.brilaro.android.data.UserShortDataJsonResponse

class AuthJsonRpcApi(
    val client: BrilaroJsonRpcClient,
) {
    companion object {
        /**
         * Method names placed in the request's method field.
         */
        const val AUTH_PATH = "user.auth"
        const val REGISTER_PATH = "user.register"
        const val PASSWORD_RECOVERY_PATH = "user.password.recovery"
    }

    // Fills the request params according to the concrete request type and sends it
    fun execute(request: Any, method: String, type: Type): Any? {
        // A request that matches none of the four types below is still sent, with the method name
        // and no params.
        val builder = JsonRpcRequest.builder()
        builder.method(method)
        (request as? UserPasswordRecoveryRequest)?.let { param ->
            if (param.phone.orEmpty().isNotEmpty()) {
                builder.param("phone", param.phone.orEmpty())
            }
            if (param.email.orEmpty().isNotEmpty()) {
                builder.param("email", param.email.orEmpty())
            }
            // Only true is sent, as the string "true"; false and null leave the param out.
            if (param.use_telegram == true) {
                builder.param("use_telegram", param.use_telegram.toString())
            }
        }
        (request as? PasswordRecoveryRequest)?.let { params ->
            builder.param("session_id", params.session_id)
            builder.param("confirm_code", params.confirm_code)
            builder.param("password", params.password)
        }
        (request as? UserRegisterRequest)?.let { param ->
            builder.param("username", param.username)
            builder.param("password", param.password)
            if (param.phone.orEmpty().isNotEmpty()) {
                builder.param("phone", param.phone.orEmpty())
            }
            if (param.email.orEmpty().isNotEmpty()) {
                builder.param("email", param.email.orEmpty())
            }
            // These are added whenever they are non-null. Unlike phone and email, an empty string
            // is still sent.
            param.register_id?.let { builder.param("register_id", it) }
            param.confirm_code?.let { builder.param("confirm_code", it) }
        }
        (request as? UserAuthRequest)?.let { param: UserAuthRequest ->
            builder.param("user_name", param.user_name)
            builder.param("password", param.password)
        }
        // Returns the response's data unchanged. Callers cast it with as?, so any other type
        // becomes null.
        return client.send(builder.build(), type).data
    }

    /**
     * withContext covers only building the lambda. The network call runs on whichever thread later
     * invokes it.
     */
    suspend fun authUser(request: UserAuthRequest): () -> UserShortDataJsonResponse? = withContext(Dispatchers.IO) {
        {
            val responseType = object : TypeToken<List<UserShortDataJsonResponse>>() {}.type
            execute(request, AUTH_PATH, responseType) as? UserShortDataJsonResponse
        }
    }

    suspend fun registerUser(
        request: UserRegisterRequest,
    ): () -> UserShortDataJsonResponse? = withContext(Dispatchers.IO) {
        {
            val responseType = object : TypeToken<List<UserShortDataJsonResponse>>() {}.type
            execute(request, REGISTER_PATH, responseType) as? UserShortDataJsonResponse
        }
    }

    suspend fun passwordRecovery(
        request: UserPasswordRecoveryRequest,
    ): () -> PasswordRecoveryJsonResponse? = withContext(Dispatchers.IO) {
        {
            val responseType = object : TypeToken<List<PasswordRecoveryJsonResponse>>() {}.type
            execute(request, PASSWORD_RECOVERY_PATH, responseType) as? PasswordRecoveryJsonResponse
        }
    }

    suspend fun confirmPasswordRecovery(
        request: PasswordRecoveryRequest,
    ): () -> ResultJsonResponse? = withContext(Dispatchers.IO) {
        {
            val responseType = object : TypeToken<List<ResultJsonResponse>>() {}.type
            execute(request, PASSWORD_RECOVERY_PATH, responseType) as? ResultJsonResponse
        }
    }
}
