/*
 * Saves a list of communities to a disk-cache file across instance-state saves and restores it,
 * putting only a numeric key into the Bundle. The key field links both methods: saving creates it
 * once, and restoring reads it back, so later saves write under the same file name.
 */
package ru.brilaro.android.model;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.briletec.server.DiskCache;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;
import com.briletec.utils.IoUtils;

import java.util.ArrayList;

import ru.brilaro.android.model.communities.Communities;
import ru.brilaro.android.model.communities.Community;

public class CommunitiesState {
    private long key = 0;

    public Communities restoreInstanceState(@NonNull Bundle bundle) {
        key = bundle.getLong("communities");
        String key = "communities" + this.key;
        Communities communities =
            SerializerProvider.get(JsonSerializer.class).read(IoUtils.openFileReader(DiskCache.getInstance().getFile(key)), Communities.class);
        // The cache entry is removed after reading, so a second restore from the same key finds no
        // file.
        DiskCache.getInstance().remove(key);
        return communities;
    }

    public void saveInstanceState(Bundle outState, ArrayList<Community> data) {
        // The key is created once and reused for later saves
        if (key == 0) {
            key = System.currentTimeMillis();
        }
        outState.putLong("communities", key);
        SerializerProvider.get(JsonSerializer.class).write(data, IoUtils.openFileWriter(DiskCache.getInstance().reserve("communities" + key, 24 * 60 * 60 * 1000,
            ".cache")));
    }
}
