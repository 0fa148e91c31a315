/*
 * Row data for one popular author shown on the community screen.
 */
package ru.brilaro.android.feature.flow_community.presentation

data class AuthorListItem(
    val userId: Int,
    val name: String,
    val avatar: String,
)
