package com.meltavik.library.tencentAV;

/**
 * AV Callback General
 */
public class TencentAVCallback {

    /**
     * Calling on-off camera
     */
    public interface ISetOnOffCameraCallback {
        void ISetOnOffCameraComplete(boolean is_on, int result);
    }

    /**
     * Switching cameras
     */
    public interface ISwitchCameraCallback {
        void ISwitchCameraComplete(int result);
    }

    /**
     * Stopping Av Call Context
     */
    public interface IStopContextCallback {
        void OnStopContextComplete(int result);
    }

    /**
     * Start av call context
     */
    public interface ICreateContextCallback {
        /**
         * The method is named OnStartContextComplete although the interface is
         * ICreateContextCallback, and implementers must use this name.
         */
        void OnStartContextComplete(int result);
    }

    /**
     * Listening callback for vertical screen
     */
    public interface IVerticalScreen {
        /* Vertical screen call */
        void showEditLayout(float angle);
    }

    /**
     * Listening callback for horizontal screen
     */
    public interface IHorizontalScreen {
        /* Transverse screen call */
        void hideEditLayout(float angle);
    }

    /**
     * Create Ring Chat Room Callback
     */
    public interface ICreateRoomCallback {
        void OnCreateRoomComplete(int result);
    }


    /**
     * Close room complete
     */
    public interface ICloseRoomComplete {
        /**
         * Unlike the other callbacks, closing a room reports no result code.
         */
        void OnCloseRoomComplete();
    }
}
