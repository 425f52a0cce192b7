// Stand-in for the Tencent AV SDK audio control (not on Maven Central): accepts every setting, plays nothing.
package com.tencent.av.sdk;

public class AVAudioCtrl {
    public boolean setAudioOutputMode(int mode) {
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public int registAudioDataCallback(int dataSrc) {
        return 0;
    }
}
