/*
 * Exposes one uni-app JavaScript method, toCustomer, that opens a WeChat customer-service chat.
 * The first successful call reads appId from the options, builds and registers the WeChat API
 * object through regToWx, and sets isInit. Every call then checks that WeChat is installed, and
 * sendToWx checks the WeChat version and sends the chat request with corpId and customerUrl.
 * Outcomes go back through the stored callBack as JSON built by successResult or failResult, so
 * exactly one result is sent per call.
 */
package com.syvanix.moduleWXCustomer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class WXCustomer extends UniModule {

    private IWXAPI api;
    private BroadcastReceiver refreshReceiver;
    /**
     * Replaced on every toCustomer call, so results always go to the latest caller; when it is
     * null, results are dropped.
     */
    UniJSCallback callBack;

    //是否初始化成功
    boolean isInit;
    /**
     * Static, so it is shared by all module instances, and the refresh receiver reads it when a
     * broadcast arrives.
     */
    public static String appId = "";

    @UniJSMethod(uiThread = true)
    public void toCustomer(JSONObject options, UniJSCallback callBack) {
        Cons.logShow(mUniSDKInstance.getContext(), "toCustomer--" + options);
        this.callBack = callBack;
        // Setup runs only until it succeeds once; after that, an appId in later options is
        // ignored.
        if (!isInit || api == null) {
            appId = options.getString("appId");
            if (TextUtils.isEmpty(appId)) {
                failResult(-2, "初始化失败，未传appId");
                return;
            }
            // regToWx assigns api before registering, so a failed registration can still tell a
            // missing WeChat (-3) from other failures (-1).
            if (!regToWx(mUniSDKInstance.getContext())) {
                if (api != null && !api.isWXAppInstalled()) {
                    failResult(-3, "未安装微信");
                } else {
                    failResult(-1, "初始化失败");
                }
                return;
            }
            isInit = true;
        }
        // This path is also taken when setup was skipped, so the installed check runs on every
        // call, since WeChat may have been removed since setup.
        if (isInit && api != null) {
            if (!api.isWXAppInstalled()) {
                failResult(-3, "未安装微信");
                return;
            }
            // Values are passed as-is; fastjson returns null for keys that are missing from the
            // options.
            sendToWx(options.getString("corpId"), options.getString("customerUrl"));
        } else {
            failResult(-1, "初始化失败");
        }
    }

    String brand = "";
    String model = "";
    boolean isclick = false;

    /**
     * The success payload always has status true and code 200, and it has a data entry only when
     * result is non-null.
     */
    private void successResult(JSONObject result) {
        if (callBack == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", true);
        jsonObject.put("code", 200);
        if (result != null) {
            jsonObject.put("data", result);
        }
        jsonObject.put("model", model);
        jsonObject.put("msg", "成功");
        jsonObject.put("brand", brand);
        callBack.invoke(jsonObject);
    }

    /**
     * Failure codes: -1 setup failed, -2 no appId, -3 WeChat not installed, -4 WeChat too old,
     * -5 WeChat refused the chat request.
     */
    private void failResult(int code, String msg) {
        if (callBack == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", false);
        jsonObject.put("code", code);
        jsonObject.put("msg", msg);
        callBack.invoke(jsonObject);
    }

    //将应用的appId注册到微信
    private boolean regToWx(Context context) {

        // Each setup attempt builds a fresh api and overwrites the previous one.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        // Registers the app again with the current appId whenever WeChat sends this refresh
        // broadcast; one receiver per module, as it always uses the latest api.
        if (refreshReceiver == null) {
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp(appId);
                }
            };
            context.registerReceiver(refreshReceiver,
                    new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
        //将应用的appId注册到微信
        return api.registerApp(appId);
    }

    /**
     * 微信呼起客服
     */
    private void sendToWx(String corpId, String url) {
        // 微信客服所需的最低微信版本
        if (api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId; //企业ID
            req.url = url; //客服URL
            // Success is reported as soon as sendReq returns true, with no data payload.
            if (api.sendReq(req)) {
                successResult(null);
            } else {
                failResult(-5, "调起微信客服失败");
            }
        } else {
            // The installed WeChat reports an API level below the level that customer-service chat
            // needs.
            failResult(-4, "当前微信版本不支持");
        }
    }
}
