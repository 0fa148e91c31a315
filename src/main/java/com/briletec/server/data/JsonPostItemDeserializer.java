/*
 * Gson deserializer that turns a post item JSON object into a concrete PostItem subclass. A static
 * table, filled once when the class loads, maps each item type to a class. The type is read from
 * the object's "type" field, and the whole element is then handed back to the Gson context as the
 * chosen class.
 */
package com.briletec.server.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import ru.brilaro.android.model.post.PostCarouselItem;
import ru.brilaro.android.model.post.PostEmptyItem;
import ru.brilaro.android.model.post.PostImageItem;
import ru.brilaro.android.model.post.PostItem;
import ru.brilaro.android.model.post.PostItemType;
import ru.brilaro.android.model.post.PostTextItem;
import ru.brilaro.android.model.post.PostVideoItem;
import ru.brilaro.android.model.post.PostVoteItem;

public class JsonPostItemDeserializer implements JsonDeserializer<PostItem> {

    /**
     * A TreeMap orders enum keys by declaration order, and looking up a null key throws
     * NullPointerException, which happens when "type" is absent.
     */
    private static Map<PostItemType, Class> POST_ITEM_MAP = new TreeMap<PostItemType, Class>();

    static {
        POST_ITEM_MAP.put(PostItemType.IMAGE, PostImageItem.class);
        POST_ITEM_MAP.put(PostItemType.VIDEO, PostVideoItem.class);
        POST_ITEM_MAP.put(PostItemType.TEXT, PostTextItem.class);
        // HTML and SEPARATOR reuse the text item class; keys stay unique but values may repeat.
        POST_ITEM_MAP.put(PostItemType.HTML, PostTextItem.class);
        POST_ITEM_MAP.put(PostItemType.SEPARATOR, PostTextItem.class);
        POST_ITEM_MAP.put(PostItemType.VOTE, PostVoteItem.class);
        POST_ITEM_MAP.put(PostItemType.CAROUSEL, PostCarouselItem.class);
        POST_ITEM_MAP.put(PostItemType.EMPTY, PostEmptyItem.class);
    }

    // Picks the concrete item class from the "type" field and deserializes the whole element into it
    @Override
    public PostItem deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PostItemType type = (PostItemType) context.deserialize(element.getAsJsonObject().get("type"), PostItemType.class);
        Class itemClass = POST_ITEM_MAP.get(type);

        // Any type constant left out of the table above ends here.
        if (itemClass == null) {
            throw new RuntimeException("Unknown class: " + type);
        }

        // The full element, including its "type" field, is deserialized again with the concrete
        // class.
        return (PostItem) context.deserialize(element, itemClass);
    }
}
