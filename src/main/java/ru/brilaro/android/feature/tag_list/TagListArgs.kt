/*
 * Converts TagListInputData to and from a fragment arguments Bundle under one key; a missing or
 * non-TagListOrder value reads back as Alphabet.
 */
package ru.brilaro.android.feature.tag_list

import android.os.Bundle

private const val EXTRA_TYPE: String = "ru.brilaro.android.EXTRA_TYPE"

fun fromBundle(bundle: Bundle): TagListInputData {
    return TagListInputData(
        type = bundle.getSerializable(EXTRA_TYPE) as? TagListOrder ?: TagListOrder.Alphabet,
    )
}

fun toBundle(inputData: TagListInputData): Bundle {
    return Bundle().apply {
        putSerializable(EXTRA_TYPE, inputData.type)
    }
}
