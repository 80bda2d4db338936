/*
 * Static data-binding adapters that turn bound strings, timestamps and model objects into images
 * and text on views. Image adapters add or swap an x-oss-process style suffix on the URL through
 * makeThumb, makeMedium or makeOriginal, which all go through makeBy, and then load it with Glide,
 * directly or through GlideHelper. Avatar adapters draw a coloured round letter that serves as
 * both placeholder and error image. The day and week adapters share one static Calendar and set
 * its time before each read.
 */
package com.wellero.base;

import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wellero.base.model.Admin;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.utils.GlideHelper;

import java.io.File;
import java.util.Calendar;

public class Bindings {

    private static final String TAG = "Bindings";

    /**
     * Background colours for letter avatars. faceUrl indexes this by the character's code modulo
     * the array length, so the same letter always gets the same colour.
     */
    private static final int[] COLORS = new int[] {
            android.R.color.holo_blue_bright
            , android.R.color.holo_green_dark
            , android.R.color.holo_orange_dark
            , android.R.color.holo_blue_light
            , android.R.color.holo_purple
            , android.R.color.holo_green_light
            , android.R.color.holo_blue_dark
    };

    /**
     * Shared by showDay and showWeek. Each call sets its time first, so no value carries over from
     * an earlier call.
     */
    private static Calendar sCal = Calendar.getInstance();
    /**
     * Ordered Sunday first so that Calendar.DAY_OF_WEEK minus one indexes it directly, since
     * Sunday is 1 and Saturday is 7.
     */
    private static final int[] WEEKS = new int[] {
            R.string.week_sunday
            , R.string.week_monday
            , R.string.week_tuesday
            , R.string.week_wednesday
            , R.string.week_thursday
            , R.string.week_friday
            , R.string.week_saturday
    };

    /**
     * Needs both attributes. When the URL is null or empty and the file exists, the local file is
     * loaded. Otherwise the URL is loaded as given, without makeThumb, with the rounded
     * placeholder shown while it loads.
     */
    @BindingAdapter({"roundThumb", "placeHolderFile"})
    public static void roundThumb(ImageView imageView, String url, File placeHolderFile) {
        RequestOptions options = RequestOptions.centerCropTransform()
                .placeholder(R.drawable.img_place_holder_round)
                .optionalTransform(new RoundedCorners(imageView.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.radius_default)));
        if (TextUtils.isEmpty(url) && placeHolderFile != null && placeHolderFile.exists()) {
            Glide.with(imageView.getContext()).asBitmap().apply(options).load(placeHolderFile).into(imageView);
        } else {
            Glide.with(imageView.getContext()).asBitmap().apply(options).load(url).into(imageView);
        }
    }

    /**
     * Single-attribute form: applies the thumbnail style to the URL before loading it through
     * GlideHelper.group.
     */
    @BindingAdapter("roundThumb")
    public static void roundThumb(ImageView imageView, String thumb) {
        GlideHelper.group(imageView.getContext(), makeThumb(thumb), imageView);
    }

    @BindingAdapter("thumb")
    public static void thumb(ImageView imageView, String thumb) {
        GlideHelper.thumb(imageView,  makeThumb(thumb));
    }

    /**
     * Unlike thumb, this passes the URL on without rewriting its style.
     */
    @BindingAdapter("image")
    public static void image(ImageView imageView, String image) {
        GlideHelper.thumb(imageView, image);
    }

    @BindingAdapter("isShared")
    public static void isShared(AppCompatImageView imageView, boolean isShared) {
        imageView.setImageResource(isShared ? R.drawable.ic_folder_google_drive : R.drawable.ic_folder);
    }

    /**
     * Bound to groupThumb even though it shares the method name isShared with the adapter above.
     * It loads the URL unchanged.
     */
    @BindingAdapter("groupThumb")
    public static void isShared(ImageView imageView, String thumb) {
        GlideHelper.group(imageView.getContext(), thumb, imageView);
    }

    /**
     * With no thumb, the placeholder file is loaded if one is given. If both are absent, the view
     * is not touched, so it keeps whatever image it showed before.
     */
    @BindingAdapter({"remoteImage", "placeHolderFile"})
    public static void remoteImage(AppCompatImageView imageView, String thumb, File placeHolderFile) {
        if (TextUtils.isEmpty(thumb)) {
            if (placeHolderFile != null) {
                GlideHelper.group(imageView.getContext(), placeHolderFile, imageView);
            }
        } else {
            GlideHelper.group(imageView.getContext(), makeThumb(thumb), imageView);
        }
    }

    /**
     * For example, "a.jpg" becomes "a.jpg?x-oss-process=style/fix_width".
     */
    public static String makeThumb(String imgUrl) {
        return makeBy(imgUrl, "?x-oss-process=style/fix_width");
    }

    public static String makeMedium(String imgUrl) {
        return makeBy(imgUrl, "?x-oss-process=style/general");
    }

    public static String makeOriginal(String imgUrl) {
        return makeBy(imgUrl, "?x-oss-process=style/ef92587c6ac8577915de51f9fa6cae2c");
    }

    /**
     * Returns an empty string for null. Returns the URL unchanged when it already ends with the
     * wanted style. Otherwise it appends the style, or replaces the existing style query with it.
     */
    private static String makeBy(String imgUrl, String resize) {
        if (imgUrl == null) {
            return "";
        }
        if (imgUrl.contains("?x-oss-process=")) {
            if (imgUrl.endsWith(resize)) {
                return imgUrl;
            } else {
                // The text from this index to the end is the existing style query that gets
                // swapped. For example, "a.jpg?x-oss-process=style/general" becomes
                // "a.jpg?x-oss-process=style/fix_width".
                int pos = imgUrl.indexOf("?x-oss-process=");
                if (pos >= 0) {
                    // Do replace
                    return imgUrl.replace(imgUrl.substring(pos, imgUrl.length()), resize);
                }
            }
        } else {
            return imgUrl + resize;
        }
        return imgUrl;
    }

    /**
     * Uses the admin's image as the URL and the first character of the name as the fallback
     * letter.
     */
    @BindingAdapter("faceUrl")
    public static void faceUrl(ImageView faceImg, Admin admin) {
        faceUrl(faceImg, admin.image, admin.name);
    }

    @BindingAdapter(value = {"faceUrl", "faceString"}, requireAll = true)
    public static void faceUrl(ImageView imageView, String faceUrl, String faceString) {
        // '#' is used when no name is given, so the avatar still shows a character.
        char c = '#';
        if (faceString != null && faceString.length() > 0) {
            c = faceString.charAt(0);
        }
        faceUrl(imageView, faceUrl, c);
    }

    public static void faceUrl(ImageView imageView, String faceUrl, char c) {
        // The character code picks the colour: 'A' is 65, and 65 % 7 is 2, which selects
        // holo_orange_dark.
        int pos = c % COLORS.length;
        TextDrawable textDraw0 = TextDrawable.builder()
                .beginConfig()
                .bold()
                .endConfig()
                .buildRound(c + "", imageView.getContext().getResources().getColor(COLORS[pos]));
        // The letter drawable covers both the loading and the failed state, so a null or broken
        // URL still shows the letter.
        RequestOptions options = RequestOptions.placeholderOf(textDraw0)
                .error(textDraw0)
                .centerCrop().optionalCircleCrop();
        Glide.with(imageView.getContext()).asBitmap().apply(options).load(faceUrl).into(imageView);
    }

    @BindingAdapter("day")
    public static void showDay(AppCompatTextView appCompatTextView, long timeInMillis) {
        sCal.setTimeInMillis(timeInMillis);
        appCompatTextView.setText(String.valueOf(sCal.get(Calendar.DAY_OF_MONTH)));
    }

    @BindingAdapter("week")
    public static void showWeek(AppCompatTextView appCompatTextView, long timeInMillis) {
        sCal.setTimeInMillis(timeInMillis);
        // Sunday (1) maps to index 0 and Saturday (7) maps to index 6.
        int day = sCal.get(Calendar.DAY_OF_WEEK) - 1;
        appCompatTextView.setText(WEEKS[day]);
        int colorId;
        // Weekend days, index 0 and the last index, are shown in blue; weekdays are shown in grey.
        if (day == 0 || day == WEEKS.length - 1) {
            colorId = android.R.color.holo_blue_dark;
        } else {
            colorId = android.R.color.darker_gray;
        }
        appCompatTextView.setTextColor(appCompatTextView.getContext().getResources().getColor(colorId));
    }

    @BindingAdapter("planPrice")
    public static void cloudPlanPrice(AppCompatTextView appCompatTextView, CloudPlan cloudPlan) {
        appCompatTextView.setText(cloudPlan.getPrice(appCompatTextView.getContext()));
    }
}
