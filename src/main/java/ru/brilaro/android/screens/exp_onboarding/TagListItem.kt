/*
 * Holds one interest tag's display name and whether the user has selected it.
 */
package ru.brilaro.android.screens.exp_onboarding

data class TagListItem(
    val name: String,
    val isSelected: Boolean
)
