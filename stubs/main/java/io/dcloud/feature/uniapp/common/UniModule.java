// Stand-in for the uni-app runtime (not served by any registry): a module that the runtime runs.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
    /** Set by the runtime when it creates the module. */
    public UniSDKInstance mUniSDKInstance;
}
