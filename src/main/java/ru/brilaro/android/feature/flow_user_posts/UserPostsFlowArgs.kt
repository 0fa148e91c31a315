package ru.brilaro.android.feature.flow_user_posts

/**
 * Input of the user posts flow: whose posts to show.
 */
data class UserPostsFlowArgs(val userName: String)
