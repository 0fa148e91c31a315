/*
 * Holds two separate integer ids, id and user_id, with a name.
 */
package ru.brilaro.android.model.user

data class CompanyUser(
    val id:Int,
    val name: String,
    val user_id: Int
)
