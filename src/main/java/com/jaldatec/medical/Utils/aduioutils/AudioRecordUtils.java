/*
 * Keeps one process-wide recorder that streams microphone PCM over UDP from one background thread
 * at a time. startAudio and stopThread are synchronized and swap the volatile thread field. The
 * streaming loop runs only while that field still names its own thread, so clearing or replacing
 * the field ends the loop after its current read. The recorder and socket are opened and released
 * inside the streaming thread itself.
 */
package com.jaldatec.medical.Utils.aduioutils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Push-to-talk audio. startAudio records the microphone (16-bit mono PCM at 22050 Hz, the rate the
 * shout start announces) on a background thread and sends it to the voice server's ip:port in UDP
 * datagrams, each the session id (4 bytes, big-endian) followed by the samples read. stopThread
 * ends it.
 */
public class AudioRecordUtils {
    private static final String TAG = "AudioRecordUtils";
    private static final int SAMPLE_RATE = 22050;
    private static AudioRecordUtils instance;
    /**
     * Volatile, so the loop on the audio thread sees a change made by stopThread or startAudio
     * from another thread.
     */
    private volatile Thread thread;

    public static synchronized AudioRecordUtils getInstance() {
        if (instance == null) {
            instance = new AudioRecordUtils();
        }
        return instance;
    }

    /** Stops any stream still running, then starts one for this session. */
    public synchronized void startAudio(Context context, final int sId, final String ip, final int port) {
        // stopThread does not wait for the old thread to finish, so its cleanup can overlap the
        // new thread's start.
        stopThread();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                stream(sId, ip, port);
            }
        }, "shout-audio");
        thread.start();
    }

    public synchronized void stopThread() {
        Thread running = thread;
        // Clearing the field before interrupting makes the loop condition false on its next pass.
        thread = null;
        if (running != null) {
            running.interrupt();
        }
    }

    private void stream(int sId, String ip, int port) {
        // A negative error code from getMinBufferSize makes the AudioRecord constructor throw, and
        // the catch then ends the stream.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        DatagramSocket socket = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            socket = new DatagramSocket();
            InetAddress address = InetAddress.getByName(ip);
            // One buffer serves every datagram: the first 4 bytes hold the session id and are
            // written once, and each read fills from offset 4.
            byte[] packet = new byte[4 + size];
            // ByteBuffer writes big-endian by default, so session 258 gives the bytes 00 00 01 02.
            ByteBuffer.wrap(packet).putInt(sId);
            record.startRecording();
            // Compares identity, so a newer thread started by startAudio also ends this one.
            while (thread == Thread.currentThread()) {
                // A negative result is an AudioRecord error code.
                int read = record.read(packet, 4, size);
                if (read < 0) {
                    Log.e(TAG, "microphone read failed: " + read);
                    break;
                }
                if (read > 0) {
                    // Only 4 + read bytes go out, so a short read sends no stale samples left from
                    // an earlier read.
                    socket.send(new DatagramPacket(packet, 4 + read, address, port));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "audio stream to " + ip + ":" + port + " ended", e);
        } finally {
            if (record != null) {
                // stop() is called only while recording, since it throws on a recorder that never
                // initialised.
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    record.stop();
                }
                record.release();
            }
            if (socket != null) {
                socket.close();
            }
        }
    }
}
