/*
 * Sends OkHttp log lines to the default logger and pretty-prints those that parse as JSON. Lines
 * containing the Unicode replacement character, left where bytes could not be decoded as text, are
 * dropped.
 */
package com.briletec.server.http

import okhttp3.logging.HttpLoggingInterceptor
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

class ApiLogger: HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (message.contains("\ufffd")) return

        if (!message.startsWith("{") && !message.startsWith("["))
            HttpLoggingInterceptor.Logger.DEFAULT.log(message)
        else
            try {
                // A line that only starts like JSON and fails to parse is logged raw by the catch
                // below.
                val json = JsonParser().parse(message)
                val prettyJson: String = GsonBuilder().setPrettyPrinting().create().toJson(json)
                HttpLoggingInterceptor.Logger.DEFAULT.log(prettyJson)
            }
            catch (e: JsonSyntaxException) { HttpLoggingInterceptor.Logger.DEFAULT.log(message) }
    }
}
