package ru.brilaro.android.data.advertising.api

/**
 * Body of view.save; key identifies the viewed advert.
 */
data class AdViewRequest(
        val key: String
)
