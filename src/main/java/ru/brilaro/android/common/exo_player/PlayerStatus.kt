/*
 * Maps playback state codes 1–4, which are Media3's idle, buffering, ready and ended, to named
 * statuses. Any other code becomes Unknown.
 */
package ru.brilaro.android.common.exo_player

enum class PlayerStatus {
    Idle,
    Buffering,
    Ready,
    Ended,
    Unknown;

    companion object {
        fun fromCode(code: Int): PlayerStatus =
            when (code) {
                1 -> Idle
                2 -> Buffering
                3 -> Ready
                4 -> Ended
                else -> Unknown
            }
    }
}
