/*
 * Wraps two Glide loading chains: a plain one, and one that draws the result as a circle.
 */
package com.calrira.app.ztwManageapp.utill;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads pictures into image views with Glide. The source may be a URL or a content Uri as text;
 * the placeholder shows while loading and stays when the source is empty or fails.
 */
public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // Glide ties the request to the image view, so a newer load into the same view replaces
        // this one.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Like loadImage, but the picture is centre-cropped and drawn as a circle (an avatar).
     */
    public static void loadImageWithFilter(Context context, String url, final ImageView imageView, int placeholder) {
        // asBitmap makes Glide deliver a Bitmap, which setResource needs to build a
        // RoundedBitmapDrawable. centerCrop runs first, so the circle is cut from a filled image.
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        // setCircular uses half the shorter side as the radius, so a non-square
                        // bitmap is trimmed to a circle.
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
