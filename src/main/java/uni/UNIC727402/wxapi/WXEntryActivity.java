package uni.UNIC727402.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 用于接收微信授权登录之后的回调
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
	// 不需要做额外的实现
}
