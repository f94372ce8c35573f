/*
 * Stand-in for Tencent IM (V2TIMCallback): the answer to an IM call, given once on the main thread.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
