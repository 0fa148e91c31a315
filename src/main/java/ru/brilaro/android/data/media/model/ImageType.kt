/*
 * Names image kinds by integer code and converts codes back, falling back to NONE for null or
 * unknown codes.
 */
package ru.brilaro.android.data.media.model

enum class ImageType(val code: Int) {
    SIMPLE(1),
    FRAGMENT(2),
    ANIMATED(3),
    NONE(-1);

    companion object {
        fun convert(integer: Int?): ImageType = when (integer) {
            1 -> SIMPLE
            2 -> FRAGMENT
            3 -> ANIMATED
            else -> NONE
        }
    }

}
