/*
 * Stand-in for Acp (AcpListener): the answer to an Acp.request, given once.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    /** Every permission asked for is granted. */
    void onGranted();

    /** These of the permissions asked for were refused. */
    void onDenied(List<String> permissions);
}
