/*
 * Uses plain string equality for identity and content, so an edited keyword is removed and
 * re-inserted rather than rebound.
 */
package ru.brilaro.android.feature.ignore_settings.view

import androidx.recyclerview.widget.DiffUtil

/**
 * Keywords are their own identity.
 */
class IgnoreKeywordListDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
