package uni.UNIC727402.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 用于接收微信支付之后的回调，此类所在包名必须为：appid.wxapi
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity{}
