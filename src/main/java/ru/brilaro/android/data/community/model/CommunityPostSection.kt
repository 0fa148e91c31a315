/*
 * Maps three post section options to lowercase string codes held in code.
 */
package ru.brilaro.android.data.community.model

enum class CommunityPostSection(val code: String) {
    NEW("new"),
    BEST("best"),
    HOT("hot")
}
