/*
 * Starts an activity of the given class and copies a map's entries into the intent as typed
 * extras. The overload without a map passes null, which adds no extras. When the context is not an
 * Activity, the new-task flag is added before startActivity.
 */
package com.dalrania.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Opens a screen, handing each map entry on as an intent extra of its own type.
 */
public class UiManager {

    public static void switcher(Context context, Class<?> clazz) {
        switcher(context, null, clazz);
    }

    public static void switcher(Context context, Map<String, ?> map, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                // The order matters: Integer, Long, Boolean and String all implement Serializable,
                // so they are tested first to go in as their own extra types. Null values and
                // values of any other non-Serializable type are skipped without notice.
                if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (int) (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(entry.getKey(), (long) (Long) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (boolean) (Boolean) value);
                } else if (value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) value);
                }
            }
        }
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
