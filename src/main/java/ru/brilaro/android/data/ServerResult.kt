package ru.brilaro.android.data

/**
 * Outcome of a server call that returns only a success flag. EMPTY stands for a call whose
 * response carried nothing.
 */
class ServerResult(val success: Boolean) {
    companion object {
        val EMPTY = ServerResult(false)
    }
}
