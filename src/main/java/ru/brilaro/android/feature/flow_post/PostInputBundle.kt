/*
 * Converts PostFlowArgs to and from a Bundle under one key, reading -1 when the id is absent.
 */
package ru.brilaro.android.feature.flow_post

import android.os.Bundle

fun Bundle.fromBundle(): PostFlowArgs {
    return PostFlowArgs(getInt("ru.brilaro.android.EXTRA_POST_ID", -1))
}

fun PostFlowArgs.toBundle() = Bundle().apply {
    putInt("ru.brilaro.android.EXTRA_POST_ID", postId)
}
