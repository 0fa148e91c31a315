/*
 * Keeps one shared pair of serializers, built on first use, JSON first and then form, and routes
 * reads and writes to one of them. The static read and write choose a serializer by content type
 * and pass the reader or writer on to that serializer's abstract read or write, which each
 * subclass implements.
 */
package com.briletec.server.serializers;

import java.io.Reader;
import java.io.Writer;

/**
 * A serializer for one family of content types, and the registry that picks the serializer of a
 * content type. JSON is the default for an unknown or missing content type.
 */
public abstract class SerializerProvider {

    private static SerializerProvider[] serializers;

    /**
     * Synchronized so that two threads calling this first at the same time cannot each build an
     * array; after that, every call gets the same array and instances.
     */
    private static synchronized SerializerProvider[] all() {
        if (serializers == null) {
            serializers = new SerializerProvider[]{new JsonSerializer(), new FormSerializer()};
        }
        return serializers;
    }

    @SuppressWarnings("unchecked")
    public static <T extends SerializerProvider> T get(Class<T> type) {
        for (SerializerProvider serializer : all()) {
            // Returns the first registered serializer whose class is the given one or a subclass
            // of it, and null when there is none.
            if (type.isInstance(serializer)) return (T) serializer;
        }
        return null;
    }

    private static SerializerProvider forContentType(String contentType) {
        if (contentType != null) {
            for (SerializerProvider serializer : all()) {
                for (String type : serializer.getContentTypes()) {
                    // This is a prefix match, so a content type with parameters after the base
                    // type, such as one ending in "; charset=utf-8", still matches. Array order
                    // breaks ties, so JSON is tried before form.
                    if (contentType.startsWith(type)) return serializer;
                }
            }
        }
        return get(JsonSerializer.class);
    }

    public static <T> T read(String contentType, Reader reader, Class<T> type) {
        return forContentType(contentType).read(reader, type);
    }

    public static void write(String contentType, Object data, Writer writer) {
        forContentType(contentType).write(data, writer);
    }

    public abstract String[] getContentTypes();

    public abstract <T> T read(Reader reader, Class<T> type);

    public abstract void write(Object data, Writer writer);
}
