/*
 * Parcelable playback position, buffered position and duration; duration defaults to C.TIME_UNSET.
 */
package ru.brilaro.android.common.exo_player

import android.os.Parcelable
import androidx.media3.common.C
import kotlinx.parcelize.Parcelize

@Parcelize
data class Position(
    val position: Long = 0L,
    val bufferedPosition: Long = 0L,
    val duration: Long = C.TIME_UNSET,
) : Parcelable
