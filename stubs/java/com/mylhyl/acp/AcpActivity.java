/*
 * Stand-in for Acp (its request screen): a transparent activity that asks the system for the
 * permissions in EXTRA_PERMISSIONS, hands the answer to Acp and finishes. Declared in the app
 * manifest. If it is closed without an answer every permission counts as refused.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AcpActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "acp_permissions";
    private static final int REQUEST_CODE = 0x0acb;

    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions(), REQUEST_CODE);
        }
    }

    private String[] permissions() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        return permissions == null ? new String[0] : permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // an interrupted request comes back with no permissions at all
        if (permissions.length == 0) {
            denied.addAll(Arrays.asList(permissions()));
        }
        answer(denied);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!answered && isFinishing()) {
            answer(Arrays.asList(permissions()));
        }
    }

    private void answer(List<String> denied) {
        answered = true;
        Acp.getInstance(this).onResult(denied);
    }
}
