package com.meltavik.leliao.ui.service;

import java.io.IOException;

class FmService$4 extends Thread {
    final FmService this$0;
    final String val$url;

    FmService$4(FmService service, String url) {
        this.this$0 = service;
        this.val$url = url;
    }

    @Override
    public void run() {
        try {
            // Only an existing player is reused; with none, nothing plays. Counters are zeroed so
            // stale progress is not reported for the new URL.
            if(this.this$0.mediaPlayer != null) {
                this.this$0.duration = 0;
                this.this$0.position = 0;
                this.this$0.bufferPercent = 0;
                this.this$0.mediaPlayer.reset();
                this.this$0.mediaPlayer.setDataSource(this.val$url);
                this.this$0.mediaPlayer.prepare();
                this.this$0.mediaPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.this$0.loading = false;
        }

    }
}
