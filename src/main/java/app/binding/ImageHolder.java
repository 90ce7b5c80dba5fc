/*
 * Wraps a single ImageView in a final field.
 */
package app.binding;

import android.widget.ImageView;

public final class ImageHolder {
    public final ImageView image;

    public ImageHolder(ImageView image) {
        this.image = image;
    }
}
