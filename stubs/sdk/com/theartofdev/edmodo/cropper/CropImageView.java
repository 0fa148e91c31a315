/*
 * Stand-in for the edmodo Android Image Cropper (com.theartofdev.edmodo.cropper), which no
 * registry serves. Small working replacement with only the members the app calls: the picking is
 * done by the system picker and the cropping is handed on to the served canhub cropper
 * (com.canhub.cropper, CropImageActivity), keeping the request and result codes callers test.
 */
package com.theartofdev.edmodo.cropper;

/** Holds the crop window options that callers name. */
public final class CropImageView {
    private CropImageView() {
    }

    /** When the crop window shows its guidelines. */
    public enum Guidelines {
        ON
    }
}
