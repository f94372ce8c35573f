package com.dalrania.securityenterprise.ui.home.mode;

import com.dalrania.securityenterprise.model.BaseBean;

/**
 * State of a scanned login code (scan verification): 0 waiting for this scan, 1 expired,
 * 2 already scanned, 3 already confirmed, 4 login cancelled, 5 account abnormal.
 */
public class ScanLoginBean extends BaseBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
