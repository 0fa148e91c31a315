/*
 * Tells a list differ whether two ad items are the same entry and whether their contents changed.
 * Only pairs where both items are AdItem are treated as the same type.
 */
package ru.brilaro.android.common.view.advert

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class YandexAdDiffCallback : UniversalDiffCallback<AdItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean = oldItem is AdItem && newItem is AdItem
    override fun itemsTheSame(oldItem: AdItem, newItem: AdItem): Boolean {
        // Two items match when their wrapper adId values are equal and neither has nativeAdInfo,
        // or when both carry nativeAdInfo with equal adId. If one nativeAdInfo is null and the
        // other is not, the items never match, even when the wrapper ids agree.
        return if ((oldItem.wrapper.adId == newItem.wrapper.adId) &&
            (oldItem.wrapper.nativeAdInfo == null && newItem.wrapper.nativeAdInfo == null)
        )
            true
        else {
            if (oldItem.wrapper.nativeAdInfo != null &&
                newItem.wrapper.nativeAdInfo != null &&
                oldItem.wrapper.nativeAdInfo?.adId == newItem.wrapper.nativeAdInfo?.adId
            )
                true
            else
                false
        }
    }

    /**
     * Relies on AdItem equality, so every compared property must be equal.
     */
    override fun contentsTheSame(oldItem: AdItem, newItem: AdItem): Boolean = oldItem == newItem
}
