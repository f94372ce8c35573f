/*
 * Stand-in for Tencent LiteAV (TXLivePlayConfig): the app only declares a field of this type;
 * the stand-in player takes no configuration.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
