package com.syvanix.moduleWXCustomer.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uni.UNIC727402.BuildConfig;
import uni.UNIC727402.wxapi.WXEntryActivity;
import uni.UNIC727402.wxapi.WXPayEntryActivity;
import wechat.WeChatStandIn;

@RunWith(RobolectricTestRunner.class)
public class CallbackActivitiesTest {
    private static final Map<Class<? extends Activity>, BaseResp> ANSWERS = Map.of(
            WxResultActivity.class, new WXOpenCustomerServiceChat.Resp(),
            WXEntryActivity.class, new SendAuth.Resp(),
            WXPayEntryActivity.class, new PayResp());

    @Test
    public void manifestExportsTheCallbackActivities() {
        // The component names below begin with the application id, so this proves the running
        // package is the one they name; otherwise the lookups could fail for the wrong reason.
        assertEquals(BuildConfig.APPLICATION_ID, RuntimeEnvironment.getApplication().getPackageName());
        // unflattenFromString expands a leading "." against the package, so the wxapi entries can
        // be short, while WxResultActivity lives in another Java package and needs its full class
        // name.
        for (String name : new String[] {"uni.UNIC727402/.wxapi.WXEntryActivity",
                "uni.UNIC727402/.wxapi.WXPayEntryActivity",
                "uni.UNIC727402/com.syvanix.moduleWXCustomer.wxapi.WxResultActivity"}) {
            Intent intent = new Intent().setComponent(ComponentName.unflattenFromString(name));
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // An activity must be exported for another app such as WeChat to start it; the name is
            // the failure message.
            assertTrue(name, info != null && info.activityInfo.exported);
        }
    }

    @Test
    public void weChatAnswersCloseEachActivity() throws Exception {
        // install both registers the WeChat package and returns the provider object whose answer
        // method sends the intents.
        WeChatStandIn weChat = WeChatStandIn.install(Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT);
        for (Map.Entry<Class<? extends Activity>, BaseResp> answer : ANSWERS.entrySet()) {
            Intent intent = weChat.answer(answer.getValue(), answer.getKey().getName());
            // setup() runs the activity through create, start and resume, so isFinishing is true
            // only if the activity called finish while handling the answer.
            Activity activity = Robolectric.buildActivity(answer.getKey(), intent).setup().get();
            assertTrue(answer.getKey().getName(), activity.isFinishing());
        }
    }
}
