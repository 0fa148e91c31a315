/*
 * Converts CommunityListInputData to and from fragment arguments under one shared key.
 */
package ru.brilaro.android.feature.community_list

import android.os.Bundle

/**
 * A missing key or a value that is not a CommunityListMode falls back to CommunityListMode.All.
 */
fun Bundle.fromBundle() = CommunityListInputData(
    getSerializable("ru.brilaro.android.EXTRA_TYPE") as? CommunityListMode ?: CommunityListMode.All
)

fun CommunityListInputData.toBundle() = Bundle().apply {
    putSerializable("ru.brilaro.android.EXTRA_TYPE", type)
}
