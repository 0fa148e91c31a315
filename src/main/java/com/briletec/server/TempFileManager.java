package com.briletec.server;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.brilaro.android.ApplicationEx;

/**
 * Temporary files in the app's cache folder (e.g. the target of an image crop); clear() deletes the
 * ones made so far.
 */
public class TempFileManager {

    private static TempFileManager instance;

    private final List<File> files = new ArrayList<>();

    public static synchronized TempFileManager getInstance() {
        if (instance == null) instance = new TempFileManager();
        return instance;
    }

    /**
     * A new empty file named for the format (".png", ".jpeg", ".webp"), as a file uri; null when the
     * file can't be made.
     */
    public synchronized Uri createFileUri(Bitmap.CompressFormat format) {
        try {
            File file = File.createTempFile("temp_", "." + format.name().toLowerCase(), ApplicationEx.getAppContext().getCacheDir());
            files.add(file);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void clear() {
        for (File file : files) file.delete();
        files.clear();
    }
}
