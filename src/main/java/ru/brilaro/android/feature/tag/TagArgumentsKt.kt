/*
 * Writes the tag from TagArguments under one Bundle key and reads it back, falling back to a
 * default when the key is absent or its value is null.
 */
package ru.brilaro.android.feature.tag

import android.os.Bundle

internal fun Bundle.fromBundle(): TagArguments {
    val tag = this.getString("ru.brilaro.android.EXTRA_TAG", "")

    return TagArguments(
        tag = tag,
    )
}

internal fun TagArguments.toBundle(): Bundle {
    return Bundle().apply {
        putString("ru.brilaro.android.EXTRA_TAG", this@toBundle.tag)
    }
}
