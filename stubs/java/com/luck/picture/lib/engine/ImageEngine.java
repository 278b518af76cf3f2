// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): the image loading the app supplies.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads url into imageView with corners of radius px. */
    void loadRoundImage(Context context, String url, ImageView imageView, int radius);
}
