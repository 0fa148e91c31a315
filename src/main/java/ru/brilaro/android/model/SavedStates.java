/*
 * Maps string keys to fragment saved states and carries them across instance-state saves. The keys
 * go into the Bundle under "bundle". The states are marshalled to bytes and kept in the disk cache
 * for one day under the same name. Restore rebuilds the map only when the key array and the
 * unmarshalled states line up.
 */
package ru.brilaro.android.model;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.briletec.server.DiskCache;

import java.util.HashMap;

import ru.brilaro.android.utils.AppUtils;

public class SavedStates extends HashMap<String, Fragment.SavedState> {

    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {
        // A Bundle without the key means the last save wrote nothing, so there is nothing to
        // restore.
        if (!savedInstanceState.containsKey("bundle")) {
            return;
        }

        byte[] data = DiskCache.getInstance().getBytes("bundle");
        if (data == null)
            return;

        String[] links = savedInstanceState.getStringArray("bundle");
        Parcelable[] savedStates = AppUtils.unmarshallParcelables(data, Fragment.SavedState.class);

        // Keys and states are paired by position, so a length mismatch skips the whole restore.
        if (links == null || savedStates == null || links.length != savedStates.length)
            return;

        for (int i = 0; i < links.length; i++) {
            if (savedStates[i] instanceof Fragment.SavedState) {
                put(links[i], (Fragment.SavedState) savedStates[i]);
            }
        }
    }


    public void saveInstanceState(@NonNull Bundle outState) {
        // Both arrays are filled in one pass over keySet, so index i in each refers to the same
        // entry.
        String[] links = new String[size()];
        Parcelable[] savedStates = new Parcelable[size()];
        int i = 0;
        for (String key : this.keySet()) {
            links[i] = key;
            savedStates[i] = this.get(key);
            i++;
        }

        byte[] data = AppUtils.marshallParcelables(savedStates);

        // If marshalling yields null, the Bundle gets no key and a later restore returns early.
        if (data == null)
            return;

        outState.putStringArray("bundle", links);
        // cached for one day
        DiskCache.getInstance().putBytes("bundle", data, 1000 * 60 * 60 * 24);
    }
}
