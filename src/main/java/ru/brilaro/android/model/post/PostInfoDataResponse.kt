package ru.brilaro.android.model.post

import O3.c_2

/**
 * Both fields are nullable; callers must handle an absent count or emoji value.
 */
data class PostInfoDataResponse(@c_2("v") val viewsCount: Int?, @c_2("e") val emodji: PostEmodjiResponse?)
