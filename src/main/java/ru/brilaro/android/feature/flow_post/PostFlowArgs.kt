package ru.brilaro.android.feature.flow_post

/**
 * Input of the post flow: the id of the post to open.
 */
data class PostFlowArgs(val postId: Int)
