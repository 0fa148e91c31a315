/*
 * Serializes to and from application/json with one Gson instance built at construction, using
 * separate exclusion strategies for writing and reading. The stream methods always close the
 * reader or writer they are given, even when parsing fails. Errors are printed, and the read
 * methods then return null.
 */
package com.briletec.server.serializers;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.briletec.utils.IoUtils;

import strategies.JsonFieldsStrategy;

import java.io.Reader;
import java.io.Writer;

@Keep
public final class JsonSerializer extends SerializerProvider {

    private static final String[] CONTENT_TYPES = {"application/json"};

    private final Gson gson;

    public JsonSerializer() {
        this.gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new JsonFieldsStrategy(true))
                .addDeserializationExclusionStrategy(new JsonFieldsStrategy(false))
                .create();
    }

    @Override
    public String[] getContentTypes() {
        return CONTENT_TYPES;
    }

    /**
     * A null reader gives null. The reader is closed in the finally block, so the caller cannot
     * reuse it afterwards.
     */
    @Override
    public <T> T read(Reader reader, Class<T> type) {
        T result = null;
        try {
            if (reader != null) {
                result = gson.fromJson(reader, type);
            }
        } catch (Throwable aThrowable) {
            aThrowable.printStackTrace();
            result = null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return result;
    }

    /**
     * A null writer writes nothing. The writer is closed afterwards, so no more output can follow
     * on it.
     */
    @Override
    public void write(Object data, Writer writer) {
        try {
            if (writer != null) {
                gson.toJson(data, writer);
            }
        } catch (Throwable aThrowable) {
            aThrowable.printStackTrace();
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * Unlike the other methods, this one does not catch exceptions from Gson, so they reach the
     * caller.
     */
    public String write(Object data) {
        return gson.toJson(data);
    }

    public <T> T read(JsonElement je, Class<T> type) {
        T result = null;
        try {
            result = gson.fromJson(je, type);
        } catch (Throwable aThrowable) {
            aThrowable.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Parsing failures give null, so null cannot tell a bad input apart from the JSON literal
     * null.
     */
    public <T> T read(String data, Class<T> type) {
        T result = null;
        try {
            result = gson.fromJson(data, type);
        } catch (Throwable aThrowable) {
            aThrowable.printStackTrace();
            result = null;
        }

        return result;
    }
}
