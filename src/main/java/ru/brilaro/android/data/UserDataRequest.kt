/*
 * Holds one user id as the payload of a request.
 */
package ru.brilaro.android.data

data class UserDataRequest(
        val user_id: Int
)
