/*
 * Helpers for choosing and inspecting videos. createVideoChooser builds a chooser around a video
 * picker that also offers camera capture and any intents passed in. readVideoMetadata queries a
 * content URI for file path and size, then reads display dimensions and duration with
 * MediaMetadataRetriever.
 */
package ru.brilaro.android.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcelable;

import com.briletec.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.brilaro.android.model.VideoMetaData;

public abstract class VideoUtils {
    public static Intent createVideoChooser(String title, Intent... extraIntents) {
        Intent galleryIntent;
        List<Intent> intentList = new ArrayList<>();
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        if (extraIntents.length > 0) {
            intentList.addAll(Arrays.asList(extraIntents));
        }
        // Order is caller extras, then camera capture, then the GET_CONTENT picker.
        intentList.add(new Intent("android.media.action.VIDEO_CAPTURE"));
        intentList.add(intent);
        // The list holds at least the capture and picker intents here, so the picker, added last,
        // becomes the chooser's main target and the rest go in as initial intents.
        if (intentList.isEmpty()) {
            galleryIntent = new Intent();
        } else {
            galleryIntent = intentList.get(intentList.size() - 1);
            intentList.remove(intentList.size() - 1);
        }
        Intent chooserIntent = Intent.createChooser(galleryIntent, title);
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentList.toArray(new Parcelable[intentList.size()]));
        return chooserIntent;
    }

    public static VideoMetaData readVideoMetadata(Context context, Uri uri) {
        VideoMetaData videoMetaData = null;
        Cursor query = null;
        try {
            // Requests the file-path column and the size column.
            query = context.getContentResolver().query(uri, new String[]{"_data", "_size"}, null, null, null);
            if (query == null) {
                return null;
            }
            // With no rows, videoMetaData stays null and null is returned.
            if (query.moveToFirst()) {
                String filePath = query.getString(query.getColumnIndex("_data"));
                long fileSize = query.getLong(query.getColumnIndex("_size"));
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(context, uri);
                    // Keys 18, 19 and 24 are video width, height and rotation, each with 0 passed
                    // as the fallback.
                    int videoWidth = UrlUtils.parseInt(mediaMetadataRetriever.extractMetadata(18), 0);
                    int videoHeight = UrlUtils.parseInt(mediaMetadataRetriever.extractMetadata(19), 0);
                    int videoRotation = UrlUtils.parseInt(mediaMetadataRetriever.extractMetadata(24), 0);
                    // At 90 or 270 degrees, width and height are swapped to match how the video is
                    // shown: 1920x1080 at 90 is stored as 1080 wide, 1920 high.
                    boolean rotated = videoRotation == 90 || videoRotation == 270;
                    // Key 9 is the duration in milliseconds, rounded to whole seconds, so 12345
                    // becomes 12.
                    videoMetaData = new VideoMetaData(filePath, fileSize, rotated ? videoHeight : videoWidth, rotated ? videoWidth : videoHeight, Math.round(UrlUtils.parseFloat(mediaMetadataRetriever.extractMetadata(9), 0.0f) / 1000.0f), mediaMetadataRetriever.extractMetadata(12));
                } finally {
                    mediaMetadataRetriever.release();
                }
            }
            return videoMetaData;
        } catch (Exception e) {
            e.printStackTrace();
            return videoMetaData;
        } finally {
            // Once a cursor was returned, it is closed on every path.
            if (query != null) {
                query.close();
            }
        }
    }
}
