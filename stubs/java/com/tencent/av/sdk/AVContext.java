// Stand-in for the Tencent AV SDK context (not on Maven Central): a device without camera or sound.
package com.tencent.av.sdk;

public class AVContext {
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }
}
