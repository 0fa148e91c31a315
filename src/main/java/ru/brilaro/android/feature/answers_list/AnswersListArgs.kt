/*
 * Puts answers-list input data into a Bundle under the "data" key and reads it back out.
 */
package ru.brilaro.android.feature.answers_list

import android.os.Bundle
import android.os.Parcelable

/**
 * A missing entry, or one of another Parcelable type, falls back to the default input rather than
 * failing.
 */
internal fun Bundle.getInputData(): AnswersListInputData =
    this.getParcelable<Parcelable>("data") as? AnswersListInputData
        ?: AnswersListInputData.default

internal fun AnswersListInputData.toBundle(): Bundle =
    Bundle().apply { putParcelable("data", this@toBundle) }
