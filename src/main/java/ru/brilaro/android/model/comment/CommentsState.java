/*
 * Saves and restores comment lists across an Android Bundle by writing them as JSON into
 * disk-cache files, and puts only a long key into the Bundle. All comments are stored in full,
 * while the displayed list is stored as ids and rebuilt from the full list on restore; parents are
 * optional. Restore deletes each file it reads, so one save serves one restore. The key is kept
 * across saves of the same instance, so later saves reuse the same file names.
 */
package ru.brilaro.android.model.comment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.briletec.server.DiskCache;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;
import com.briletec.utils.IoUtils;

import java.util.ArrayList;

import ru.brilaro.android.model.IntList;

public class CommentsState {
    /**
     * Zero means no key yet; the first save sets it to the current milliseconds, and restore reads
     * it back from the Bundle.
     */
    private long key = 0;

    public CommentsState() {
    }

    /**
     * Keeps the order of allComments, not of selectedIds, and removes each matched id so it
     * matches at most once; selectedIds is modified. Example: all [1, 2, 3] and ids [3, 1] give
     * [1, 3].
     */
    private static ArrayList<Comment> buildComments(ArrayList<Comment> allComments, ArrayList<Integer> selectedIds) {
        ArrayList<Comment> result = new ArrayList<>();

        for (Comment comment : allComments) {
            int index = selectedIds.indexOf(comment.getId());
            if (index >= 0) {
                result.add(comment);

                selectedIds.remove(index);
            }
        }

        return result;
    }

    private static ArrayList<Integer> buildIds(ArrayList<Comment> comments) {
        ArrayList<Integer> result = new ArrayList<>();

        for (Comment comment : comments) {
            result.add(comment.getId());
        }

        return result;
    }

    /**
     * Appends to the lists the caller passes in. If the all-items file yields nothing, it returns
     * before touching comments or parents.
     */
    public void restoreInstanceState(@NonNull Bundle savedState, ArrayList<Comment> allComments, ArrayList<Comment> comments, ArrayList<Integer> parents) {
        key = savedState.getLong("comments");

        // Получаем все комментарии.
        String keyItems = "allItems" + key;
        ArrayList<Comment> allItems = SerializerProvider.get(JsonSerializer.class).read(IoUtils.openFileReader(DiskCache.getInstance().getFile(keyItems)), Comments.class);
        if (allItems == null) {
            return;
        }
        allComments.addAll(allItems);
        DiskCache.getInstance().remove(keyItems);

        // Получаем составляющие комменты по ID.
        String key = "comments" + this.key;
        ArrayList<Integer> commentsIds = SerializerProvider.get(JsonSerializer.class).read(IoUtils.openFileReader(DiskCache.getInstance().getFile(key)), IntList.class);
        if (commentsIds != null) {
            comments.addAll(buildComments(allComments, commentsIds));
            DiskCache.getInstance().remove(key);
        }

        // Parents are restored only when the caller passes a list to fill.
        if (parents != null) {
            key = "parents" + this.key;
            ArrayList<Integer> parentsIds = SerializerProvider.get(JsonSerializer.class).read(IoUtils.openFileReader(DiskCache.getInstance().getFile(key)), IntList.class);
            if (parentsIds != null) {
                parents.addAll(parentsIds);

                DiskCache.getInstance().remove(key);
            }
        }

    }

    /**
     * Each file is reserved for 86400000 ms, one day, with the .cache suffix.
     */
    public void saveInstanceState(@NonNull Bundle savedState, ArrayList<Comment> allComments, ArrayList<Comment> comments, ArrayList<Integer> parents) {
        // Reusing an existing key makes a repeated save overwrite the same cache entries.
        if (this.key == 0) {
            this.key = System.currentTimeMillis();
        }

        savedState.putLong("comments", this.key);

        // Сохраним все комментарии.
        String key = "allItems" + this.key;
        SerializerProvider.get(JsonSerializer.class).write(allComments, IoUtils.openFileWriter(DiskCache.getInstance().reserve(key, 86400000L, ".cache")));

        // Сохраним только айди комментариев, которые будут сгенерированы в новые списки.
        key = "comments" + this.key;
        SerializerProvider.get(JsonSerializer.class).write(buildIds(comments), IoUtils.openFileWriter(DiskCache.getInstance().reserve(key, 86400000L, ".cache")));

        if (parents != null) {
            key = "parents" + this.key;
            SerializerProvider.get(JsonSerializer.class).write(parents, IoUtils.openFileWriter(DiskCache.getInstance().reserve(key, 86400000L, ".cache")));
        }

    }

}
