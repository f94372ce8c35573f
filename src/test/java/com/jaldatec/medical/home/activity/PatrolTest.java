package com.jaldatec.medical.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cretin.tools.scancode.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import harness.AppTest;

import static org.robolectric.Shadows.shadowOf;

/** The patrol screens' tests: a logged-in user on a device in China's time zone, as the app assumes. */
public abstract class PatrolTest extends AppTest {
    protected static final String M = "/app/app/safe/manage/patrol/";
    private TimeZone zone;

    static {
        // Retrofit 2.9 posts its callbacks to the main thread only on a VM that calls itself Dalvik,
        // as the device's does; without it the app's callbacks would run on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void chinaDevice() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        loggedIn();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Epoch seconds of 00:00 in UTC+8 of that day, as text. */
    protected static String dayStart(LocalDate day) {
        return "" + day.atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond();
    }

    protected static String today() {
        return dayStart(LocalDate.now(ZoneId.of("Asia/Shanghai")));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Types the code into the scanner stand-in the activity started and hands its result back. */
    protected static void scan(Activity from, String code) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity(); // the same start, off the plain list
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        List<View> views = all(capture.getWindow().getDecorView());
        for (View v : views) {
            if (v instanceof EditText) {
                ((EditText) v).setText(code);
            }
        }
        for (View v : views) {
            if (v instanceof Button) {
                v.performClick();
            }
        }
        shadowOf(from).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Sets the open date picker to the values given (year, month 1-12, day...) and confirms. */
    protected static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = all(dialog.getWindow().getDecorView());
        int i = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && i < values.length) {
                NumberPicker picker = (NumberPicker) v;
                int old = picker.getValue();
                picker.setValue(values[i++]);
                shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
            }
        }
        for (View v : views) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
    }

    protected static List<View> all(View root) {
        List<View> list = new ArrayList<>();
        list.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                list.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return list;
    }

    /** The view of a list row, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static boolean shows(View root, String text) {
        return all(root).stream().anyMatch(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Whether the server got a request on that path with this query value. */
    protected boolean asked(String path, String name, String value) {
        return server.all(path).stream().anyMatch(r -> value.equals(r.query(name)));
    }
}
