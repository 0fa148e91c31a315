package ru.brilaro.android.common.view.advert

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.model.ads.YandexAdWrapper

/**
 * A list row holding one native ad slot.
 */
data class AdItem(val wrapper: YandexAdWrapper) : UiModel
