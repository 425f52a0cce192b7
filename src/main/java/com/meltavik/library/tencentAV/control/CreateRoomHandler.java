/*
 * A lazily created singleton Handler on the main looper, so messages sent to it from any thread
 * are handled on the UI thread.
 */
package com.meltavik.library.tencentAV.control;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler that carries the room-create timeout (AVLibConfig.MSG_CREATE_ROOM_TIMEOUT). */
public class CreateRoomHandler extends Handler {
    private static CreateRoomHandler sInstance;

    private CreateRoomHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * synchronized keeps two threads from each creating an instance.
     */
    public static synchronized CreateRoomHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CreateRoomHandler();
        }
        return sInstance;
    }
}
