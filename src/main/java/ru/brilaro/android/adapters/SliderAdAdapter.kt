/*
 * Shows a list of Yandex native ads in a slider. The experiment flag is fixed at construction and
 * chooses one holder class and one layout for every item. The list starts empty and is filled
 * through RecyclerArrayAdapter. On each bind the holder learns whether it is the only ad and
 * receives a new wrapper that holds only the item's nativeAdInfo.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ads.AdListener
import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.ads.YandexSliderAdExpHolder
import ru.brilaro.android.adapters.holders.ads.YandexSliderAdHolder
import ru.brilaro.android.model.ads.YandexAdWrapper

class SliderAdAdapter(context: Context, private val isAdSliderBannerExperiment: Boolean, private val adListener: AdListener)
    : RecyclerArrayAdapter<YandexAdWrapper>(context, ArrayList()) {

    override fun getItemViewType(position: Int): Int {
        // The view type is a layout id and is the same for every position. onCreateViewHolder
        // ignores it and checks the flag again.
        return if (isAdSliderBannerExperiment) {
            R.layout.item_yandex_slider_ad_exp_holder
        } else R.layout.item_yandex_slider_ad_holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isAdSliderBannerExperiment) {
            // A holder of the wrong class is left unbound.
            if (holder !is YandexSliderAdExpHolder) return
            val adItem = getItem(position)
            // When the list holds exactly one ad, the holder is told it is the only one.
            holder.setIsSingleAd(itemCount == 1)
            // The fresh wrapper carries only nativeAdInfo, which is null when getItem returns
            // null.
            val yandexAd = YandexAdWrapper()
            yandexAd.nativeAdInfo = (adItem?.nativeAdInfo)
            holder.update(yandexAd)
        } else {
            if (holder !is YandexSliderAdHolder) return
            val adItem = getItem(position)
            holder.setIsSingleAd(itemCount == 1)
            val yandexAd = YandexAdWrapper()
            yandexAd.nativeAdInfo = (adItem?.nativeAdInfo)
            holder.update(yandexAd)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isAdSliderBannerExperiment) YandexSliderAdExpHolder(parent, null, adListener)
        else YandexSliderAdHolder(parent, null, adListener)
    }
}
