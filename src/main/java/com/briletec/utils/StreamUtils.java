/*
 * Both methods return a new stream that the caller must close. Null can mean that no file was
 * given or that opening failed, and the two cases cannot be told apart.
 */
package com.briletec.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens file streams without checked exceptions: a file that cannot be opened gives null.
 */
public class StreamUtils {

    public static InputStream openInputStream(File file) {
        if (file == null) return null;
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static OutputStream openOutputStream(File file) {
        if (file == null) return null;
        try {
            // Creates or truncates the file. A missing parent directory, or a path that is a
            // directory, gives null.
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
