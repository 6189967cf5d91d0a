package com.syvanix.moduleWXCustomer;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.Build;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wechat.WeChatStandIn;

/**
 * The start: does the uni-app runtime's part. Options come from -DappId, -DcorpId and
 * -DcustomerUrl; any may be left out.
 */
@RunWith(RobolectricTestRunner.class)
public class WXCustomerExample {
    @Test
    public void toCustomer() throws Exception {
        WeChatStandIn weChat = WeChatStandIn.install(Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT);
        WXCustomer module = new WXCustomer();
        // UniModule leaves mUniSDKInstance unset until the runtime fills it, so the test sets it
        // here, with the Robolectric application as the instance's context.
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        JSONObject options = new JSONObject();
        for (String key : new String[] {"appId", "corpId", "customerUrl"}) {
            if (System.getProperty(key) != null) {
                options.put(key, System.getProperty(key));
            }
        }
        module.toCustomer(options, answer -> System.out.println("callback: " + answer));
        System.out.println("WeChat received: " + weChat.customerServiceChats);
    }
}
