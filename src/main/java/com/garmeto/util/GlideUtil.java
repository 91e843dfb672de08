package com.garmeto.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from URLs into image views with Glide. Where a placeholder is given, it shows
 * while loading and stays when the URL is empty or fails to load.
 */
public class GlideUtil {

    private GlideUtil() {
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId) {
        Glide.with(context)
                .load(url)
                .apply(placeholderOptions(placeholderResId))
                .into(imageView);
    }

    /**
     * Like loadImage, tied to the fragment's lifecycle, so the request stops with the fragment.
     */
    public static void loadImageFromFragment(Fragment fragment, ImageView imageView, String url, int placeholderResId) {
        Glide.with(fragment)
                .load(url)
                .apply(placeholderOptions(placeholderResId))
                .into(imageView);
    }

    /**
     * For round profile views, which can't show Glide's cross-fade: the image is set without
     * animation.
     */
    public static void loadProfileImage(Context context, ImageView imageView, String url, int placeholderResId) {
        Glide.with(context)
                .load(url)
                .apply(placeholderOptions(placeholderResId).dontAnimate())
                .into(imageView);
    }

    /**
     * Like loadImage, and the listener hears whether the load failed or the image is ready.
     */
    public static void loadImageCallback(Context context, ImageView imageView, String url, int placeholderResId,
                                         RequestListener<Drawable> listener) {
        Glide.with(context)
                .load(url)
                .apply(placeholderOptions(placeholderResId))
                .listener(listener)
                .into(imageView);
    }

    private static RequestOptions placeholderOptions(int placeholderResId) {
        return new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .fallback(placeholderResId);
    }
}
