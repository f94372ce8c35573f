/*
 * Stand-in for youth banner 1.x (ImageLoader): the app's way to load one image path of setImages
 * into the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
