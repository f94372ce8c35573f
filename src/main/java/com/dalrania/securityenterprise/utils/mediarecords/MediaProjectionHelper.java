/*
 * Keeps one process-wide capture session in a singleton, whose fields share the projection,
 * virtual display, image reader and recorder between calls. The virtual display draws into one
 * surface at a time: the reader's for screenshots, the recorder's while a recording runs, and the
 * reader's again after a stop or a failed start. Calls must come in order: start the service, pass
 * the permission result in, then capture or record. stopService releases everything in reverse
 * order.
 */
package com.dalrania.securityenterprise.utils.mediarecords;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/**
 * Screenshots and screen recordings over the host's MediaProjection. startService starts the
 * foreground service and asks the user to allow the capture; the answer, passed on from the
 * activity's onActivityResult to createVirtualDisplay, mirrors the screen into an ImageReader that
 * capture reads, and that startMediaRecorder switches to a MediaRecorder until stopMediaRecorder.
 * stopService ends it all.
 */
public class MediaProjectionHelper {
    /**
     * createVirtualDisplay ignores results with any other code, so an activity may forward every
     * result it gets.
     */
    public static final int REQUEST_CODE = 10087;
    /**
     * Created lazily under the class lock in getInstance, and kept for the life of the process.
     */
    private static MediaProjectionHelper instance;

    private MediaProjectionNotificationEngine notificationEngine;
    /**
     * The application context taken in startService. It outlives the activity, and while it is
     * null createVirtualDisplay returns without doing anything.
     */
    private Context context;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    /**
     * Set in createVirtualDisplay. startMediaRecorder refuses to record unless it is true.
     */
    private boolean recorderEnabled;
    private MediaRecorder mediaRecorder;
    private MediaRecorderCallback recorderCallback;
    /**
     * The file of the running or most recent recording, passed to the callback when the recording
     * stops.
     */
    private File recordFile;

    public static synchronized MediaProjectionHelper getInstance() {
        if (instance == null) {
            instance = new MediaProjectionHelper();
        }
        return instance;
    }

    public void setNotificationEngine(MediaProjectionNotificationEngine engine) {
        this.notificationEngine = engine;
    }

    Notification getNotification() {
        // Falls back to a plain system notification when no engine was set, so the service has a
        // notification to show either way.
        return notificationEngine != null ? notificationEngine.getNotification()
                : NotificationHelper.getInstance().createSystem().build();
    }

    /** Once the capture runs this does nothing. */
    public void startService(Activity activity) {
        if (mediaProjection != null) {
            return;
        }
        context = activity.getApplicationContext();
        // The service is started before the prompt because, from Android 10, a foreground service
        // of the media projection type must be running when getMediaProjection is called.
        context.startService(new Intent(context, MediaProjectionService.class));
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    /** Takes the user's answer to startService; other results and refusals are ignored. */
    public void createVirtualDisplay(int requestCode, int resultCode, Intent data,
                                     boolean isScreenCaptureEnable, boolean isMediaRecorderEnable) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || context == null) {
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mediaProjection = manager.getMediaProjection(resultCode, data);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (isScreenCaptureEnable) {
            // The reader matches the screen size in pixels, and its two buffers let the display
            // fill one image while capture holds the other.
            imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        }
        recorderEnabled = isMediaRecorderEnable;
        // With screenshots turned off there is no reader, so the display gets a null surface and
        // draws nothing until the recorder's surface is set.
        virtualDisplay = mediaProjection.createVirtualDisplay("screen", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader != null ? imageReader.getSurface() : null, null, null);
    }

    public void capture(ScreenCaptureCallback callback) {
        // No image is read while recording, because the display then feeds the recorder instead of
        // the reader. acquireLatestImage also gives null when no frame has arrived yet.
        Image image = imageReader != null && mediaRecorder == null ? imageReader.acquireLatestImage() : null;
        if (image == null) {
            callback.onFail();
            return;
        }
        try {
            Image.Plane plane = image.getPlanes()[0];
            // Rows may carry padding. For a 1080-pixel-wide screen with a row stride of 4352 bytes
            // and 4 bytes per pixel, rowWidth is 1088, so the bitmap is built 1088 wide to take
            // the buffer as it is and then cropped back to 1080.
            int rowWidth = plane.getRowStride() / plane.getPixelStride();
            Bitmap bitmap = Bitmap.createBitmap(rowWidth, image.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(plane.getBuffer());
            callback.onSuccess(Bitmap.createBitmap(bitmap, 0, 0, image.getWidth(), image.getHeight()));
        } finally {
            // Closing hands the buffer back to the reader. With only two buffers, images that stay
            // open would block later acquires.
            image.close();
        }
    }

    public void startMediaRecorder(MediaRecorderCallback callback) {
        // Fails when no display exists, when recording was not enabled at setup, or when a
        // recording is already running.
        if (virtualDisplay == null || !recorderEnabled || mediaRecorder != null) {
            callback.onFail("录制失败");
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is unavailable, and the file then
        // goes to internal storage.
        recordFile = new File(dir != null ? dir : context.getFilesDir(), "screen_" + System.currentTimeMillis() + ".mp4");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            // Halving and then doubling rounds each side down to an even number, which H.264
            // encoders commonly need. For example, 1080x2341 records as 1080x2340.
            recorder.setVideoSize(metrics.widthPixels / 2 * 2, metrics.heightPixels / 2 * 2);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The bit rate scales with the pixel count: 1080x2340 gives 5 × 2,527,200 = 12,636,000
            // bits per second.
            recorder.setVideoEncodingBitRate(5 * metrics.widthPixels * metrics.heightPixels);
            recorder.setVideoFrameRate(30);
            // MediaRecorder needs its setters in this order (sources, format, file, then encoder
            // settings) before prepare, or it throws IllegalStateException.
            recorder.prepare();
            // The recorder's surface exists only after prepare, so the display switches onto it
            // here, just before start.
            virtualDisplay.setSurface(recorder.getSurface());
            recorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("MediaRecorder start failed: " + e);
            // After a failure the recorder is released and the display goes back to the reader, so
            // screenshots work again.
            recorder.release();
            virtualDisplay.setSurface(imageReader != null ? imageReader.getSurface() : null);
            callback.onFail("录制失败");
            return;
        }
        mediaRecorder = recorder;
        recorderCallback = callback;
        callback.onFail("开始录制");
    }

    public void stopMediaRecorder() {
        if (mediaRecorder == null) {
            return;
        }
        MediaRecorder recorder = mediaRecorder;
        // The field is cleared before stopping, so a later call finds no recorder and returns,
        // even if this stop fails.
        mediaRecorder = null;
        // The display leaves the recorder's surface before stop, so no more frames reach an
        // encoder that is shutting down.
        virtualDisplay.setSurface(imageReader != null ? imageReader.getSurface() : null);
        try {
            // stop throws RuntimeException when no valid data was recorded, for example when it is
            // called right after start, and the recording is then reported as failed.
            recorder.stop();
            recorderCallback.onSuccess(recordFile);
        } catch (RuntimeException e) {
            LogUtil.e("MediaRecorder stop failed: " + e);
            recorderCallback.onFail("录制失败");
        } finally {
            // release runs on both paths, freeing the encoder and the microphone.
            recorder.release();
        }
    }

    public void stopService(Context context) {
        // Any running recording is finished first, so its file is closed before the display it
        // draws from goes away.
        stopMediaRecorder();
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        // The service stops last, after the projection it keeps in the foreground has ended.
        context.stopService(new Intent(context, MediaProjectionService.class));
    }
}
