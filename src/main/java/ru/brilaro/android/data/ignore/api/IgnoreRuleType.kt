/*
 * Maps each rule kind to a string; every kind except All uses the convoluted- prefix.
 */
package ru.brilaro.android.data.ignore.api

enum class IgnoreRuleType(val type: String) {
    All("all"),
    User("convoluted-user"),
    Tag("convoluted-tag"),
    Community("convoluted-community"),
    Keyword("convoluted-keyword"),
}
