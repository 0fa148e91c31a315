/*
 * A post item that holds an optional carousel id and its CarouselData, both null by default, and
 * can be passed around as Serializable.
 */
package ru.brilaro.android.model.post

import android.content.Context
import java.io.Serializable
import ru.brilaro.android.model.CarouselData
import ru.brilaro.android.model.posteditor.PostBlockItem

data class PostCarouselItem(
    val id: String? = null,
    val data: CarouselData? = null
) : PostItem(), Serializable {
    override fun convertToBlock(context: Context?): PostBlockItem {
        TODO("add the logic, after implementing adding carousel images from android app's redactor")
    }
}
