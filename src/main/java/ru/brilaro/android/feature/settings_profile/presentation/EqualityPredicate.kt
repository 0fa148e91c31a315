/*
 * String predicate that returns true only when the old and new values are equal.
 */
package ru.brilaro.android.feature.settings_profile.presentation

private object EqualityPredicate : ((String, String) -> Boolean) {
    override fun invoke(old: String, new: String): Boolean {
        return old == new
    }
}
