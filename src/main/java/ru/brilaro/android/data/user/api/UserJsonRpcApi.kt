/*
 * Sends user calls through a JSON-RPC client rather than the REST endpoints. Each public method
 * builds a lambda around a call to execute and returns it without running it. When the lambda is
 * run, execute sets the RPC method name, copies the fields of known request types into string
 * params, sends the request and returns the data part. The caller then gets the data cast to the
 * expected response type.
 */
package ru.brilaro.android.data.user.api

import jsonrpc.JsonRpcRequest
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.brilaro.android.data.ResultJsonResponse
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient

@StabilityInferred(parameters = 0)
class UserJsonRpcApi(
    val client: BrilaroJsonRpcClient
) {

    // Returns a deferred call that performs the request when invoked
    suspend fun getSocialNetworkMigrate(request: SocialNetworkMigrateRequest) =
        withContext(Dispatchers.Default) {
            {
                // The safe cast gives null instead of throwing when the returned data is not this
                // type.
                execute(
                    request,
                    GET_SOCIAL_NETWORK_MIGRATE,
                    object : TypeToken<List<SocialNetworkMigrateJsonResponse>>() {}.type
                ) as? SocialNetworkMigrateJsonResponse
            }
        }

    suspend fun setUserNotifications(request: UserNotificationsRequest) =
        withContext(Dispatchers.Default) {
            {
                execute(
                    request,
                    SET_USER_NOTIFICATIONS_PATH,
                    object : TypeToken<List<ResultJsonResponse>>() {}.type
                ) as? ResultJsonResponse
            }
        }

    private fun execute(data: Any, path: String, type: Type): Any? {
        val builder = JsonRpcRequest.builder()
        builder.method(path)
        // Params are chosen by runtime type, so a request of any other type is sent with only a
        // method name.
        if (data is UserNotificationsRequest) {
            // Each value is sent as its string form, so a user_id of 42 becomes "42".
            builder.param("user_id", data.user_id.toString())
            builder.param("subs_user_id", data.subs_user_id.toString())
            builder.param("is_notify", data.is_notify.toString())
        }
        if (data is SocialNetworkMigrateRequest) {
            builder.param("user_id", data.user_id.toString())
        }
        return client.send(builder.build(), type).data
    }

    companion object {
        const val SET_USER_NOTIFICATIONS_PATH = "user.subs.notification.set"
        const val GET_SOCIAL_NETWORK_MIGRATE = "social.network.migrate.get"
    }
}
