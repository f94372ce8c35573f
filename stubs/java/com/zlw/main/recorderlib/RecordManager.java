/*
 * Stand-in for ZlwAudioRecorder (RecordManager), written from the app's callers. It records the
 * microphone through the host's android.media.MediaRecorder (AAC in an .m4a file in the app's
 * external files "Recordings" folder, or its files dir when there is no external storage): start()
 * begins a new file, stop() ends it and hands it to the RecordResultListener. A recording the
 * recorder cannot start or finish (no microphone or permission, stopped too soon) is deleted and
 * not reported. init() must be called first (the Application does). No formats, levels or pauses.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.MediaRecorder;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {

    private static final String TAG = "RecordManager";
    private static RecordManager instance;

    private Application application;
    private boolean showLog;
    private RecordResultListener resultListener;
    private MediaRecorder recorder;
    private File file;

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        this.application = application;
        this.showLog = showLog;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public void start() {
        if (application == null) {
            Log.e(TAG, "start() before init()");
            return;
        }
        if (recorder != null) {
            return;
        }
        File dir = application.getExternalFilesDir("Recordings");
        if (dir == null) {
            dir = new File(application.getFilesDir(), "Recordings");
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".m4a";
        file = new File(dir, name);
        recorder = new MediaRecorder();
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // the recorder fills the file; creating it first keeps the path valid from the start
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("cannot create " + file);
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            log("recording to " + file);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot start recording", e);
            discard();
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "recording could not be finished", e);
            discard();
            return;
        }
        recorder.release();
        recorder = null;
        log("recorded " + file);
        if (resultListener != null) {
            resultListener.onResult(file);
        }
    }

    private void discard() {
        recorder.release();
        recorder = null;
        if (file != null && file.exists() && !file.delete()) {
            Log.e(TAG, "cannot delete " + file);
        }
    }

    private void log(String message) {
        if (showLog) {
            Log.d(TAG, message);
        }
    }
}
