package ru.brilaro.android.model;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * A downloaded image file with its pixel size, read from the file's header.
 */
public class ImageFile {

    private final File file;
    private int width = 0;
    private int height = 0;

    public ImageFile(File file) {
        this.file = file;
        calculateSizes();
    }

    /**
     * Reads the image size from the file; 0 x 0 while the file holds no decodable image.
     */
    public void calculateSizes() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public File getFile() {
        return file;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * File size in bytes.
     */
    public int getSize() {
        return (int) file.length();
    }
}
