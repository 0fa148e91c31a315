/*
 * Holds one video's deserialized metadata and chooses which of its encoded variants to play. A
 * variant counts only when it has a non-empty url and a positive size. getMinimumWeightFormat
 * builds an ordered url list on first use and caches it, while getSmallSizeVideoFormat picks a
 * single variant. Both check whether the device supports AV1, and both write the shared
 * minimumWeightFormat field.
 */
package ru.brilaro.android.model

import com.google.gson.annotations.SerializedName

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.text.TextUtils
import android.util.Pair

import java.io.Serializable

class VideoData : Serializable {

    var av1: VideoFormat? = null
        private set

    @SerializedName("dash_webm")
    var dashWebm: VideoFormat? = null
        private set
    var duration = 0
        private set
    var fid = 0
        private set
    var height = 0
        private set
    var hls: VideoFormat? = null
        private set

    @SerializedName("img_size")
    var imgSize: ArrayList<Int>? = null
        private set

    @SerializedName("is_muted")
    var isMuted = false
        private set
    var mp4: VideoFormat? = null
        private set

    // Falls back to the image size, then to width/height, then to 1 when no ratio was given
    var ratio: Float? = null
        get() = field ?: if (imgSize != null && imgSize!!.size == 2) {
            // For imgSize [1280, 720] this gives about 1.78; a list of any other length falls
            // through to width and height.
            imgSize!![0].toFloat() / imgSize!![1]
        } else if (width != 0 && height != 0) {
            width.toFloat() / height
        } else 1f
        private set

    var thumb: String? = null
        private set
    var url: String? = null
        private set
    var webm: VideoFormat? = null
        private set
    var width = 0
        private set

    /**
     * Cache of variant urls filled by calculateMinimumWeightFormat; once it holds entries it is
     * reused and never rebuilt.
     */
    private val minimumWeightUrlList = mutableListOf<String>()
    /**
     * mp4 is still null when this initializer runs, so the field starts null until a selection
     * method assigns it.
     */
    private var minimumWeightFormat: VideoFormat? = mp4

    private fun calculateMinimumWeightFormat() {
        val videoFormatList = mutableListOf<Pair<Int, String>>()
        var minSize = -1

        val isAv1Supported = isSupportAv1()
        // AV1 is considered only when some device codec declares the AV1 MIME type.
        if (isAv1Supported && !isAv1Empty()) {
            val size = av1!!.size
            minSize = size
            minimumWeightFormat = av1
            videoFormatList.add(Pair(av1!!.size, av1!!.url))
        }

        if (!isWebmEmpty()) {
            val size = webm!!.size
            if (minSize == -1 || minSize > size) {
                minSize = size
                minimumWeightFormat = webm
            }
            videoFormatList.add(Pair(webm!!.size, webm!!.url))
        }

        if (!isMp4Empty()) {
            // mp4 replaces the current pick only when it is strictly smaller, so ties keep av1 or
            // webm.
            if (minSize != -1) {
                if (minSize > mp4!!.size) {
                    minimumWeightFormat = mp4
                }
            } else {
                minimumWeightFormat = mp4
            }
            videoFormatList.add(Pair(mp4!!.size, mp4!!.url))
        }

        // Sorts ascending by size: with webm 300 and mp4 200 the order becomes mp4, then webm.
        videoFormatList.sortBy { it.first }

        // Streaming formats are put in front of the progressive ones sorted by size
        val offset = if (!isDashWebmEmpty()) {
            videoFormatList.add(0, Pair(dashWebm!!.size, dashWebm!!.url))
            1
        } else if (!isHlsEmpty()) {
            videoFormatList.add(0, Pair(hls!!.size, hls!!.url))
            1
        } else 0

        // With both streams present, hls goes right after dashWebm, giving dashWebm, hls, then the
        // rest. When no progressive variant exists the list has size 1, so hls lands at index 0,
        // before dashWebm.
        if (!isDashWebmEmpty() && !isHlsEmpty()) {
            videoFormatList.add(if (videoFormatList.size > offset) offset else 0, Pair(hls!!.size, hls!!.url))
        }

        minimumWeightUrlList.clear()
        minimumWeightUrlList.addAll(videoFormatList.map { it.second })
    }

    /**
     * Scans every codec the platform reports, decoders and encoders alike, on each call.
     */
    private fun isSupportAv1(): Boolean {
        val videoCodecInfo = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.filter {
            for (i in it.supportedTypes.indices) {
                if (it.supportedTypes[i] == "video/av01") {
                    return@filter true
                }
            }
            return@filter false
        }.getOrNull(0)
        return videoCodecInfo != null
    }

    /**
     * size is an index into the cached list. Index 0 gives a streaming url when one exists, else
     * the smallest progressive url, and an index past the end returns null. When no variant is
     * usable the list stays empty and is rebuilt on every call.
     */
    fun getMinimumWeightFormat(size: Int): String? {
        if (minimumWeightUrlList.isEmpty()) {
            calculateMinimumWeightFormat()
        }
        return if (size < minimumWeightUrlList.size) minimumWeightUrlList[size] else null
    }

    /**
     * Repeats the progressive size comparison, then lets dashWebm, or failing that hls, override
     * it regardless of size. When every variant is empty it returns the field's prior value, which
     * starts null.
     */
    fun getSmallSizeVideoFormat(): VideoFormat? {
        var minSize = -1

        val isAv1Supported = isSupportAv1()
        if (isAv1Supported && !isAv1Empty()) {
            val size = av1!!.size
            minSize = size
            minimumWeightFormat = av1
        }

        if (!isWebmEmpty()) {
            val size = webm!!.size
            if (minSize == -1 || minSize > size) {
                minSize = size
                minimumWeightFormat = webm
            }
        }

        if (!isMp4Empty()) {
            if (minSize != -1) {
                if (minSize > mp4!!.size) {
                    minimumWeightFormat = mp4
                }
            } else {
                minimumWeightFormat = mp4
            }
        }

        if (!isDashWebmEmpty()) {
            val size = dashWebm!!.size
            minimumWeightFormat = dashWebm
        }

        if (!isHlsEmpty()) {
            if (isDashWebmEmpty()) {
                val size = hls!!.size
                minimumWeightFormat = hls
            }
        }
        return minimumWeightFormat
    }

    fun isAv1Empty(): Boolean {
        return isVideoFormatEmpty(av1)
    }

    fun isDashWebmEmpty(): Boolean {
        return isVideoFormatEmpty(dashWebm)
    }

    fun isHlsEmpty(): Boolean {
        return isVideoFormatEmpty(hls)
    }

    fun isMp4Empty(): Boolean {
        return isVideoFormatEmpty(mp4)
    }

    fun isVideoFormatEmpty(videoFormat: VideoFormat?): Boolean {
        // TextUtils.isEmpty treats both a null and an empty url as empty.
        return videoFormat == null || TextUtils.isEmpty(videoFormat.url) || videoFormat.size <= 0
    }

    fun isWebmEmpty(): Boolean {
        return isVideoFormatEmpty(webm)
    }
}
