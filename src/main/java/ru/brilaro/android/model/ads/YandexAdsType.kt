/*
 * Three ad kinds; toAdType maps each to the same-named AdType.
 */
package ru.brilaro.android.model.ads

enum class YandexAdsType {
    FEED,
    COMMENTS,
    UNDER_POST
}
