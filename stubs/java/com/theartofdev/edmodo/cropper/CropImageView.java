/*
 * Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), which no registry serves
 * here. Written from the app's calls only (PhotoActivity, TranslateFragment): the two option enums
 * the crop builder is given.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** When the crop window shows guidelines. */
    public enum Guidelines {
        OFF
    }

    /** The shape of the crop window. */
    public enum CropShape {
        RECTANGLE
    }
}
