/*
 * Builds a form body in two passes over the same params: calculateLength adds up the bytes that
 * write will produce, and write sends them to the stream it was given. Both turn params into a map
 * with asMap and build each part with the same helpers, so they agree while the map's order and
 * files stay unchanged between the calls. For Uri values, HttpHelper's context must be set, since
 * the content resolver reads them.
 */
package multipart;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.briletec.server.http.HashFieldStrategy;
import com.briletec.server.http.HttpHelper;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.utils.IoUtils;
import com.briletec.utils.ObjectMapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import strategies.FormFieldsStrategy;

/**
 * Writes request params as a multipart/form-data body with the fixed boundary of the legacy
 * requests: a File or content Uri value becomes a file part, any other value a text part (an enum
 * as its serialized name).
 */
public class MultipartWriter {

    /**
     * Every part starts with a line of "--" followed by this value, and the body ends with "--",
     * this value, then "--".
     */
    public static final String BOUNDARY = "731585a800ab43229f520cdc49452eb3";
    private static final String CRLF = "\r\n";
    /**
     * Picks the keys when a params object that is not a Map is turned into a map.
     */
    private static final FormFieldsStrategy NAMES = new FormFieldsStrategy(true);
    /**
     * Gives enum values the names the JSON serializer uses, for text parts.
     */
    private static final HashFieldStrategy ENUM_NAMES = new HashFieldStrategy(JsonSerializer.class);

    private final OutputStream out;

    public MultipartWriter(OutputStream out) {
        this.out = out;
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> asMap(Object params) {
        // A Map is used as it stands; anything else, null included, goes to ObjectMapUtils.toMap,
        // and both callers treat a null result as a body with only the closing line.
        return params instanceof Map ? (Map<Object, Object>) params : ObjectMapUtils.toMap(params, NAMES);
    }

    private static boolean isFile(Object value) {
        return value instanceof File || value instanceof Uri;
    }

    private static String fileName(Object value) {
        if (value instanceof File) return ((File) value).getName();
        String name = ((Uri) value).getLastPathSegment();
        return name != null ? name : "file";
    }

    private static String mimeType(Object value) {
        if (value instanceof Uri && HttpHelper.getContext() != null) {
            String type = HttpHelper.getContext().getContentResolver().getType((Uri) value);
            if (type != null) return type;
        }
        String name = fileName(value);
        // The extension is lowercased, so "photo.JPG" looks up "jpg"; a name with no dot looks up
        // an empty extension, and an unmatched extension falls back to application/octet-stream.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    private static String text(Object value) {
        // A null value becomes an empty text part rather than being left out.
        if (value == null) return "";
        if (ObjectMapUtils.isEnumValue(value)) return ObjectMapUtils.enumName((Enum) value, ENUM_NAMES);
        return value.toString();
    }

    private static byte[] header(Object key, Object value) {
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(BOUNDARY).append(CRLF);
        sb.append("Content-Disposition: form-data; name=\"").append(key).append('"');
        if (isFile(value)) {
            sb.append("; filename=\"").append(fileName(value)).append('"').append(CRLF);
            sb.append("Content-Type: ").append(mimeType(value)).append(CRLF);
        } else {
            sb.append(CRLF);
        }
        sb.append(CRLF);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] footer() {
        return ("--" + BOUNDARY + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A missing File reports 0 through File.length; for a Uri, no descriptor or any exception,
     * such as a null context, gives -1.
     */
    private static long fileLength(Object value) {
        if (value instanceof File) return ((File) value).length();
        try (AssetFileDescriptor fd = HttpHelper.getContext().getContentResolver().openAssetFileDescriptor((Uri) value, "r")) {
            return fd != null ? fd.getLength() : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    private static InputStream open(Object value) throws IOException {
        if (value instanceof File) return new FileInputStream((File) value);
        return HttpHelper.getContext().getContentResolver().openInputStream((Uri) value);
    }

    /**
     * Byte length of the body that {@link #write(Object)} writes, or -1 when a file's length is not
     * known.
     */
    public static long calculateLength(Object params) {
        Map<Object, Object> map = asMap(params);
        // Worked example: one text param k = "ab" gives an 80-byte header, 2 bytes of value and a
        // 2-byte CRLF, plus the 38-byte closing line, 122 bytes in all.
        long length = footer().length;
        if (map == null) return length;
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            length += header(entry.getKey(), value).length + CRLF.length();
            if (isFile(value)) {
                long fileLength = fileLength(value);
                // One file of unknown length makes the whole body length unknown, so the loop
                // stops here.
                if (fileLength < 0) return -1;
                length += fileLength;
            } else {
                // Counts UTF-8 bytes, not characters, to match what write sends: "é" counts as 2.
                length += text(value).getBytes(StandardCharsets.UTF_8).length;
            }
        }
        return length;
    }

    public void write(Object params) throws IOException {
        Map<Object, Object> map = asMap(params);
        if (map != null) {
            for (Map.Entry<Object, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                out.write(header(entry.getKey(), value));
                if (isFile(value)) {
                    InputStream in = open(value);
                    try {
                        // Files are copied in 8 KB chunks rather than loaded whole.
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        // The input is closed even if copying fails; the output stream stays open
                        // for its owner.
                        IoUtils.closeQuietly(in);
                    }
                } else {
                    out.write(text(value).getBytes(StandardCharsets.UTF_8));
                }
                // Ends each part's content before the next boundary line.
                out.write(CRLF.getBytes(StandardCharsets.UTF_8));
            }
        }
        out.write(footer());
        out.flush();
    }
}
