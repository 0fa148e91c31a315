/*
 * Wraps a list of AdvertBlogUser that may be null, not just empty.
 */
package ru.brilaro.android.model.user

data class CompanyUserResponse(
    val list: List<AdvertBlogUser>?
)
