// Stand-in for the JShare SDK: the share platforms' app keys.
package cn.jiguang.share.android.api;

public class PlatformConfig {

    /** There is no WeChat share service here to hand the keys to, so they are not kept. */
    public PlatformConfig setWechat(String appId, String appSecret) {
        return this;
    }
}
