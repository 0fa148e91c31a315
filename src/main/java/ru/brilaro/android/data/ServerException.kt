/*
 * Cancellation-type exception carrying server text and code; getMessage stays null, so read
 * messageText.
 */
package ru.brilaro.android.data

import java.util.concurrent.CancellationException

class ServerException: CancellationException {
    val messageText: String
    val messageCode: Int

    constructor(message: String, code: Int) {
        this.messageText = message
        this.messageCode = code
    }
}
