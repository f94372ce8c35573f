/*
 * Shows a short toast; note that the message comes before the context.
 */
package com.dalrania.base.control;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
