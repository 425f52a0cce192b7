// Stand-in for the Tencent TIM AV manager (not on Maven Central): server-side recording, which here
// records nothing and reports success through the callback passed.
package com.tencent.av;

import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;

public class TIMAvManager {
    private static final TIMAvManager INSTANCE = new TIMAvManager();

    public static TIMAvManager getInstance() {
        return INSTANCE;
    }

    public class RoomInfo {
        public void setRelationId(int relationId) {
        }

        public void setRoomId(int roomId) {
        }
    }

    public class RecordParam {
        private String filename;

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setWaterMark(boolean waterMark) {
        }

        public String filename() {
            return filename;
        }
    }

    public void requestMultiVideoRecorderStart(RoomInfo roomInfo, RecordParam param, TIMCallBack callBack) {
        callBack.onSuccess();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void requestMultiVideoRecorderStop(RoomInfo roomInfo, TIMValueCallBack callBack) {
        callBack.onSuccess(null);
    }
}
