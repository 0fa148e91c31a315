/*
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves. Small working
 * replacement with only the members the app calls: it opens the system picker for images and
 * hands the picked images back as files in the app cache.
 */
package pl.aprilapps.easyphotopicker;

/** Base for the callbacks the app hands to handleActivityResult. */
public abstract class DefaultCallback implements EasyImage.Callbacks {
}
