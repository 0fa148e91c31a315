/*
 * Wraps a request body so that its bytes are gzip-compressed as they are written, keeping its
 * content type.
 */
package ru.brilaro.android.clickhouse

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestBody(private val body: RequestBody?) : RequestBody() {

    override fun contentType(): MediaType? = body?.contentType()

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        body?.writeTo(gzipSink)
        // Closing writes the gzip trailer and also closes the sink that was passed in. A null body
        // yields an empty gzip stream.
        gzipSink.close()
    }
}
