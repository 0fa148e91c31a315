/*
 * Decodes ICY stream metadata into an IcyInfo holding the raw bytes, the stream title and the
 * stream URL. decodeText first tries UTF-8 and falls back to ISO-8859-1, leaving the buffer
 * rewound so that decode can then copy every byte. The text is then scanned for key='value';
 * pairs.
 */
package app.player.metadata;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends SimpleMetadataDecoder {

    /**
     * The lazy groups stop at the first "';", and DOTALL lets values span newlines. For example,
     * "StreamTitle='A - B';StreamUrl='x';" produces two matches.
     */
    private static final Pattern STREAM_INFO_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
    /**
     * Both decoders are reused across calls, so each one is reset after use to clear leftover
     * state.
     */
    private final CharsetDecoder utf8Decoder = Charsets.UTF_8.newDecoder();
    private final CharsetDecoder latin1Decoder = Charsets.ISO_8859_1.newDecoder();

    public IcyMetadataDecoder() {
    }

    /**
     * Returns null only when both charsets fail. The finally blocks rewind the buffer to position
     * 0 on every path.
     */
    private String decodeText(ByteBuffer utf8Buffer) {
        try {
            return this.utf8Decoder.decode(utf8Buffer).toString();
        } catch (CharacterCodingException e) {
            try {
                this.utf8Decoder.reset();
                utf8Buffer.rewind();
                return this.latin1Decoder.decode(utf8Buffer).toString();
            } catch (CharacterCodingException ignored) {
                return null;
            } finally {
                this.latin1Decoder.reset();
                utf8Buffer.rewind();
            }
        } finally {
            this.utf8Decoder.reset();
            utf8Buffer.rewind();
        }
    }

    @Override
    protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        String decodeText = decodeText(byteBuffer);
        // The array size comes from limit(), and get reads from position 0 because decodeText
        // rewound the buffer, so all bytes are copied.
        byte[] rawBytes = new byte[byteBuffer.limit()];
        byteBuffer.get(rawBytes);
        if (decodeText == null) {
            // If the text cannot be decoded, the raw bytes are still kept, with a null title and
            // URL.
            return new Metadata(new IcyInfo(rawBytes, null, null));
        }

        // Walks the key='value'; pairs of the stream info
        Matcher matcher = STREAM_INFO_PATTERN.matcher(decodeText);
        int start = 0;
        String title = null;
        String url = null;

        // find(start) continues after the previous match. Keys are compared case-insensitively,
        // unknown keys are skipped, and a repeated key keeps its last value.
        while (matcher.find(start)) {
            final String key = matcher.group(1);
            final String value = matcher.group(2);

            if (key != null) {
                switch (Ascii.toLowerCase(key)) {
                    case "streamurl":
                        url = value;
                        break;
                    case "streamtitle":
                        title = value;
                        break;
                }
            }
            start = matcher.end();
        }

        return new Metadata(new IcyInfo(rawBytes, title, url));
    }
}
