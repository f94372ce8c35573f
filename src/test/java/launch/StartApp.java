/*
 * Boots the whole app under Robolectric against the stub server serving recorded answers. It runs
 * the main looper for a set time, starting each activity the app asks for and treating the latest
 * one as the top screen. Afterwards it prints the top screen's visible text, hints and checked
 * states as an indented tree and renders that screen to a PNG. The server preferences are written
 * and UserApi.set() is called before the launcher activity is built, so the app's first requests
 * can reach the stub.
 */
package launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would, under Robolectric: the server stand-in answers from
 * stubs/server/data, the app's own server setting points at it, the manifest's launcher activity
 * starts, and every screen the app opens is started in turn. After -Dseconds (default 8) of the
 * main loop it prints the screen on top and writes it to -Dpng (default target/screen.png).
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // -Dport selects the port, and 0 is used otherwise; the URL written below is taken from
        // the server, so it matches whichever port is used.
        StubServer server = new StubServer(Integer.getInteger("port", 0), new File(StubServer.DEFAULT_DATA));
        server.start();
        try {
            Application app = ApplicationProvider.getApplicationContext();
            PreferencesManager.getInstance().putInt("BASE_CHOOSE", 2);
            PreferencesManager.getInstance().putString("BASE_CHOOSE_URL", server.getUrl());
            UserApi.set();
            // a device has an Android ID
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e2a9c31d04b7f68");
            // The manifest's launcher intent names the first activity, and that class is loaded by
            // name.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity top = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // -Dseconds defaults to 8, so the loop runs for 8000 ms.
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 8);
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // Under Robolectric a started activity is only recorded on the application, so
                // each one is built and set up here, and the latest becomes the screen that is
                // printed.
                Intent next = shadowOf(app).getNextStartedActivity();
                // Intents without a component are skipped, since no class can be loaded for them.
                if (next != null && next.getComponent() != null) {
                    top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
                // The sleep lets I/O threads deliver server answers between looper passes.
                Thread.sleep(20);
            }
            View root = top.getWindow().getDecorView();
            System.out.println("== " + top.getClass().getName());
            print(root, "");
            File png = new File(System.getProperty("png", "target/screen.png"));
            // A view that was never laid out has zero size; taking the max with 1 keeps
            // createBitmap from rejecting a zero dimension.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality value 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen written to " + png.getAbsolutePath());
        } finally {
            // The server is stopped even when startup or drawing throws.
            server.stop();
        }
    }

    /** Prints the visible views that carry text, hints or a checked state. */
    private static void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree, because the recursion below is
        // never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text adds nothing, so a plain view with no text or hint prints no line; a
            // CompoundButton always prints its check mark.
            if (text.getText().length() > 0) {
                line.append('"').append(text.getText()).append('"');
            }
            if (view instanceof EditText && text.getHint() != null) {
                line.append(" hint=\"").append(text.getHint()).append('"');
            }
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
            }
        }
        if (line.length() > 0) {
            // trim drops the leading space when a line has a hint or a check mark but no text.
            System.out.println(indent + view.getClass().getSimpleName() + " " + line.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
