/*
 * Describes one image by its small and large URLs, an optional size pair and optional animation
 * data. When the animation has a video base and formats, the lightest positive size among webm,
 * mp4 and gif is picked lazily and cached in minimumWeightFormat. gifUrl and kilobytes read that
 * cached choice. nextMinimumWeightFormat steps through a size-sorted list of webm and mp4 URLs.
 */
package ru.brilaro.android.model

import com.google.gson.annotations.SerializedName
import android.text.TextUtils
import android.util.Pair
import java.io.Serializable

class ImageData : Serializable {
    val title: String? = null

    val small: String = ""
    val large: String = ""

    @SerializedName("carousel_id")
    val carouselId: String = ""

    @SerializedName("img_size")
    val imgSize: ArrayList<Int>? = null

    var animation: AnimationData? = null
        private set

    private var minimumWeightFormat: String? = null

    private val minimumWeightUrlList = mutableListOf<String>()

    /**
     * An equal size keeps the format checked first, because later formats must be strictly
     * smaller. Example: webm 300, mp4 200 and gif 250 give .mp4. The list then becomes [video.mp4,
     * video.webm], and gif is never added to it.
     */
    private fun calculateMinimumWeightFormat() {
        if (animation == null) return
        val sizes = mutableListOf<Pair<Int, String>>()
        var minimumWeight = -1
        if (animation!!.formats.webm > 0) {
            minimumWeight = animation!!.formats.webm
            minimumWeightFormat = ".webm"
            sizes.add(Pair(animation!!.formats.webm, ".webm"))
        }
        if (animation!!.formats.mp4 > 0) {
            if (minimumWeight < 0 || animation!!.formats.mp4 < minimumWeight) {
                minimumWeight = animation!!.formats.mp4
                minimumWeightFormat = ".mp4"
            }
            sizes.add(Pair(animation!!.formats.mp4, ".mp4"))
        }
        if (animation!!.formats.gif > 0&& (minimumWeight < 0 || animation!!.formats.gif < minimumWeight)) {
            minimumWeightFormat = ".gif"
        }
        sizes.sortBy { it.first }
        minimumWeightUrlList.clear()
        minimumWeightUrlList.addAll(
            sizes.map {
                "${animation!!.video}${it.second}"
            }
        )
    }

    val gifUrl: String
        get() {
            if (animation != null && animation!!.video != null && animation!!.video!!.isNotEmpty() && animation!!.formats != null) {
                // If the format is still null after calculating, no size was positive, so the
                // calculation reruns on every access and preferLarge is returned.
                if (minimumWeightFormat == null)
                    calculateMinimumWeightFormat()
                return if (minimumWeightFormat == null)
                    preferLarge
                else
                    animation!!.video + minimumWeightFormat
            }
            return preferLarge
        }

    val kilobytes: Int
        get() {
            if (animation != null && animation!!.video != null && animation!!.video!!.isNotEmpty() && animation!!.formats != null) {
                if (minimumWeightFormat == null)
                    calculateMinimumWeightFormat()
                if (minimumWeightFormat == null)
                    return 0
                if (minimumWeightFormat == ".webm")
                    return animation!!.formats.webm
                if (minimumWeightFormat == ".mp4")
                    return animation!!.formats.mp4
                return animation!!.formats.gif
            }
            return 0
        }

    private var currentMinimumFormatIndex = 0

    val nextMinimumWeightFormat : String? get() {
        if (minimumWeightUrlList.isEmpty()) {
            calculateMinimumWeightFormat()
        }
        // The index is raised before it is read, so the first call returns element 1, not the
        // lightest at 0. Past the end, every call returns null.
        currentMinimumFormatIndex++
        return if (currentMinimumFormatIndex < minimumWeightUrlList.size) minimumWeightUrlList[currentMinimumFormatIndex] else null
    }

    val preferLarge get() = if (!TextUtils.isEmpty(large)) large else small

    /**
     * Divides the first entry by the second, e.g. [800, 600] gives about 1.333. Any other size
     * count gives 1.
     */
    val ratio get() = if (imgSize == null || imgSize.size != 2) 1f else imgSize[0].toFloat() / imgSize[1]

    val isAnim get() = animation != null && !TextUtils.isEmpty(animation!!.preview)

    /**
     * True for an animation whose chosen URL ends in .mp4, .webm or .gif. isVideoFormat narrows
     * this to .mp4 and .webm.
     */
    val isGif get() = gifUrl.let { url -> isAnim && (url.endsWith(".mp4") || url.endsWith(".webm") || url.endsWith(".gif")) }

    val isImage get() = preferLarge.let { img -> !isAnim && !TextUtils.isEmpty(img) && !img.endsWith(".gif") }

    val isVideoFormat get() = gifUrl.let { url -> isAnim && (url.endsWith(".mp4") || url.endsWith(".webm")) }
}
