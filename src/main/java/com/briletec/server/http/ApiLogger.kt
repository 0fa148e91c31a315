package com.briletec.server.http

import okhttp3.logging.HttpLoggingInterceptor
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import logging.AppLog

class ApiLogger: HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Messages containing U+FFFD, the replacement for undecodable bytes, are dropped entirely.
        if (message.contains("\ufffd")) return

        if (!message.startsWith("{") && !message.startsWith("["))
            AppLog.Logger.log(message)
        else
            try {
                val json = JsonParser().parse(message)
                val prettyJson: String = GsonBuilder().setPrettyPrinting().create().toJson(json)
                AppLog.Logger.log(prettyJson)
            }
            catch (e: JsonSyntaxException) { AppLog.Logger.log(message) }
    }
}
