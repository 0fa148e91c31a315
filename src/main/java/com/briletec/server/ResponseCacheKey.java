/*
 * Wraps a response value with a code and a content type, where the code CACHE_CODE means the value
 * is a DiskCache key instead of the data itself. fromCache builds such a key wrapper from an
 * existing cache entry and maps the entry's extension back to a MIME type. store writes the value
 * to DiskCache, with an extension chosen from the content type. getValueAs reads through the cache
 * for key wrappers; otherwise it returns the held value when it is an instance of the class.
 */
package com.briletec.server;

import android.text.TextUtils;

public class ResponseCacheKey {
    // Marks a value that is a key into DiskCache rather than the data itself
    public static int CACHE_CODE = 87435;
    private final int code;
    private final Object value;
    private final String contentType;

    public ResponseCacheKey(int code, Object value, String contentType) {
        this.code = code;
        this.value = value;
        this.contentType = contentType;
    }

    public static ResponseCacheKey fromCache(String key) {
        // Null when DiskCache does not contain the key; an entry stored under ".cache" gets a null
        // content type.
        return DiskCache.getInstance().contains(key) ? new ResponseCacheKey(CACHE_CODE, key, getMimeType(DiskCache.getInstance().getExtension(key))) : null;
    }

    private static String getMimeType(String ext) {
        switch (ext) {
            case ".form":
                return "application/x-www-form-urlencoded";
            case ".xml":
                return "application/xml";
            case ".json":
                return "application/json";
        }
        return null;
    }
    private static String getExtension(String mimeType){
        if(TextUtils.isEmpty(mimeType)){
            return ".cache";
        }
        // "text/xml" is written as ".xml" but read back by getMimeType as "application/xml".
        switch (mimeType){
            case "application/json":
                return ".json";
            case "application/x-www-form-urlencoded":
                return ".form";
            case "text/xml":
            case "application/xml":
                return ".xml";
            default:
                return ".cache";
        }
    }
    public int getCode() {
        return code;
    }

    public String getContentType() {
        return contentType;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValueAs(Class<T> cl) {
        // A key wrapper's value must be a String, since it is cast to the cache key.
        if (isFromCache()) {
            return (T) DiskCache.getInstance().get((String) this.value, cl);
        } else if (this.value != null && cl.isInstance(this.value)) {
            return (T) this.value;
        }
        return null;
    }

    public boolean isFromCache() {
        return code == CACHE_CODE;
    }

    public void store(String file, long expires) {
        DiskCache.getInstance().putObject(file, getValue(), expires, getExtension(contentType));
    }
}
