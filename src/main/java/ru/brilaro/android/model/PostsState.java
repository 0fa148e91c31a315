/*
 * Keeps feed data across instance-state saves. The data is written to a disk cache file, and only
 * that file's numeric key is stored in the Bundle. restoreInstanceState reads the file back, then
 * removes it.
 */
package ru.brilaro.android.model;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.briletec.server.DiskCache;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;
import com.briletec.utils.IoUtils;

public class PostsState {

    /**
     * Zero means no file has been reserved yet. The first save uses the current time, and later
     * saves reuse that key and write to the same entry name.
     */
    private long key = 0;

    public FeedData restoreInstanceState(@NonNull Bundle savedInstanceState) {
        key = savedInstanceState.getLong("feed");
        FeedData result = null;
        result = SerializerProvider.get(JsonSerializer.class).read(IoUtils.openFileReader(DiskCache.getInstance().getFile("feed" + key)), FeedData.class);
        // The entry is removed right after it is read, so each saved copy is restored once.
        DiskCache.getInstance().remove("feed" + key);
        return result;
    }


    public void saveInstanceState(Bundle saveState, FeedData data) {
        if (key == 0)
            key = System.currentTimeMillis();
        saveState.putLong("feed", key);
        // cached for one day
        SerializerProvider.get(JsonSerializer.class).write(data, IoUtils.openFileWriter(DiskCache.getInstance().reserve("feed" + key, 1000 * 60 * 60 * 24, ".cache")));
    }
}
