/*
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves. Small working
 * replacement with only the members the app calls: it opens the system picker for images and
 * hands the picked images back as files in the app cache.
 */
package pl.aprilapps.easyphotopicker;

/** Where picked media came from. */
public enum MediaSource {
    GALLERY
}
