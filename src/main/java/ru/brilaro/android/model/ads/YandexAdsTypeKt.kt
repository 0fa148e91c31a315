/*
 * Maps each YandexAdsType to the same-named AdType; because the when is exhaustive, a new type
 * will not compile until it is mapped.
 */
@file:JvmName("YandexAdsTypeKt")

package ru.brilaro.android.model.ads

import ru.brilaro.android.clickhouse.AdType

fun YandexAdsType.toAdType() = when (this) {
    YandexAdsType.FEED -> AdType.FEED
    YandexAdsType.COMMENTS -> AdType.COMMENTS
    YandexAdsType.UNDER_POST -> AdType.UNDER_POST
}
