/*
 * Holds a comment's HTML text with its attached images and videos, writes them to and reads them
 * from an Android Parcel, and turns them into a flat list of display blocks. The companion's `to`
 * splits the text into text and quote blocks through `getTextBlocks`, then adds media blocks.
 * Parsed text blocks are shared across calls in a companion map keyed by the exact text and held
 * by weak references. That map is a plain mutable map with no locking.
 */
package ru.brilaro.android.data.comment.model

import android.os.Parcel
import android.os.Parcelable

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node

import java.lang.ref.WeakReference

import ru.brilaro.android.common.utils.HtmlTextParser
import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.data.media.model.ImageData
import ru.brilaro.android.data.media.model.VideoDetailsData

data class CommentData(
    val text: String,
    val images: List<ImageData>,
    val videos: List<VideoDetailsData>,
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them: text, image count, images, video
     * count, videos. Changing one side alone misaligns the stream. readString()!! throws if the
     * string slot holds null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<ImageData>().apply {
            // The count written just before the list decides how many items are read, and a count
            // of 0 gives an empty list.
            repeat(parcel.readInt()) {
                add(ImageData.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<VideoDetailsData>().apply {
            repeat(parcel.readInt()) {
                add(VideoDetailsData.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * Each list is preceded by its size so the reading constructor knows how many items follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(images.size)
        images.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Sentinel for no comment. Because data-class equality compares fields, any instance with
         * empty text and two empty lists equals it, and `to` returns an empty list for it.
         */
        val EMPTY = CommentData("", emptyList(), emptyList())

        /**
         * The raw comment text is the key. Values are weak references, so a parsed list can be
         * collected once nothing else holds it.
         */
        private val textBlockListCacheMap = mutableMapOf<String, WeakReference<List<CommentBlockItem>>>()

        // Splits the comment HTML into plain text blocks and quote blocks
        private fun getTextBlocks(text: String): List<CommentBlockItem> {
            // Only the body's top-level children are checked, so a blockquote nested inside
            // another element stays in the text buffer.
            val nodes: List<Node> = Jsoup.parse(text).body().childNodes()
            val list = mutableListOf<CommentBlockItem>()
            // Gathers the raw HTML of consecutive non-quote nodes so they parse together into one
            // Text block.
            var buffer = ""

            for (node in nodes) {
                val html = node.outerHtml()!!
                if (html.isEmpty()) continue

                // The tag match ignores case. A quote first flushes the pending buffer, so blocks
                // keep document order. For example, "a<blockquote>q</blockquote>b" gives Text(a),
                // Quote(q), Text(b).
                if (node is Element && node.tagName().lowercase() == "blockquote") {
                    if (buffer.isNotBlank()) {
                        val parsed = HtmlTextParser.parse(buffer)
                        // A buffer whose markup parses to blank text adds no block.
                        if (parsed.isNotBlank()) {
                            list.add(CommentBlockItem.Text(parsed))
                        }
                        buffer = ""
                    }
                    // Uses the quote's inner HTML, without the blockquote tag itself. The Quote is
                    // added even if its parsed text is blank.
                    val quote = HtmlTextParser.parse(node.html())
                    list.add(CommentBlockItem.Quote(quote))
                } else {
                    buffer += html
                }
            }

            // Flushes any text that follows the last quote.
            if (buffer.isNotBlank()) {
                val parsed = HtmlTextParser.parse(buffer)
                if (parsed.isNotBlank()) {
                    list.add(CommentBlockItem.Text(parsed))
                }
            }

            return list
        }

        fun to(commentData: CommentData): List<CommentBlockItem> {
            if (commentData == EMPTY) return emptyList()
            // Drops entries whose lists were already collected, so dead keys do not pile up in the
            // map.
            textBlockListCacheMap.values.removeIf { it.get() == null }

            val blocks = mutableListOf<CommentBlockItem>()
            val text = commentData.text
            val images = commentData.images
            val videos = commentData.videos

            if (text.isNotBlank()) {
                // A live cached list is copied into the new result, so each call returns its own
                // list.
                val cached = textBlockListCacheMap[text]?.get()
                if (cached != null) {
                    blocks.addAll(cached)
                } else {
                    // Blank text is neither parsed nor cached.
                    val processed = getTextBlocks(text)
                    textBlockListCacheMap[text] = WeakReference(processed)
                    blocks.addAll(processed)
                }
            }

            if (images.isNotEmpty()) {
                images.forEach {
                    // A GIF is detected by a case-sensitive ".gif" suffix on either URL. For a GIF
                    // the small URL becomes url, while a still image uses small as the preview and
                    // large as url.
                    val block = if (it.large.endsWith(".gif") || it.small.endsWith(".gif")) {
                        CommentBlockItem.Media.Gif(
                            thumbnailWidth = it.imgSize.getOrNull(0) ?: 0,
                            thumbnailHeight = it.imgSize.getOrNull(1) ?: 0,
                            previewUrl = it.animation.previewUrl,
                            url = it.small,
                            gifByte = it.animation.formats.gif,
                            mp4Byte = it.animation.formats.mp4,
                            webmByte = it.animation.formats.webm,
                        )
                    } else {
                        CommentBlockItem.Image(
                            thumbnailWidth = it.imgSize.getOrNull(0) ?: 0,
                            thumbnailHeight = it.imgSize.getOrNull(1) ?: 0,
                            previewUrl = it.small,
                            url = it.large,
                        )
                    }
                    // Images are appended in list order after all text and quote blocks.
                    blocks.add(block)
                }
            }

            if (videos.isNotEmpty()) {
                videos.forEach {
                    // Every video is built with isSiteFile and isMuted off, and its url goes to
                    // videoUrl.
                    blocks.add(
                        CommentBlockItem.Media.Video(
                            thumbnailWidth = it.width,
                            thumbnailHeight = it.height,
                            previewUrl = it.previewUrl,
                            isSiteFile = false,
                            duration = it.duration,
                            videoUrl = it.url,
                            isMuted = false
                        )
                    )
                }
            }

            // The order is always text and quote blocks first, then images, then videos, wherever
            // the media sit relative to the text.
            return blocks
        }


        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CommentData> = Creator()
    }

    class Creator : Parcelable.Creator<CommentData> {
        override fun createFromParcel(parcel: Parcel): CommentData {
            return CommentData(parcel)
        }

        override fun newArray(size: Int): Array<CommentData?> {
            return arrayOfNulls(size)
        }
    }
}
