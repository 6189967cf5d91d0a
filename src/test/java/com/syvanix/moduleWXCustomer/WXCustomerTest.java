package com.syvanix.moduleWXCustomer;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.Build;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wechat.WeChatStandIn;

@RunWith(RobolectricTestRunner.class)
public class WXCustomerTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with its own module and an
     * empty answers list.
     */
    private final WXCustomer module = new WXCustomer();
    private final List<Object> answers = new ArrayList<>();

    public WXCustomerTest() {
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
    }

    private void toCustomer(String appId) {
        JSONObject options = new JSONObject();
        options.put("appId", appId);
        options.put("corpId", "ww0001");
        options.put("customerUrl", "https://work.weixin.qq.com/kfid/kfc0001");
        module.toCustomer(options, answers::add);
    }

    private int code() {
        // Removes rather than reads, so the next call returns the next answer, and a stray extra
        // answer stays in the list for assertEquals(List.of(), answers) to catch.
        return ((JSONObject) answers.remove(0)).getIntValue("code");
    }

    @Test
    public void goodOptionsReachWeChat() throws Exception {
        WeChatStandIn weChat = WeChatStandIn.install(Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT);
        toCustomer("wx0001");
        assertEquals(List.of(Arrays.asList("wx0001", "ww0001", "https://work.weixin.qq.com/kfid/kfc0001")),
                weChat.customerServiceChats);
        // Read without removing, because code() on the next line takes this same answer off the
        // list.
        assertEquals(Boolean.TRUE, ((JSONObject) answers.get(0)).getBoolean("status"));
        assertEquals(200, code());
        assertEquals(List.of(), answers);
    }

    @Test
    public void errorAnswers() throws Exception {
        toCustomer("wx0001");
        assertEquals(-3, code());
        toCustomer(null);
        assertEquals(-2, code());
        WeChatStandIn weChat = WeChatStandIn.install(Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT - 1);
        toCustomer("wx0001");
        assertEquals(-4, code());
        // With the support level too low, no query may reach WeChat's provider.
        assertEquals(List.of(), weChat.customerServiceChats);
    }

    @Test
    public void setupRunsUntilItSucceedsOnce() throws Exception {
        WeChatStandIn weChat = WeChatStandIn.install(Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT);
        toCustomer("");
        assertEquals(-2, code());
        toCustomer("wx0001");
        toCustomer("wx0002");
        assertEquals(2, weChat.customerServiceChats.size());
        assertEquals("wx0001", weChat.customerServiceChats.get(1).get(0));
        assertEquals(2, answers.size());
    }
}
