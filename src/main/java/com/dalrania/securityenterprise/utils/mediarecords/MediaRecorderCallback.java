package com.dalrania.securityenterprise.utils.mediarecords;

import java.io.File;

/**
 * Told how a screen recording goes: onFail("开始录制") when it starts, onSuccess with the video file
 * when it ends, onFail with another message when it cannot start or finish.
 */
public class MediaRecorderCallback {
    public void onSuccess(File file) {
    }

    public void onFail(String message) {
    }
}
