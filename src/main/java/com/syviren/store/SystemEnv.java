/*
 * Central static store for app settings and fixed codes. Values are kept in two SharedPreferences
 * files: the default preferences and a private file named "domain". Whole objects (host, users,
 * projects) go through PreferenceUtil under fixed keys. Every static field is initialised at class
 * load from App.getInstance(), so the App instance must exist before any member is first touched.
 * Writers use commit(), so a getter called next sees the new value. Version helpers work as a
 * pair: getOldVersionCode reads what updateOldVersion last recorded, and the device key is derived
 * once and then cached.
 */
package com.syviren.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.syviren.store.entity.Host;
import com.syviren.store.entity.LoginUser;
import com.syviren.store.entity.LoginUserNew;
import com.syviren.store.entity.Project;
import com.syviren.store.util.PreferenceUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

/**
 * 存放系统配置类常量
 * SharedPreferences中存放常用的全局变量，如用户名、token、选择的项目等
 */
public final class SystemEnv {
    /**
     * Captured once at class initialisation; if App.getInstance() returns null here, loading
     * SystemEnv fails with an ExceptionInInitializerError and every later use of the class fails
     * too.
     */
    private static Context context = App.getInstance().getApplicationContext();
    /**
     * Default preferences file. It holds the exit flag, remembered credentials, version markers,
     * device key, sync timestamps, lock and date, and deleteDefaultSharedPreferences wipes all of
     * it.
     */
    private static SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Separate private file named "domain". It holds privacy consent, first-run, group name and
     * domain, and is not touched by deleteDefaultSharedPreferences, so these values survive that
     * reset.
     */
    private static SharedPreferences sharedPreferences = context.getSharedPreferences("domain", Context.MODE_PRIVATE);
    private static TelephonyManager tm = (TelephonyManager)
            context.getSystemService(Context.TELEPHONY_SERVICE);

    /**
     * Read and written through the "domain" file, not pref.
     */
    private static final String FIRST_RUN = "FIRST_RUN_AndroidApp_1";//是否第一次运行
    private static final String HOST = "HOST";
    private static final String USER = "USER_LOGIN";
    private static final String USER_NEW = "USER_LOGIN_NEW";
    private static final String PRJ = "last_prj";//上次检索的项目，登陆后需要清除
    private static final String PRJ_MREAD = "last_prj_mread";//上次检索的项目，登陆后需要清除
    private static final String DOMAIN = "DOMAIN";//域名
    private static final String PASSWORD = "PASSWORD";//上次输入的密码
    private static final String USERNAME = "USER_NAME";//上次输入的用户名
    private static final String RECENTLYVERSION = "RECENTLY_VERSION";//版本号
    private static final String ISFINISHED = "ISFINISHED";//是否点退出
    private static final String AGREE = "AGREE_YINSI";//是否同意隐私条款
    private static final String SHORTCUT = "SHORTCUT";//是否创建了快捷方式
    /**
     * Preference key under which getDeviceKey caches the fingerprint from
     * getCurrentMachineSerialNo.
     */
    public static final String DEVICE_KEY = "DEVICE_KEY";
    /**
     * Stores the last recorded version code; updateOldVersion also writes a boolean under
     * "OLD_VERSION_" plus the code, for example "OLD_VERSION_25".
     */
    public static final String OLD_VERSION = "OLD_VERSION";

    public static String GESTURE_PWD = "GESTURE_PWD";
    public static String GES_TYPE="GES_TYPE";
    /**
     * Holds the same text as GESTURE_PWD, so both names address one stored entry.
     */
    public static String GES_PWD="GESTURE_PWD";
    public static String XY="xyinfo";
    /*
     * 公共模块名称
     */
    public static String module_yibiao="0";
    /**
     * Module codes are strings, and values repeat across the other code groups
     * (module_shebei_xunjian is "1" and so is setting_id_shebei as an int), so a number only has
     * meaning together with its group.
     */
    public static String module_shebei_xunjian="1";
    public static String module_baoan_xunjian="2";
    public static String module_baojie_xunjian="3";
    public static String module_lvhua_xunjian="4";
    public static String module_tongyong_xunjian="25";
    public static String module_shigong_xunjian="31";
    public static String module_canyin_xunjian="49";
    public static String module_quyu_xunjian="46";
    public static String module_shebei_zhijian="10";
    public static String module_baoan_zhijian="11";
    public static String module_baojie_zhijian="12";
    public static String module_lvhua_zhijian="13";
    public static String module_tongyong_zhijian="53";
    public static String module_shigong_zhijian="52";
    public static String module_canyin_zhijian="50";
    public static String module_quyu_zhijian="51";

    /**
     * Display names pair with the module codes above by the shared suffix, for example
     * name_quyu_xunjian with module_quyu_xunjian "46".
     */
    public static String name_yibiao="仪表抄录";
    public static String name_shebei_xunjian="工程服务";
    public static String name_baoan_xunjian="秩序维护";
    public static String name_baojie_xunjian="环境服务";
    public static String name_lvhua_xunjian="综合服务";
    public static String name_tongyong_xunjian="其它巡更";
    public static String name_shigong_xunjian="施工管理";
    public static String name_canyin_xunjian="餐饮服务";
    public static String name_quyu_xunjian="区域巡检";
    public static String name_shebei_zhijian="工程服务质检";
    public static String name_zhijian="品质巡查";
    public static String name_baoan_zhijian="秩序维护质检";
    public static String name_baojie_zhijian="环境服务质检";
    public static String name_lvhua_zhijian="综合服务质检";
    public static String name_tongyong_zhijian="其它质检";
    public static String name_shigong_zhijian="施工管理质检";
    public static String name_canyin_zhijian="餐饮服务质检";
    public static String name_quyu_zhijian="区域质检";

    public static String name_baoyang="工程服务保养";
    public static String name_tezhong="特种设备检测";
    public static String name_disanfang="第三方强检";
    public static String name_dazhongxiu="大/中修";

    public static String module_neibu_baoxiu="5";
    public static String module_shangmen_weixiu="6";
    public static String module_xunjian_chaxun="7";
    public static String module_jianguan_chaxun="8";
    public static String module_tongbu_shuju="9";
    public static String module_gongwen_piyue="15";
    public static String module_kefu_zhongxin="16";
    public static String module_menjin_guanli="73";
    /**
     * Numeric setting ids; 6 is not used in this group, so the ids are not a dense range.
     */
    public static int setting_id_shebei=1;
    public static int setting_id_baoan=2;
    public static int setting_id_baojie=3;
    public static int setting_id_lvhua=4;
    public static int setting_id_baoyang=5;
    public static int setting_id_tongyong=7;
    public static int setting_id_shigong=8;
    public static int setting_id_canyin=9;
    public static int setting_id_quyu=10;
    public static int setting_id_qiangjian=11;
    public static int setting_id_sanfang=12;

    public static String name_neibu_baoxiu="内部报修";
    public static String name_shangmen_weixiu="上门维修";
    public static String name_xunjian_chaxun="巡检查询";
    public static String name_jianguan_chaxun="监管查询";
    public static String name_tongbu_shuju="同步数据";
    public static String name_gongwen_piyue="公文批阅";
    public static String name_kefu_zhongxin="客服中心";
    public static String name_paiche_guanli="派车管理";
    public static String name_yizhanshi="一站式";
    public static String name_jituan_guankong="集团管控";
    public static String name_menjin_guanli="门禁管理";
    public static String name_yiyuan_fuwu="一站式服务";
    public static String name_yingji_guanli="应急管理";
    public static String name_jiangkang_daka="健康打卡";
    public static String name_jituan_shitu="集团视图";
    public static String name_waibao_weixiu="外包维修";

	/*
     * 后台精简的模块ID
	 */
    public static String module_zichan="39";
    public static String module_wuzi="40";
    public static String module_canyin="41";
    public static String module_huiyi="42";
    public static String module_chedui="43";
    public static String module_bangonglou="44";
    public static String module_wuye="45";
    public static String module_chaxun="48";
    //报安系统
    public static String module_driver="26";  //派车司机
    public static String module_shenqing="27";//申请人
    public static String module_shenpi = "28";//审批

    public static String module_shenpi_hang = "36";//行审批

    public static String module_shenpi_zong = "37";//总审批

    public static String module_cheduizhang = "29";//车队长

    public static String module_gongwu = "30";//公务

    public static String module_baozhang="38";
    //模块类型
    public static String modtype_shebei="shebei";//设备维修
    public static String modtype_baoan="baoan";//秩序维护
    public static String modtype_baojie="baojie";//保洁
    public static String modtype_lvhua="lvhua";//绿化
    public static String modtype_tongyong="tongyong";//通用巡更
    public static String modtype_shigong="shigong";//施工管理
    public static String modtype_canyin="canyin";//餐饮服务
    public static String modtype_quyu="quyu";//区域巡检
	/*
     * 同步按钮类型
	 */
    //巡更类型
    public static int synctype_shebei_xunjian=1;
    public static int synctype_baoan_xunjian=2;
    public static int synctype_baojie_xunjian=3;
    public static int synctype_lvhua_xunjian=4;
    public static int synctype_tongyong_xunjian=16;
    public static int synctype_shigong_xunjian=17;
    public static int synctype_canyin_xunjian=20;
    public static int synctype_quyu_xunjian=21;
    //质检
    public static int synctype_shebei_zhijian=5;
    public static int synctype_baoan_zhijian=6;
    public static int synctype_baojie_zhijian=7;
    public static int synctype_lvhua_zhijian=8;
    public static int synctype_tongyong_zhijian=30;
    public static int synctype_shigong_zhijian=31;
    public static int synctype_canyin_zhijian=32;
    public static int synctype_quyu_zhijian=33;
    //巡更类型分类
    public static int patrolnodetype_shebei=1;
    public static int patrolnodetype_baoan=2;
    public static int patrolnodetype_baojie=3;
    public static int patrolnodetype_lvhua=4;
     public static int patrolnodetype_tongyong=6;
    public static int patrolnodetype_shigong=7;
    public static int patrolnodetype_canyin=10;
    public static int patrolnodetype_quyu=11;
    //巡更及质检类型
    public static int inspecttype_baoyang=1;
    public static int inspecttype_tezhong=22;
    public static int inspecttype_sanfang=23;
    public static int inspecttype_dazhong=24;
    public static int inspecttype_shebei=2;
    public static int inspecttype_baoan=3;
    public static int inspecttype_baojie=4;
    public static int inspecttype_lvhua=5;
    public static int inspecttype_tongyong=16;
    public static int inspecttype_shigong=17;
    public static int inspecttype_canyin=20;
    public static int inspecttype_quyu=21;
    //巡更监控附件类型
    public static int filetype_shebei_baoyang=4;
    public static int filetype_shebei_xunjian=5;
    public static int filetype_baoan_xunjian=6;
    public static int filetype_baojie_xunjian=7;
    public static int filetype_lvhua_xunjian=8;
    public static int filetype_tongyong_xunjian=16;
    public static int filetype_shigong_xunjian=17;
    public static int filetype_canyin_xunjian=20;
    public static int filetype_quyu_xunjian=21;
    //质检监控附件类型
    public static int filetype_shebei_zhijian=9;
    public static int filetype_baoan_zhijian=10;
    public static int filetype_baojie_zhijian=11;
    public static int filetype_lvhua_zhijian=12;
    public static int filetype_tongyong_zhijian=40;
    public static int filetype_shigong_zhijian=41;
    public static int filetype_canyin_zhijian=42;
    public static int filetype_quyu_zhijian=43;

    /*
    * 交办模块类型
    * */
    public static int JIAOBIAO_yizhanshi_wuzishenpi=8;//一站式 物资审批
    public static int JIAOBIAO_KefeZhongxin_paidan=9;//客服中心 派单
    public static int JIAOBIAO_KefeZhongxin_paidan_NeibuBaoxiu=10;//客服中心 派单 内部报修
    public static int JIAOBIAO_KefeZhongxin_paidan_KehuBaoxiu=11;//客服中心 派单 客户报修
    public static int JIAOBIAO_GongwenPiyue_DengdaiShenpi=12;//公文批阅 等待审批
    public static int JIAOBIAO_NeibuBaoxiu_daiqianshou=13;//内部报修 待签收
    public static int JIAOBIAO_NeibuBaoxiu_daiqianshou_QianshouSuccess=131;//内部报修 待签收 签收成功
    public static int JIAOBIAO_NeibuBaoxiu_WoQianshou=14;//内部报修 我签收的
    public static int JIAOBIAO_Tongzhi=15;//通知
    public static int JIAOBIAO_ShangmenWeixiu_un=16;//上门维修
    public static int JIAOBIAO_ShangmenWeixiu_ing=17;//上门维修
    public static int JIAOBIAO_PaicheGuanli_CheduizhangPaiche_un=18;//派车管理 车队长派车
    public static int JIAOBIAO_WaibaoWeixiu_un=19;//外包维修

    /**
     * 保存服务器地址
     */
    public static void setHost(String url) {
        // The url is wrapped in a Host object and saved under HOST; any exception is only printed,
        // so a failed save leaves the previous host in place.
        try {
            Host host = new Host();
            host.setUrl(url);
            PreferenceUtil.save(host, HOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器地址，未保存时返回默认地址
     */
    public static String getHost() {
        // The default server is the starting value, and it is replaced only when a stored Host
        // exists with a non-empty url. A null entry, an empty url or a read exception all yield
        // SystemConst.DEFAULT_SERVER.
        String url = SystemConst.DEFAULT_SERVER;
        try {
            Host host = PreferenceUtil.find(HOST, Host.class);
            if (host != null && !TextUtils.isEmpty(host.getUrl())) {
                url = host.getUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 删除服务器地址
     */
    public static void clearHost() {
        // After deletion, getHost falls back to SystemConst.DEFAULT_SERVER.
        PreferenceUtil.delete(HOST, Host.class);
    }

    /**
     * 退出程序
     *
     * @param flag 为1时退出应用
     */
    public static void systemOut(int flag) {
        // The exit flag is persisted before any exit so the next start can read it; a flag other
        // than 1 only records the flag and keeps the app running.
        setFinish(true);

        if (1 == flag) {
            App.exitApp();
        }
    }

    /**
     * 是否同意隐私声明
     */
    public static boolean isAgreeYinsi() {
        // Stored in the "domain" file with default false, so consent is asked until
        // setAgreeYinsi(true) is committed.
        return sharedPreferences.getBoolean(AGREE, false);
    }

    /**
     * 是否同意隐私声明
     */
    public static void setAgreeYinsi(boolean isFirst) {
        // The parameter is named isFirst but is written as the consent value.
        sharedPreferences.edit().putBoolean(AGREE, isFirst).commit();
    }

    /**
     * 点退出标志
     */
    public static boolean isFinished() {
        // Defaults to false when systemOut or setFinish has never run.
        return pref.getBoolean(ISFINISHED, false);
    }

    /**
     * 点退出标志
     */
    public static void setFinish(boolean isFinish) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ISFINISHED, isFinish);
        editor.commit();
    }

    /**
     * 保存创建快捷方式标志
     */
    public static void saveShortCut(String appName) {
        // Stores the app name as the marker; getShorCut returns "" until this runs, so an empty
        // result means no shortcut was recorded.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(SHORTCUT, appName);
        editor.commit();
    }

    /**
     * 获取创建快捷方式标志
     */
    public static String getShorCut() {
        return pref.getString(SHORTCUT, "");
    }

    /**
     * 用户名和密码记忆
     *
     * @param username 用户名
     * @param password 密码
     */
    public static void rememberUserNameAndPassword(String username, String password) {
        // Both values are written in one commit, so the remembered name and password are always
        // updated together.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(USERNAME, username);
        editor.putString(PASSWORD, password);
        editor.commit();
    }

    /**
     * 查找记忆中的用户名
     */
    public static String getRememberUserName() {
        return pref.getString(USERNAME, "");
    }

    /**
     * 查找记忆中的密码
     */
    public static String getRememberUserPassword() {
        return pref.getString(PASSWORD, "");
    }

    /**
     * 软件是否第一次启动
     */
    public static boolean isFirstRun() {
        // Default true, so a fresh install reports a first run until setFirstRun(false) is
        // committed to the "domain" file.
        return sharedPreferences.getBoolean(FIRST_RUN, true);
    }

    /**
     * 软件是否第一次启动
     */
    public static void setFirstRun(boolean isFirst) {
        sharedPreferences.edit().putBoolean(FIRST_RUN, isFirst).commit();
    }

    /**
     * 保存是否成功第一次登录
     */
    public static void setFirstLogin(int hasLogin) {
        // Kept as an int under the literal key "firstLogin"; getFirstLogin returns 0 when it was
        // never set.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("firstLogin", hasLogin);
        editor.commit();
    }

    /**
     * 获取是否成功第一次登录
     */
    public static int getFirstLogin() {
        return pref.getInt("firstLogin", 0);
    }


    /**
     * 更新版本号
     */
    public static void setRecentlyVersion(int pRecentlyVersion) {

        // Only stores the given number; nothing here compares it with getVersionCode.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(RECENTLYVERSION, pRecentlyVersion);
        editor.commit();

    }

    /**
     * 获取最近一次更新的版本号
     */
    public static int getRecentlyVersion() {

        return pref.getInt(RECENTLYVERSION, 0);

    }

    /**
     * 获取当前客户端版本信息
     */
    public static Integer getVersionCode() {
        // Falls back to 1 when package info cannot be read, so callers always get a positive code.
        PackageInfo pi = getAppPackageInfo();

        if (pi == null) {
            return 1;
        }
        return pi.versionCode;
    }

    /**
     * 取得升级前的版本
     */
    public static Integer getOldVersionCode() {
        // A stored 0 means no version was ever recorded, so the current code is returned. For
        // example, stored 0 and current 25 gives 25, while stored 20 and current 25 gives 20 until
        // updateOldVersion runs.
        int old_versionCode = pref.getInt(OLD_VERSION, 0);
        int new_versionCode = getVersionCode();
        if (old_versionCode == 0) {// 有可能是第一次安装或者从老版本过来的
            return new_versionCode;
        }

        return old_versionCode;
    }

    /**
     * 当前版本是否已记录为已更新
     */
    public static boolean isUpdateOldVersion() {
        int new_versionCode = getVersionCode();

        // One flag per version code. After an upgrade the key for the new code is absent, so this
        // returns false until updateOldVersion writes it.
        return pref.getBoolean("OLD_VERSION_" + new_versionCode, false);
    }

    /**
     * 更新最新的版本
     */
    public static void updateOldVersion() {
        int new_versionCode = getVersionCode();// 获得当前版本号
        // Two separate edits and commits. Afterwards getOldVersionCode returns the current code
        // and isUpdateOldVersion returns true for it.
        pref.edit().putInt(OLD_VERSION, new_versionCode).commit();
        pref.edit().putBoolean("OLD_VERSION_" + new_versionCode, true).commit();
    }

    /**
     * 查询应用程序信息
     */
    private static PackageInfo getAppPackageInfo() {
        try {
            // Looks up this app's own package with flags 0; on any exception it returns null, and
            // each caller substitutes its own default.
            Context context = App.getInstance().getApplicationContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得程序名称
     */
    public static String getAppName() {
        try {
            Context context = App.getInstance().getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Reads the label from the installed application info; an empty label or any exception
            // leads to returning "".
            String value = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();

            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获得版本名称
     */
    public static String getVersionName() {
        PackageInfo pi = getAppPackageInfo();

        if (pi == null) {
            // "0" is returned only when package info is unavailable; otherwise the manifest
            // versionName is passed through as is.
            return "0";
        }
        return pi.versionName;
    }

    /**
     * 查询程序包名
     */
    public static String getPackageName() {
        PackageInfo pi = getAppPackageInfo();

        if (pi == null) {
            // Fallback used only when package info cannot be read.
            return "com.syviren";
        }

        return pi.packageName;
    }

    /**
     * 获得设备唯一编号
     */
    public static String getDeviceKey() {
        // The fingerprint is computed only on the first call (key absent) and then committed.
        // Later calls return the stored value even if the CPU serial or Android ID changes, and
        // only clearing the default preferences makes it recompute.
        String key = pref.getString(DEVICE_KEY, null);

        if (key == null) {
            key = getCurrentMachineSerialNo();

            pref.edit().putString(DEVICE_KEY, key).commit();
        }

        return key;
    }

    /*
     * @return 当前机器设备指纹
     */
    public static String getCurrentMachineSerialNo() {
        String strCpuID = getCPUSerialNo();
        String androidID = getAndroidID();

        // A null or empty CPU serial or Android ID is replaced below by a fixed placeholder, so
        // the UUID can always be built and a device with neither value still gets a stable result.
        boolean IsEmptyCpuID = (strCpuID == null || strCpuID.equals("") ? true : false);

        boolean IsEmptyID = (androidID == null || androidID.equals("") ? true : false);

        if (IsEmptyID) {
            androidID = "XXX-000000";
        }

        if (IsEmptyCpuID) {
            strCpuID = "0000000";
        }

        // String.hashCode returns an int, and widening to long sign-extends it: a negative hash
        // fills the upper 32 bits with ones. UUID(most, least) puts the CPU hash in the most
        // significant half despite the name LowID. For example, a hash of -1 makes the text start
        // with "ffffffff-ffff-ffff-".
        long LowID = strCpuID.hashCode();
        long HighID = androidID.hashCode();

        UUID uuid = new UUID(LowID, HighID);

        return uuid.toString();
    }

    /**
     * 获取安卓系统的唯一设备码
     */
    private static String getAndroidID() {
        // Uses the class-level context; the result can be null or empty, which
        // getCurrentMachineSerialNo handles.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /*
     * 获取CPU序列号
     */
    private static String getCPUSerialNo() {
        String strCPU = "";

        try {
            // Runs a shell process to read the CPU info text and scans at most 99 lines (i from 1
            // to 99), stopping at the end of the stream or at the first line containing "Serial".
            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (int i = 1; i < 100; i++) {
                String str = input.readLine();

                if (str == null)
                    break;

                if (str.indexOf("Serial") > -1) {
                    // Takes everything after the first colon; with no colon, indexOf gives -1 and
                    // the start becomes 0, so the whole line is kept. For example "Serial\t:
                    // abc123" gives " abc123", trimmed below to "abc123".
                    strCPU = str.substring(str.indexOf(":") + 1,
                            str.length());
                    break;
                }
            }

            input.close();
            ir.close();
            pp.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns "" when no Serial line was found or an IOException occurred.
        return strCPU.trim();
    }

    /**
     * 保存用户（新版登陆返回的用户信息）
     *
     * @param user 用户
     */
    public static void saveUserNew(LoginUserNew user) {
        // Uses key USER_NEW, separate from USER, so the LoginUserNew and LoginUser records are
        // stored and removed independently.
        PreferenceUtil.save(user, USER_NEW);
    }

    /**
     * 获取用户
     */
    public static LoginUserNew getUserNew() {
        return PreferenceUtil.find(USER_NEW, LoginUserNew.class);
    }

    /**
     * 删除用户
     */
    public static void RemoveUserNew() {
        PreferenceUtil.delete(USER_NEW, LoginUserNew.class);
    }

    /**
     * 设置集团名称
     */
    public static void saveJiTuan(String JiTuan) {
        // Written to the "domain" file, so it survives deleteDefaultSharedPreferences.
        sharedPreferences.edit().putString("JiTuan", JiTuan).commit();
    }

    /**
     * 获取集团名称
     */
    public static String getJiTuan() {
        // Returns null, not "", when no group name was saved.
        return sharedPreferences.getString("JiTuan", null);
    }

    /**
     * 设置域名
     *
     * @param domain 域名
     */
    public static void saveDomain(String domain) {
        // The key "domain" has the same name as the preferences file that holds it.
        sharedPreferences.edit().putString("domain", domain).commit();
    }

    /**
     * 查找域名
     *
     * @return 没找到域名则返回默认域名
     */
    public static String getDomain() {
        // When nothing was saved, the fixed default literal is returned.
        return sharedPreferences.getString("domain", "inhe8pandian");
    }

    /**
     * 保存用户
     *
     * @param user 用户
     */
    public static void saveUser(LoginUser user) {
        // Overwrites whatever LoginUser was stored under USER.
        PreferenceUtil.save(user, USER);
    }

    /**
     * 获取用户
     */
    public static LoginUser getUser() {
        return PreferenceUtil.find(USER, LoginUser.class);
    }

    /**
     * 删除用户
     */
    public static void RemoveUser() {
        PreferenceUtil.delete(USER, LoginUser.class);
    }

    /**
     * 删除Token属性
     */
    public static void deleteUserToken() {
        // Does nothing when no user is stored. Otherwise only the token is blanked to "", and the
        // other user fields are re-saved unchanged.
        LoginUser u = getUser();
        if (u == null) return;
        u.setToken("");
        saveUser(u);
    }

    /**
     * 设置项目
     *
     * @param prj 项目
     */
    public static void setPrj(Project prj) {
        // Stores the last selected project under PRJ; the meter-reading entry keeps its own copy
        // under PRJ_MREAD.
        PreferenceUtil.save(prj, PRJ);
    }

    /**
     * 获取项目
     */
    public static Project getPrj() {
        return PreferenceUtil.find(PRJ, Project.class);
    }

    /**
     * 删除项目
     */
    public static void RemovePrj() {
        // Removes only the PRJ entry; the PRJ_MREAD project is left untouched.
        PreferenceUtil.delete(PRJ, Project.class);
    }

    /**
     * 设置项目_抄表入口
     *
     * @param prj 项目
     */
    public static void setMReadPrj(Project prj) {
        // Separate from setPrj, so choosing a project for meter reading does not change the
        // general last project.
        PreferenceUtil.save(prj, PRJ_MREAD);
    }

    /**
     * 获取项目_抄表入口
     */
    public static Project getMReadPrj() {
        return PreferenceUtil.find(PRJ_MREAD, Project.class);
    }

    /**
     * 保存域名内点击次数
     */
    public static void setInternalPopCount(int count) {
        // Stored under the bare key "count" in the default file; getInternalPopCount returns 0
        // when unset or after a clear.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("count", count);
        editor.commit();
    }

    /**
     * 获取域名内点击次数
     */
    public static int getInternalPopCount() {
        return pref.getInt("count", 0);
    }

    /**
     * 保存更新日期
     */
    public static void setLastupddate(String value) {
        // Stored as free text; nothing here parses or validates the date.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lastupddate", value);
        editor.commit();
    }

    /**
     * 获取更新日期
     */
    public static String getLastupddate() {
        return pref.getString("lastupddate", "");
    }

    /**
     * 清除SharedPreferences
     */
    public static void deleteDefaultSharedPreferences() {
        // Clears every key in the default file: exit flag, remembered credentials, version
        // markers, cached device key, sync timestamps, lock and date. Values in the "domain" file
        // are kept.
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 保存抄表的时间戳
     */
    public static final String Sync_chaobiao = "Sync_chaobiao";

    /**
     * Each Sync_ key holds an int timestamp for one data set; the getters return 0 when nothing
     * was recorded, including after deleteDefaultSharedPreferences.
     */
    public static void setSync_chaobiao(int value) {
        pref.edit().putInt(Sync_chaobiao, value).commit();
    }

    public static int getSync_chaobiao() {
        return pref.getInt(Sync_chaobiao, 0);
    }

    /**
     * 保存工程服务巡检的时间戳
     */
    public static final String Sync_shebei_xunjian = "Sync_shebei_xunjian";

    /**
     * Same pattern as the meter-reading timestamp, split over an editor and commit; each sync type
     * below keeps its own key, so updating one does not reset another.
     */
    public static void setSync_shebei_xunjian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_shebei_xunjian, value);
        editor.commit();
    }

    public static int getSync_shebei_xunjian() {
        return pref.getInt(Sync_shebei_xunjian, 0);
    }

    /**
     * 保存秩序维护巡检的时间戳
     */
    public static final String Sync_baoan_xunjian = "Sync_baoan_xunjian";

    public static void setSync_baoan_xunjian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_baoan_xunjian, value);
        editor.commit();
    }

    public static int getSync_baoan_xunjian() {
        return pref.getInt(Sync_baoan_xunjian, 0);
    }

    /**
     * 保存环境服务巡检的时间戳
     */
    public static final String Sync_baojie_xunjian = "Sync_baojie_xunjian";

    public static void setSync_baojie_xunjian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_baojie_xunjian, value);
        editor.commit();
    }

    public static int getSync_baojie_xunjian() {
        return pref.getInt(Sync_baojie_xunjian, 0);
    }

    /**
     * 保存综合服务巡检的时间戳
     */
    public static final String Sync_lvhua_xunjian = "Sync_lvhua_xunjian";

    public static void setSync_lvhua_xunjian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_lvhua_xunjian, value);
        editor.commit();
    }

    public static int getSync_lvhua_xunjian() {
        return pref.getInt(Sync_lvhua_xunjian, 0);
    }

    /**
     * 保存其它巡更的时间戳
     */
    public static final String Sync_tongyong_xunjian = "Sync_tongyong_xunjian";

    public static void setSync_tongyong_xunjian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_tongyong_xunjian, value);
        editor.commit();
    }

    public static int getSync_tongyong_xunjian() {
        return pref.getInt(Sync_tongyong_xunjian, 0);
    }

    /**
     * 保存施工管理巡检的时间戳
     */
    public static final String Sync_shigong_xunjian = "Sync_shigong_xunjian";

    public static void setSync_shigong_xunjian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_shigong_xunjian, value);
        editor.commit();
    }

    public static int getSync_shigong_xunjian() {
        return pref.getInt(Sync_shigong_xunjian, 0);
    }

    /**
     * 保存餐饮服务巡检的时间戳
     */
    public static final String Sync_canyin_xunjian = "Sync_canyin_xunjian";

    public static void setSync_canyin_xunjian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_canyin_xunjian, value);
        editor.commit();
    }

    public static int getSync_canyin_xunjian() {
        return pref.getInt(Sync_canyin_xunjian, 0);
    }

    /**
     * 保存区域巡检的时间戳
     */
    public static final String Sync_quyu_xunjian = "Sync_quyu_xunjian";

    public static void setSync_quyu_xunjian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_quyu_xunjian, value);
        editor.commit();
    }

    public static int getSync_quyu_xunjian() {
        return pref.getInt(Sync_quyu_xunjian, 0);
    }

    /**
     * 保存工程服务质检的时间戳
     */
    public static final String Sync_shebei_zhijian = "Sync_shebei_zhijian";

    /**
     * Quality-check timestamps use their own Sync_..._zhijian keys, so a patrol sync and a
     * quality-check sync of the same service are tracked apart.
     */
    public static void setSync_shebei_zhijian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_shebei_zhijian, value);
        editor.commit();
    }

    public static int getSync_shebei_zhijian() {
        return pref.getInt(Sync_shebei_zhijian, 0);
    }

    /**
     * 保存秩序维护质检的时间戳
     */
    public static final String Sync_baoan_zhijian = "Sync_baoan_zhijian";

    public static void setSync_baoan_zhijian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_baoan_zhijian, value);
        editor.commit();
    }

    public static int getSync_baoan_zhijian() {
        return pref.getInt(Sync_baoan_zhijian, 0);
    }

    /**
     * 保存环境服务质检的时间戳
     */
    public static final String Sync_baojie_zhijian = "Sync_baojie_zhijian";

    public static void setSync_baojie_zhijian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_baojie_zhijian, value);
        editor.commit();
    }

    public static int getSync_baojie_zhijian() {
        return pref.getInt(Sync_baojie_zhijian, 0);
    }

    /**
     * 保存综合服务质检的时间戳
     */
    public static final String Sync_lvhua_zhijian = "Sync_lvhua_zhijian";

    public static void setSync_lvhua_zhijian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_lvhua_zhijian, value);
        editor.commit();
    }

    public static int getSync_lvhua_zhijian() {
        return pref.getInt(Sync_lvhua_zhijian, 0);
    }

    /**
     * 保存其它质检的时间戳
     */
    public static final String Sync_tongyong_zhijian = "Sync_tongyong_zhijian";

    public static void setSync_tongyong_zhijian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_tongyong_zhijian, value);
        editor.commit();
    }

    public static int getSync_tongyong_zhijian() {
        return pref.getInt(Sync_tongyong_zhijian, 0);
    }

    /**
     * 保存施工管理质检的时间戳
     */
    public static final String Sync_shigong_zhijian = "Sync_shigong_zhijian";

    public static void setSync_shigong_zhijian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_shigong_zhijian, value);
        editor.commit();
    }

    public static int getSync_shigong_zhijian() {
        return pref.getInt(Sync_shigong_zhijian, 0);
    }

    /**
     * 保存餐饮服务质检的时间戳
     */
    public static final String Sync_canyin_zhijian = "Sync_canyin_zhijian";

    public static void setSync_canyin_zhijian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_canyin_zhijian, value);
        editor.commit();
    }

    public static int getSync_canyin_zhijian() {
        return pref.getInt(Sync_canyin_zhijian, 0);
    }

    /**
     * 保存区域质检的时间戳
     */
    public static final String Sync_quyu_zhijian = "Sync_quyu_zhijian";

    public static void setSync_quyu_zhijian(int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Sync_quyu_zhijian, value);
        editor.commit();
    }

    public static int getSync_quyu_zhijian() {
        return pref.getInt(Sync_quyu_zhijian, 0);
    }

    /**
     * 保存锁状态
     */
    public static final String ISLOCK = "ISLOCK";

    /**
     * Committed at once, so isLock reflects the new state on the next call; it defaults to false
     * when never set or after a clear.
     */
    public static void setLock(boolean isLock) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ISLOCK, isLock);
        editor.commit();
    }

    public static boolean isLock() {
        return pref.getBoolean(ISLOCK, false);
    }

    /**
     * 保存日期
     */
    public static final String DATE = "DATE";

    /**
     * Stored as given; getDate returns "" when nothing was saved.
     */
    public static void setDate(String date) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(DATE, date);
        editor.commit();
    }

    public static String getDate() {
        return pref.getString(DATE, "");
    }
}
