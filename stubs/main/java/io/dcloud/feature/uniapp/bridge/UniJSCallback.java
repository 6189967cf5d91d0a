// Stand-in for the uni-app runtime (not served by any registry): answers a JS call.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
