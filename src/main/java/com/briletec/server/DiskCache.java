/*
 * File cache in the app's cache directory that maps string keys to files whose names hold the key,
 * an expiry time and an extension. An in-memory map from key to expiry and extension mirrors those
 * files; the constructor rebuilds it from file names and then drops expired or missing entries.
 * Writers call reserve, which drops the old entry, records the new expiry and returns the target
 * file for IoUtils to fill. Readers go through getFile, which evicts an entry lazily when it has
 * expired or its file is gone. One shared instance comes from init/getInstance, beside a static
 * in-memory bitmap cache.
 */
package com.briletec.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.briletec.utils.IoUtils;
import com.briletec.utils.LruBitmapCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class DiskCache {

    /**
     * Static, so it is shared by every DiskCache and exists before init is called.
     */
    private static final LruBitmapCache bitmapCache = new LruBitmapCache();
    private static DiskCache instance;

    private final Context context;
    /**
     * Holds String keys and CacheEntry values; as a ConcurrentHashMap it rejects null keys and
     * values.
     */
    private Map entries = new ConcurrentHashMap();

    public DiskCache(Context context) {
        this.context = context;
        loadExisting();
        removeExpired();
    }

    private File fileFor(String md5hash, long expiresAt, String extension) {
        // Example: key "abc", expiresAt 5000 and extension ".png" give "abc_5000.png"; the
        // extension already carries its dot.
        return new File(getCacheDir(), md5hash + "_" + expiresAt + extension);
    }

    /**
     * Targets the fixed image.png or image.jpg file in the external cache directory, not a keyed
     * entry; delete failures are ignored.
     */
    private void deleteImage(Bitmap.CompressFormat format) {
        Uri u = getImageUri(format);
        String path = u.getPath();

        File file = new File(path);

        if(file.exists()) {
            try {
                file.delete();
            } catch(Exception e) {

            }
        }
    }

    public static LruBitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public static DiskCache getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance, so later contexts are ignored; getInstance returns
     * null until this runs.
     */
    public static void init(Context context) {
        if(instance == null) {
            instance = new DiskCache(context);
        }

    }

    // Restores an entry from a file named "<key>_<expiresAt>.<ext>".
    private boolean loadEntry(File file) {
        // Takes the text after the last dot; a file with no extension is rejected here, and
        // loadExisting then deletes it.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        if(TextUtils.isEmpty(extension)) return false;
        extension = "." + extension;

        String fileName = file.getName().replace(extension,"");
        // A key that contains "_" splits into more than two parts, so its file is rejected and
        // deleted when the cache is reloaded.
        String[] parts = fileName.split("_");
        if(parts.length != 2) return false;

        long expiresAt;
        try  {
            expiresAt = Long.parseLong(parts[1]);
        }  catch(NumberFormatException e) {
            return false ;
        }

        // The stored extension includes the leading dot, matching what reserve records, so fileFor
        // rebuilds the same name.
        entries.put(parts[0], new CacheEntry(expiresAt, extension));
        return true;
    }

    private void loadExisting() {
        File dir = getCacheDir();
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) return;

        for (File file : files) {
            if (!loadEntry(file))
                file.delete();
        }
    }

    /**
     * Strings keep the given extension, bitmaps are stored as PNG, byte arrays as ".bin" and files
     * with the source file's extension; any other type is ignored.
     */
    public void putObject(String key, Object object, long expire, String extension) {
        if(String.class.isInstance(object)) {
            putString(key, (String) object, expire, extension);
        } else if(Bitmap.class.isInstance(object)) {
            putBitmap(key, (Bitmap) object, expire);
        } else if(File.class.isInstance(object)) {
            putFile(key, (File) object, expire);
        } else if(byte[].class.isInstance(object)) {
            putBytes(key, (byte[]) object, expire);
        }
    }

    public void putString(String key, String content, long expire, String extension) {
        File cacheFile = reserve(key, expire, extension);
        IoUtils.writeFile(cacheFile, content);
    }

    /**
     * Keys are collected during the scan and removed afterwards, so the map is not changed while
     * it is being iterated.
     */
    public void removeExpired() {
        ArrayList<String> toRemove = new ArrayList();

        for(Iterator keyIterator = entries.keySet().iterator(); keyIterator.hasNext();) {
            String key = (String)keyIterator.next();
            CacheEntry entry = (CacheEntry) entries.get(key);
            if(entry != null) {
                // The comparison is strict, so an entry whose expiry equals the current time is
                // kept.
                if(entry.getExpiresAt() < System.currentTimeMillis()) {
                    toRemove.add(key);
                } else {
                    File file = fileFor(key, entry.getExpiresAt(), entry.getExtension());
                    if(!file.exists()) {
                        toRemove.add(key);
                    }
                }
            }
        }

        if(toRemove.size() == 0) {
            return;
        }

        Iterator removeIterator = toRemove.iterator();
        while(removeIterator.hasNext()) {
            String key = (String) removeIterator.next();
            remove(key);
        }
    }

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

    public void clearImages() {
        deleteImage(Bitmap.CompressFormat.JPEG);
        deleteImage(Bitmap.CompressFormat.PNG);
    }

    public Bitmap getBitmap(String key) {
        File file = getFile(key);
        // Returns null when the key is absent, expired or missing on disk, and also when
        // BitmapFactory cannot decode the file.
        return file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public byte[] getBytes(String key) {
        File file = getFile(key);
        return file != null ? IoUtils.readFileToBytes(file) : null;
    }

    /**
     * Every entry's path depends on this choice, so files written while external storage was
     * present are not looked up here once it falls back to internal storage.
     */
    public File getCacheDir() {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    public Uri getImageUri(Bitmap.CompressFormat format) {
        return Uri.fromFile(new File(context.getExternalCacheDir(), "image" + "." + (format == Bitmap.CompressFormat.PNG ? "png" : "jpg")));
    }

    public String getExtension(String key) {
        if ((entries.containsKey(key)) && (entries.get(key) != null)) {
            return ((CacheEntry)entries.get(key)).getExtension();
        }
        return null;
    }

    /**
     * Single read path for every getter: an entry whose file has expired or vanished is removed
     * here before null is returned.
     */
    public File getFile(String key) {
        if (!entries.containsKey(key)) {
            return null;
        }
        CacheEntry entry = (CacheEntry)entries.get(key);
        if (entry != null)
        {
            if (entry.getExpiresAt() < System.currentTimeMillis())
            {
                remove(key);
                return null;
            }
            File file = fileFor(key, entry.getExpiresAt(), entry.getExtension());
            if (!file.exists())
            {
                remove(key);
                return null;
            }
            return file;
        }
        return null;
    }

    public long getLastModified(String key) {
        File file = getFile(key);
        return file != null ? file.lastModified() : 0L;
    }

    /**
     * Matches the exact Class only, so subclasses or other types get null.
     */
    public Object get(String key, Class type) {
        if (type.equals(String.class)) {
            return getString(key);
        }
        if (type.equals(Bitmap.class)) {
            return getBitmap(key);
        }
        if (type.equals(File.class)) {
            return getFile(key);
        }
        if (type.equals(byte[].class)) {
            return getBytes(key);
        }
        return null;
    }

    public String getString(String key) {
        File file = getFile(key);
        return file != null ? IoUtils.readFileToString(file) : null;
    }

    /**
     * Runs only when CacheCleaner says a cleanup is due and removes up to two directory levels of
     * contents, but leaves the key map intact; later reads find the files gone and drop those
     * entries.
     */
    public void clearAll() {
        if (!CacheCleaner.isCleanupDue(context)) {
            return;
        }
        try {
            File cacheDir = this.getCacheDir();
            // listFiles can return null, and requireNonNull then throws; the catch below swallows
            // it and stops the rest of the deletion.
            for (File subDir : Objects.requireNonNull(cacheDir.listFiles())) {
                if (subDir.isDirectory()) {
                    for (File subSubDir : Objects.requireNonNull(subDir.listFiles())) {
                        if (subSubDir.isDirectory()) {
                            for (File file : Objects.requireNonNull(subSubDir.listFiles())) {
                                file.delete();
                            }
                        }
                        subSubDir.delete();
                    }
                }
                subDir.delete();
            }

            // The last clean time is saved only if the cache directory itself was deleted.
            if (cacheDir.delete()) {
                CacheCleaner.saveLastCleanTime(context);
            }
        } catch(Exception e) {

        }
    }

    /**
     * The file is deleted before the map entry is removed; an unknown key does nothing.
     */
    public void remove(String key) {
        CacheEntry entry = (CacheEntry)entries.get(key);
        if (entry == null) return;

        File file = fileFor(key, entry.getExpiresAt(), entry.getExtension());
        if (file.exists()) {
            file.delete();
        }
        entries.remove(key);
    }

    public void putBitmap(String key, Bitmap bmp, long expire) {
        putBitmapAs(key, bmp, expire, Bitmap.CompressFormat.PNG, 100);
    }

    public void putBitmapAs(String key, Bitmap bmp, long expire, Bitmap.CompressFormat compressFormat, int quality) {
        // The extension comes from the format name in lower case: PNG gives ".png" and JPEG gives
        // ".jpeg".
        File cacheFile = reserve(key, expire, "." + compressFormat.name().toLowerCase());
        IoUtils.compressBitmap(cacheFile, bmp, compressFormat, quality);
    }

    public void putBytes(String key, byte[] bytes, long expire) {
        File file = reserve(key, expire, ".bin");
        IoUtils.writeFileBytes(file, bytes);
    }

    public File reserve(String key, long expire, String ext) {
        // The old file has to go first, because a new expiry gives a different file name and the
        // old file would otherwise be left behind.
        remove(key);
        // expire is a duration in milliseconds; with the clock at 1000 and expire 60000, the entry
        // expires at 61000.
        long expired = System.currentTimeMillis() + expire;
        entries.put(key, new CacheEntry(expired, ext));
        // Only the path is returned and the caller writes the file; a getFile call before the file
        // exists drops the entry.
        return fileFor(key, expired, ext);
    }

    public void putFile(String key, File fromFile, long expire) {
        // A source file without an extension gives an extension of just ".".
        File target = reserve(key, expire, "." + MimeTypeMap.getFileExtensionFromUrl(fromFile.getName()));
        IoUtils.copyFile(fromFile, target);
    }

    private static class CacheEntry {
        private Long expiresAt;
        private String extension;

        CacheEntry(Long expiresAt, String extension) {
            this.expiresAt = expiresAt;
            this.extension = extension;
        }

        Long getExpiresAt() {
            return expiresAt;
        }

        String getExtension() {
            return extension;
        }
    }
}
