package ru.brilaro.android.common.view.advert

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.post_list.presentation.CategoryListItem

class YandexAdDiffCallback : UniversalDiffCallback<AdItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean = oldItem is CategoryListItem && newItem is CategoryListItem
    /**
     * Items match when adId is equal and neither has nativeAdInfo, or when both have nativeAdInfo
     * with equal ids; if only one has nativeAdInfo they never match.
     */
    override fun itemsTheSame(oldItem: AdItem, newItem: AdItem): Boolean {
        return if ((oldItem.adInfo().adId == newItem.adInfo().adId) &&
            (oldItem.adInfo().nativeAdInfo == null && newItem.adInfo().nativeAdInfo == null)
        )
            true
        else {
            if (oldItem.adInfo().nativeAdInfo != null &&
                newItem.adInfo().nativeAdInfo != null &&
                oldItem.adInfo().nativeAdInfo?.adId == newItem.adInfo().nativeAdInfo?.adId
            )
                true
            else
                false
        }
    }

    override fun contentsTheSame(oldItem: AdItem, newItem: AdItem): Boolean = oldItem == newItem
}
