/*
 * Stores search-list arguments in a Bundle and reads them back under the same two keys.
 */
package ru.brilaro.android.feature.search_list

import android.os.Bundle

fun SearchListArgs.toBundle(): Bundle {
    return Bundle().apply {
        putString("ru.brilaro.android.EXTRA_RESULT_KEY", resultKey)
        putSerializable("ru.brilaro.android.EXTRA_TYPE", type)
    }
}

/**
 * Missing or mistyped values fall back to an empty result key and the User type.
 */
fun Bundle.fromBundle(): SearchListArgs {
    return SearchListArgs(
        resultKey = getString("ru.brilaro.android.EXTRA_RESULT_KEY") ?: "",
        type = getSerializable("ru.brilaro.android.EXTRA_TYPE") as? SearchListType
            ?: SearchListType.User,
    )
}
