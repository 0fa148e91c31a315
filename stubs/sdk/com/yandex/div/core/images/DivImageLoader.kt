/*
 * Stand-in for Yandex DivKit (com.yandex.div), a layout renderer that no registry serves.
 * Plain stand-in with only the types and members that the tree names: nothing is rendered, the
 * div view stays empty.
 */
package com.yandex.div.core.images

/** Loads the images of a div; the app hands its own loader in. */
interface DivImageLoader {
    fun loadImage(imageUrl: String, callback: DivImageDownloadCallback): LoadReference

    fun loadImageBytes(imageUrl: String, callback: DivImageDownloadCallback): LoadReference
}
