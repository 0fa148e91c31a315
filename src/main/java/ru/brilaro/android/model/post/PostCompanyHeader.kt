/*
 * Mutable holder of whether companies are shown, hidden by default.
 */
package ru.brilaro.android.model.post

data class PostCompanyHeader(var isCompaniesVisible : Boolean = false)
