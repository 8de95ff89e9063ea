package com.syviren.store;

/**
 * 服务器地址等常量。服务器地址由系统属性 store.server 设置，默认指向本机
 */
public final class SystemConst {
    /** 默认服务器 */
    public static final String DEFAULT_SERVER = System.getProperty("store.server", "http://localhost:8089/");
    /** 登录时先访问的服务器，由它分配用户的服务地址 */
    public static final String LOGIN_FIRST = DEFAULT_SERVER;
    /** WebService名称 */
    public static final String DEFAULT_WEBSERVICENAME = "WebService.asmx";
    /** 移动端网页地址 */
    public static final String DEFAULT_URL = DEFAULT_SERVER + "qmobile/";
    /** 运行时设置的网页地址 */
    public static String NPC_URL = "";
    /** 免登录页面地址（客服、试用等），获取后缓存 */
    public static String SQ_SHIYONG = "";
}
