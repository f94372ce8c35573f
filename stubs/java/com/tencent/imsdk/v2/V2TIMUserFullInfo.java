/*
 * Stand-in for Tencent IM (V2TIMUserFullInfo): a user's profile, nickname and avatar URL. The
 * stand-in service shows no profile, so nothing is kept.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    public void setNickname(String nickname) {
    }

    public void setFaceUrl(String faceUrl) {
    }
}
