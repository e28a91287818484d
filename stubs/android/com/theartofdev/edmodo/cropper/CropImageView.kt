// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper), which Maven
// Central does not serve. The app only names its option enums, with the values below.
package com.theartofdev.edmodo.cropper

class CropImageView private constructor() {

    /** Crop-window guide lines; the stand-in crop screen shows no window, so they draw nothing. */
    enum class Guidelines {
        ON
    }

    /** Shape of the cropped image. */
    enum class CropShape {
        /**
         * Only RECTANGLE here; the library also offers OVAL.
         */
        RECTANGLE
    }
}
