/*
 * An Activity that receives WeChat Open SDK callbacks: it builds an IWXAPI for the configured app
 * id and hands each incoming intent to the SDK, which reports results through onResp. A relaunch
 * of a running instance goes through onNewIntent the same way, and every response is logged and
 * then closes the screen.
 */
package com.syvanix.moduleWXCustomer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvanix.moduleWXCustomer.Cons;
import com.syvanix.moduleWXCustomer.WXCustomer;

public class WxResultActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Cons.logShow(this,"WXPayEntryActivity");
        // The api field is set only here, and onNewIntent depends on it being set before any later
        // intent arrives.
        api = WXAPIFactory.createWXAPI(this, WXCustomer.appId);
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);

        Cons.logShow(this, "Entry    = == = =   ========= == = = = ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the latest callback intent instead of the one that
        // first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Cons.logShow(this, "微信transaction"+resp);

        if (resp instanceof SendAuth.Resp) {
        } else if (resp instanceof WXOpenCustomerServiceChat.Resp) {
        }
        // All response types reach this line, so the screen closes after any result.
        finish();
    }
}
