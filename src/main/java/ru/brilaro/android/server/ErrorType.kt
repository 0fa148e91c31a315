package ru.brilaro.android.server

/**
 * Kind of a server error shown through [ServerError].
 */
enum class ErrorType {
    Internal,
    Technical,
    ServerTechnical,
    Unknown
}
