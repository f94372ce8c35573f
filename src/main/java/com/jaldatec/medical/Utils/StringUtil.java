/*
 * Static helpers show toasts through the application context, format epoch seconds through
 * TimeUtils, convert dp to pixels and load images with Glide, while an instance counts seconds
 * into a TextView. The counter posts a runnable on the main looper that increments the count each
 * second and shows it as HH:mm:ss. startTimer resumes from the current count, pause keeps it, and
 * stopTimer resets it to zero. Each timer method first removes the pending tick, so repeated calls
 * leave at most one pending.
 */
package com.jaldatec.medical.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jaldatec.medical.MyAppliction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Toasts, date texts, image loading, and a seconds counter shown in a TextView.
 */
public class StringUtil {
    private final TextView timerView;
    /**
     * A main-looper handler, so ticks update the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The count advances once per tick rather than from the clock, so a delayed tick
            // delays the count too.
            seconds++;
            show();
            handler.postDelayed(this, 1000);
        }
    };

    public StringUtil(TextView timerView) {
        this.timerView = timerView;
    }

    public void startTimer() {
        handler.removeCallbacks(tick);
        // Shows the current count at once; the first increment comes a second later.
        show();
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
        // Resetting and then showing leaves the view reading 00:00:00.
        seconds = 0;
        show();
    }

    private void show() {
        if (timerView != null) {
            timerView.setText(TimeUtils.FormatMiss(seconds));
        }
    }

    public static void toast(String msg) {
        Toast.makeText(MyAppliction.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static String getTimes(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getDateJJToString(long seconds) {
        // Takes epoch seconds; 0 gives the local time of the epoch, "08:00" on a device at UTC+8.
        return TimeUtils.times(seconds + "", "HH:mm");
    }

    public static String getDateToString(long seconds) {
        return TimeUtils.times(seconds + "", "yyyy-MM-dd");
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, so 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Round image; model is an address or a drawable id.
     */
    public static void GlidCro(Activity activity, ImageView imageView, Object model) {
        Glide.with(activity).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void GlidCorner(Activity activity, ImageView imageView, String url) {
        GlidCorner(activity, imageView, url, false, false, false, false);
    }

    /**
     * Rounded corners, except the corners whose flag is true.
     */
    public static void GlidCorner(Activity activity, ImageView imageView, String url, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        corner(activity, imageView, url, 5, leftTop, rightTop, leftBottom, rightBottom);
    }

    public static void GlidCorner10(Activity activity, ImageView imageView, String url, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        corner(activity, imageView, url, 10, leftTop, rightTop, leftBottom, rightBottom);
    }

    public static void GlidImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    private static void corner(Activity activity, ImageView imageView, String url, int dp, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // The radius is converted from dp to pixels: 5 dp for GlidCorner, 10 for GlidCorner10.
        float radius = dp2px(activity, dp);
        // CenterCrop runs first, so corners are cut on the cropped image. GranularRoundedCorners
        // takes top-left, top-right, bottom-right, bottom-left, hence the swapped order of the
        // flags.
        Glide.with(activity).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new GranularRoundedCorners(
                        leftTop ? 0 : radius, rightTop ? 0 : radius, rightBottom ? 0 : radius, leftBottom ? 0 : radius)))
                .into(imageView);
    }
}
