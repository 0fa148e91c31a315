/*
 * Four onboarding actions, tag select and remove plus done and skip clicks, each with a type
 * string.
 */
package ru.brilaro.android.clickhouse

enum class OnboardingInteractType(val type: String) {
    Select("tag_select"),
    Remove("tag_remove"),
    Done("click_done"),
    Skip("click_skip")
}
