/*
 * Converts CommunityFlowArgs to and from a Bundle under one string key, and a missing or null name
 * reads back as an empty string.
 */
package ru.brilaro.android.feature.flow_community

import android.os.Bundle

fun Bundle.fromBundle(): CommunityFlowArgs {
    return CommunityFlowArgs(
        name = getString("ru.brilaro.android.EXTRA_v_NAME").orEmpty()
    )
}

fun CommunityFlowArgs.toBundle(): Bundle {
    return Bundle().apply {
        putString("ru.brilaro.android.EXTRA_v_NAME", this@toBundle.name)
    }
}
