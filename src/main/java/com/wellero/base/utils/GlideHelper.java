/*
 * Loads images into ImageViews through Glide as bitmaps, in three styles: thumbnails with a
 * placeholder, group images center-cropped with rounded corners, and circular profile pictures.
 * Each style has a String URL overload and a File overload that build the same options and differ
 * only in the load source. Thumbnail and profile options are kept in static fields, created on
 * first use and reused by later calls.
 */
package com.wellero.base.utils;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wellero.base.R;

import java.io.File;

public class GlideHelper {
    /**
     * Created lazily by the first thumb call, with the default placeholder as both placeholder and
     * error image and with animation turned off.
     */
    private static RequestOptions sThumbOption;
    private static RequestOptions sProfileOption;

    public static void thumb(ImageView icon, String url) {
        // The view's own context scopes the request.
        thumb(icon.getContext(), url, icon);
    }

    public static void thumb(Context context, String url, ImageView icon) {
        thumb(context, url, icon, R.drawable.img_place_holder);
    }

    public static void thumb(Context context, File file, ImageView icon) {
        thumb(context, file, icon, R.drawable.img_place_holder);
    }

    public static void thumb(Context context, String url, ImageView icon, @DrawableRes int placeHolder) {
        // Both four-argument thumb overloads share this lazy setup, so whichever runs first
        // creates the options.
        if (sThumbOption == null) {
            sThumbOption = RequestOptions.placeholderOf(R.drawable.img_place_holder)
                    .error(R.drawable.img_place_holder)
                    .dontAnimate();
        }
        // A positive resource id is set as both placeholder and error image on the shared options
        // before they are applied; zero or a negative value keeps what those options already hold.
        if (placeHolder > 0) {
            sThumbOption.placeholder(placeHolder).error(placeHolder);
        }
        Glide.with(context)
                .asBitmap()
                .apply(sThumbOption)
                .load(url)
                .into(icon);
    }

    public static void thumb(Context context, File file, ImageView icon, @DrawableRes int placeHolder) {
        if (sThumbOption == null) {
            sThumbOption = RequestOptions.placeholderOf(R.drawable.img_place_holder)
                    .error(R.drawable.img_place_holder)
                    .dontAnimate();
        }
        if (placeHolder > 0) {
            sThumbOption.placeholder(placeHolder).error(placeHolder);
        }
        Glide.with(context)
                .asBitmap()
                .apply(sThumbOption)
                .load(file)
                .into(icon);
    }

    public static void group(Context context, String url, ImageView icon) {
        // Center crop, then rounded corners sized by the radius_default dimension; the rounded
        // placeholder shows while loading.
        RequestOptions options = RequestOptions.centerCropTransform()
                .placeholder(R.drawable.img_place_holder_round)
                .transforms(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.radius_default)));
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(icon);
    }

    public static void group(Context context, File file, ImageView icon) {
        // Unlike the URL overload, no placeholder is set and the rounded corners are added as an
        // optional transform.
        RequestOptions options = RequestOptions.centerCropTransform()
                .optionalTransform(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.radius_default)));
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(file)
                .into(icon);
    }

    /**
     * Lets a layout bind a "faceUrl" attribute to an ImageView through data binding.
     */
    @BindingAdapter("faceUrl")
    public static void profile(ImageView icon, String url) {
        profile(icon.getContext(), url, icon);
    }

    public static void profile(Context context, String url, ImageView icon) {
        // The account-circle drawable serves as both placeholder and error image, and the bitmap
        // is center-cropped and then circle-cropped.
        if (sProfileOption == null) {
            sProfileOption = RequestOptions.placeholderOf(R.drawable.ic_account_circle)
                    .error(R.drawable.ic_account_circle)
                    .centerCrop()
                    .optionalCircleCrop();
        }
        Glide.with(context)
                .asBitmap()
                .apply(sProfileOption)
                .load(url)
                .into(icon);
    }

    public static void profile(Context context, File file, ImageView icon) {
        if (sProfileOption == null) {
            sProfileOption = RequestOptions.placeholderOf(R.drawable.ic_account_circle)
                    .error(R.drawable.ic_account_circle)
                    .centerCrop()
                    .optionalCircleCrop();
        }
        Glide.with(context)
                .asBitmap()
                .apply(sProfileOption)
                .load(file)
                .into(icon);
    }

}
