package ru.brilaro.android.data

/**
 * Base for request bodies; each subclass must supply id, token and hash.
 */
abstract class BrilaroRequest {
    /** Id приложения */
    abstract val id: String
    /** token приложения */
    abstract val token: String
    /** hash сумма */
    abstract val hash: String
}
