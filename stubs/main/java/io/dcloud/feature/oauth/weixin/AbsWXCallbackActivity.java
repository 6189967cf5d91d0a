// Stand-in for the uni-app runtime's WeChat login feature (not served by any registry): it takes
// WeChat's callback intent and closes; no login is done.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
