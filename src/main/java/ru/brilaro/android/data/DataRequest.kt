/*
 * Request body that carries an optional user id in its user_id field.
 */
package ru.brilaro.android.data

data class DataRequest(val user_id: Int?)
