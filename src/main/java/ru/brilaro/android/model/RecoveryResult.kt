/*
 * Serializable holder for a single nullable session_id string.
 */
package ru.brilaro.android.model

import java.io.Serializable

data class RecoveryResult(val session_id : String?): Serializable
