/*
 * Serializable carousel with reassignable images, optional text blocks and a title.
 */
package ru.brilaro.android.model

import java.io.Serializable

data class CarouselData(
	val blocks : List<String>? = null,
	var carouselImages : List<ImageData>,
	val title : String? = null
): Serializable
