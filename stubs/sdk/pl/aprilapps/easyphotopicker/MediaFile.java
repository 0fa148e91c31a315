/*
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves. Small working
 * replacement with only the members the app calls: it opens the system picker for images and
 * hands the picked images back as files in the app cache.
 */
package pl.aprilapps.easyphotopicker;

import java.io.File;

/** A picked image, as a local file. */
public class MediaFile {
    private final File file;

    public MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
