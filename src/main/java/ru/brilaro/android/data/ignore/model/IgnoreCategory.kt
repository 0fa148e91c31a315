/*
 * Maps each ignore category to the string held in its type.
 */
package ru.brilaro.android.data.ignore.model

enum class IgnoreCategory(val type: String) {
    All("all"),
    User("simple-user"),
    Tag("simple-tag"),
    Community("simple-community"),
    Keyword("simple-keyword")
}
