// Stand-in for the JShare SDK: the share entry point, initialised with the platforms' keys.
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {
    private JShareInterface() {
    }

    /** There is no share service to register the keys with here, so start-up has nothing to do. */
    public static void init(Context context, PlatformConfig platformConfig) {
    }
}
