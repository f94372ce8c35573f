/*
 * Stand-in for Tencent LiteAV live2 (V2TXLiveDef): the render rotation and fill mode values.
 */
package com.tencent.live2;

public class V2TXLiveDef {

    private V2TXLiveDef() {
    }

    public enum V2TXLiveRotation {
        V2TXLiveRotation0, V2TXLiveRotation90, V2TXLiveRotation180, V2TXLiveRotation270
    }

    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill, V2TXLiveFillModeFit
    }
}
