/*
 * Keeps a per-post visit time in a JSON file in the app's files directory, capped at 1000 entries.
 * get reads the map, returns a copy of the previous state or null on a first visit, stamps the
 * current time and rewrites the file on every call. A failed read is caught and treated as an
 * empty map.
 */
package ru.brilaro.android.model.comment;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;
import com.briletec.utils.IoUtils;

import java.io.File;

public class PostStateHelper {
    private static final int MAX_ITEMS_COUNT = 1000;

    private static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static PostState get(Context context, int postId) {
        File file = new File(context.getFilesDir(), "postStates.data");

        StructMap map = null;
        try {
            if (file.exists()) {
                map = SerializerProvider.get(JsonSerializer.class).read(IoUtils.readFileToString(file), StructMap.class);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (map == null) {
            map = new StructMap();
        }

        PostState retPostState = null;
        PostState postState = map.get(postId);
        if (postState == null) {
            postState = new PostState(currentTimeSeconds());
            map.put(postId, postState);
        } else {
            // Copied before the update, so the caller gets the previous visit time.
            retPostState = postState.copy();
            postState.setLastVisitedTime(currentTimeSeconds());
        }

        // ArrayMap orders entries by key hash, and an Integer's hash is its value, so index 0 is
        // the smallest post id, not the oldest visit. The current post is spared.
        if (map.size() > MAX_ITEMS_COUNT) {
            map.removeAt(map.keyAt(0) == postId ? 1 : 0);
        }

        IoUtils.writeFile(file, SerializerProvider.get(JsonSerializer.class).write(map));

        return retPostState;
    }

    private static class StructMap extends ArrayMap<Integer, PostState> {
    }

}
