package com.jaldatec.medical.Utils;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows HTML text (news content) in a TextView; pictures in it are not loaded.
 */
public class HtmlFromUtils {

    public static void setTextFromHtml(Activity activity, TextView textView, String html) {
        textView.setText(Html.fromHtml(html == null ? "" : html));
    }
}
