/*
 * Stand-in for cretin ScanCode (CaptureActivity): the host has no camera to scan with, so this
 * screen asks for the code as text. launch() starts it for result with request code 0; it shows an
 * EditText and a confirm button. Confirm returns RESULT_OK with the text in the extra
 * "extra_string" (beeping first when the ScanConfig asks for a ring) and finishes; back returns
 * RESULT_CANCELED. The same text also goes under "codedContent", the extra of the scanner the other
 * root's ScanUtil was written against (it starts this screen itself, with its own request code),
 * so one stand-in serves both contracts. Declared in the app manifest.
 */
package com.cretin.tools.scancode;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cretin.tools.scancode.config.ScanConfig;

public class CaptureActivity extends Activity {

    public static final String EXTRA_STRING = "extra_string";
    public static final String CODED_CONTENT = "codedContent";
    private static final String EXTRA_CONFIG = "scan_config";
    private static final int REQUEST_CODE = 0;
    private static final int BEEP_MS = 150;

    public static void launch(Activity activity, ScanConfig config) {
        Intent intent = new Intent(activity, CaptureActivity.class).putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ScanConfig config = (ScanConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText codeInput = new EditText(this);
        codeInput.setHint("扫码内容");
        codeInput.setSingleLine(true);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config != null && config.isNeedRing()) {
                    ring();
                }
                String code = codeInput.getText().toString();
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_STRING, code).putExtra(CODED_CONTENT, code));
                finish();
            }
        });
        root.addView(codeInput);
        root.addView(confirm);
        setContentView(root);
    }

    private void ring() {
        try {
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tone.release();
                }
            }, BEEP_MS);
        } catch (RuntimeException e) {
            // no audio output: the code is still returned
        }
    }
}
