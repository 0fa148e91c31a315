/*
 * Email-check outcome: a nullable validity flag and nullable error text.
 */
package ru.brilaro.android.data.settings.api

import java.io.Serializable

data class CheckEmailResponse(
    val is_valid: Boolean?,
    val error_text: String?
): Serializable
