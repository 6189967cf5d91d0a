// Stand-in for the uni-app runtime's WeChat payment feature (not served by any registry): it takes
// WeChat's callback intent and closes; no payment is done and nothing is reported as paid.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
