// Stand-in for the QQ SDK (com.tencent.connect.common): the screen through which its "QQ app" takes a share
// and answers it, as QQ does, by the result of the activity that shared: done (RESULT_OK).
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
