/*
 * Builds UserPostsFlowArgs from the user name extra, and a missing key yields an empty name.
 */
package ru.brilaro.android.feature.flow_user_posts

import android.os.Bundle

fun Bundle.fromBundle() = UserPostsFlowArgs(
    getString("ru.brilaro.android.EXTRA_USER_NAME").orEmpty()
)
