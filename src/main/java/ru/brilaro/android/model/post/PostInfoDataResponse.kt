/*
 * Gson reads JSON keys v and e into nullable views and emoji fields.
 */
package ru.brilaro.android.model.post

import com.google.gson.annotations.SerializedName

data class PostInfoDataResponse(@SerializedName("v") val viewsCount: Int?, @SerializedName("e") val emodji: PostEmodjiResponse?)
