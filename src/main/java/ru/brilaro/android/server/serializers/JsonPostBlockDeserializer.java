/*
 * Gson deserializer that picks a concrete post editor block class from the element's type field,
 * then hands the whole element back to the context to be read as that class.
 */
package ru.brilaro.android.server.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.brilaro.android.model.posteditor.PostBlockImageItem;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.posteditor.PostBlockTextItem;
import ru.brilaro.android.model.posteditor.PostBlockType;
import ru.brilaro.android.model.posteditor.PostBlockVideoFileItem;
import ru.brilaro.android.model.posteditor.PostBlockVideoItem;

/**
 * Builds the editor block class that the block's "type" names; the whole element is read into it.
 */
public class JsonPostBlockDeserializer implements JsonDeserializer<PostBlockItem> {

    @Override
    public PostBlockItem deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The type is read through the context, so PostBlockType's own Gson mapping decides the
        // constant; a missing or unmatched value gives null, and a non-object element throws.
        PostBlockType type = context.deserialize(element.getAsJsonObject().get("type"), PostBlockType.class);
        // Failing here keeps an unreadable block from dropping silently into the text branch
        // below.
        if (type == null) {
            throw new JsonParseException("Unknown block type: " + element.getAsJsonObject().get("type"));
        }
        switch (type) {
            case IMAGE:
                return context.deserialize(element, PostBlockImageItem.class);
            case VIDEO:
                return context.deserialize(element, PostBlockVideoItem.class);
            case VIDEO_FILE:
                return context.deserialize(element, PostBlockVideoFileItem.class);
            // Every type value without its own case is read as PostBlockTextItem, so a constant
            // added to PostBlockType without a case lands here.
            default:
                return context.deserialize(element, PostBlockTextItem.class);
        }
    }
}
