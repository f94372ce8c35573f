/*
 * Loads an image address into an ImageView through Glide, using one shared instance from
 * getInstance(). Each call starts a request bound to the given context. The placeholder variants
 * use the same drawable id while loading and on error. The shaped variants add a circle crop, or a
 * center crop followed by rounded corners.
 */
package com.dalrania.base.control;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading into views, with a placeholder shown while loading and on failure.
 */
public class Glides {
    private static final Glides INSTANCE = new Glides();

    public static Glides getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public void loadCircle(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * Math.max keeps the corner radius at least 1, so a radius of 0 or -5 becomes 1. CenterCrop
     * runs before RoundedCorners, so the corners are cut from the image after it has been cropped
     * to fill the view.
     */
    public void loadCircularBead(Context context, String url, ImageView imageView, int radius, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
