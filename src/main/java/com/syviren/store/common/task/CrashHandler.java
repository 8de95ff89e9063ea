/*
 * Installs itself as the process-wide default uncaught exception handler, then on a crash records
 * the stack trace and collects the package version and every Build field into a Properties map and
 * several string fields, from which sendException assembles a report string. getInstance returns
 * one lazily created instance. init must run before any crash, because handleException and
 * collectCrashDeviceInfo read mContext and uncaughtException may pass work to the saved previous
 * handler. Files ending in ".cr" in the app's files directory are written by saveCrashInfoToFile
 * and later listed, passed to postReport and deleted by sendPreviousReportsToServer.
 */
package com.syviren.store.common.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.format.Time;
import android.util.Log;

import com.syviren.store.App;
import com.syviren.store.SystemEnv;
import com.syviren.store.entity.LoginUser;
import com.syviren.store.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * 
 * @Description 异常信息收集类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * A compile-time true, so every "if (DEBUG)" branch runs; with false, init would not install
	 * the handler and the public methods would do nothing.
	 */
	public static final boolean DEBUG = true;
	private static final String VERSION_NAME = "versionName";
	private static final String VERSION_CODE = "versionCode";
	private static final String STACK_TRACE = "STACK_TRACE";
	private static final String CRASH_REPORTER_EXTENSION = ".cr";
	// 多线程同步
	private static Object syncRoot = new Object();

	private static CrashHandler INSTANCE;
	// 声明一个Context类
	private Context mContext;

	// 保存在系统默认的未捕获异常处理程序
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	// 存储设备参数和异常信息的属性
	private Properties mDeviceCrashInfo = new Properties();

	// 定义TAG,用来调试使用
	private static final String TAG = CrashHandler.class.getSimpleName();

	/**
	 * Report fields: stack is set in uncaughtException, and version, phoneModel, createTime and os
	 * are set in collectCrashDeviceInfo; the others are not assigned anywhere else in this class.
	 */
	String stack = "";
	String version = "";
	String phoneId = "";
	String mac = "";
	String phoneModel = "";
	String ip = "";
	String os = "";
	String code = "";
	String createTime = "";
	String lastUpTime = "";
	String status = "";

	private CrashHandler() {
	}

	/**
	 * 取该类的实例,单子类，线程安全
	 * 
	 * @return
	 */
	public static CrashHandler getInstance() {
		// The outer check skips locking once the instance exists; the inner check stops two
		// threads that both saw null from each building an instance.
		if (INSTANCE == null)
			synchronized (syncRoot) {
				if (INSTANCE == null) {
					INSTANCE = new CrashHandler();
				}
			}
		return INSTANCE;
	}

	/**
	 * 初始化这个工具类
	 * 
	 * @param pContext
	 */
	public void init(Context pContext) {
		if (DEBUG) {
			// 获得上下文
			mContext = pContext;

			// Saved before this handler replaces it, so uncaughtException can still pass on
			// crashes it does not handle itself.
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

			// 设置该CrashHandler为程序的默认处理器
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (DEBUG) {
			// Captured before handleException, because handleException reaches sendException
			// through collectCrashDeviceInfo and the report includes this trace.
			stack = getErrorInfo(ex);
			// The previous handler gets the crash only when handleException returns false, which
			// happens for a null localized message, and one was saved; every other case sleeps and
			// then kills the process.
			if (!handleException(ex) && mDefaultHandler != null) {
				mDefaultHandler.uncaughtException(thread, ex);
			} else {
				try {
					// Keeps the process alive for 10000 ms before killProcess; System.exit follows
					// as a second way to end it.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					Log.e(TAG, "Error : ", e);
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}
		}
	}

	private boolean handleException(Throwable ex) {
		if (DEBUG) {
			// A null exception counts as handled and skips device collection.
			if (ex == null) {
				return true;
			}
			if (ex.getLocalizedMessage() == null) {
				return false;
			}
			// Clears activities on a new thread that then prepares and runs its own Looper;
			// Looper.loop blocks, so that thread keeps processing messages during the sleep in
			// uncaughtException.
			new Thread() {
				@Override
				public void run() {
					App.clearActivity();
					Looper.prepare();
					Looper.loop();
				}
			}.start();

			collectCrashDeviceInfo(mContext);
			return true;
		}
		return true;

	}

	/**
	 * 如果以前因为某些原因,我们的应用程序已经崩溃,那么我们将在该文件夹中找到报告文件。如果是这样, 逐个提交报告后把它删除。
	 */
	public void sendPreviousReportsToServer() {
		if (DEBUG) {
			sendCrashReportsToServer(mContext);
		}
	}

	private void sendCrashReportsToServer(Context ctx) {
		String[] crFiles = getCrashReportFiles(ctx);
		// File.list returns null when the directory can't be read; null and empty both skip the
		// loop.
		if (crFiles != null && crFiles.length > 0) {
			// TreeSet sorts the names in ascending string order and drops duplicates before
			// posting.
			TreeSet<String> sortedFiles = new TreeSet<String>();
			sortedFiles.addAll(Arrays.asList(crFiles));

			for (String fileName : sortedFiles) {
				File cr = new File(ctx.getFilesDir(), fileName);
				postReport(cr);
				// Deleted right after postReport, which returns nothing, so deletion never depends
				// on its outcome.
				cr.delete();// 删除已提交的报告
			}
		}
	}

	private String[] getCrashReportFiles(Context ctx) {
		File filesDir = ctx.getFilesDir();
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(CRASH_REPORTER_EXTENSION);
			}
		};
		return filesDir.list(filter);
	}

	/**
	 * 预留的错误报告上传方法，目前不做任何处理
	 * 
	 * @param pReport
	 */
	private void postReport(File pReport) {
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param pExceptionTrace
	 * @return 返回文件名称,便于将文件传送到服务器
	 */
	private String saveCrashInfoToFile(Throwable pExceptionTrace) {
		if (DEBUG) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			pExceptionTrace.printStackTrace(pw);

			// 追加Cause到StringWriter对象中
			Throwable cause = pExceptionTrace.getCause();
			while (cause != null) {
				cause.printStackTrace(pw);
				cause = cause.getCause();
			}

			String stackTraceSt = sw.toString();
			pw.close();
			mDeviceCrashInfo
					.put("EXEPTION", pExceptionTrace.getLocalizedMessage());
			mDeviceCrashInfo.put(STACK_TRACE, stackTraceSt);
			try {
				Time t = new Time("GMT+8");
				t.setToNow();
				// Packs fields into digits, e.g. 9:05:07 gives 9*10000 + 5*100 + 7 = 90507; the
				// date uses year, month and monthDay in the same way.
				int date = t.year * 10000 + t.month * 100 + t.monthDay;
				int time = t.hour * 10000 + t.minute * 100 + t.second;
				String fileName = "crash-" + date + "-" + time
						+ CRASH_REPORTER_EXTENSION;
				// Written privately into the files directory with the ".cr" suffix, the same place
				// and suffix getCrashReportFiles scans.
				FileOutputStream trace = mContext.openFileOutput(fileName,
						Context.MODE_PRIVATE);
				mDeviceCrashInfo.store(trace, "");
				trace.flush();
				trace.close();
				return fileName;
			} catch (Exception ex) {
				Log.e(TAG, "an error occured while writing report file...", ex);
			}
		}
		return null;
	}

	/**
	 * 收集程序崩溃的设备信息
	 * 
	 * @param pContext
	 */
	public void collectCrashDeviceInfo(Context pContext) {
		if (DEBUG) {
			// 首先取得设备的param
			try {
				PackageManager pm = pContext.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(pContext.getPackageName(),
						PackageManager.GET_ACTIVITIES);
				if (pi != null) {
					mDeviceCrashInfo.put(VERSION_NAME,
							pi.versionName == null ? "not set" : pi.versionName);
					mDeviceCrashInfo.put(VERSION_CODE, "" + pi.versionCode);
					version = pi.versionName;
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(TAG, "Error while collect package info", e);
			}

			// 使用反射来收集设备信息.在Build类中包含各种设备信息,反射出android 系统的属性
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				try {
					field.setAccessible(true);
					mDeviceCrashInfo.put(field.getName(), "" + field.get(null));
					// Also hands each field to fileName, which picks out MODEL, TIME and USER.
					fileName(field.getName(), "" + field.get(null));
				} catch (Exception e) {
					Log.d(TAG, "Error while collect crash info", e);
				}
			}
			sendException();
		}
	}

	/**
	 * MODEL goes to phoneModel and TIME to createTime; a USER field only sets os to "android"; any
	 * other name is ignored.
	 */
	private void fileName(String name, String propertrie) {
		if (name.equals("MODEL")) {
			phoneModel = propertrie;
		} else if (name.equals("TIME")) {
			createTime = propertrie;
		} else if (name.equals("USER")) {
			os = "android";
		}
	}

	/**
	 * Returns the trace text and also prints the trace to standard error and the throwable's
	 * toString to standard output.
	 */
	private String getErrorInfo(Throwable throwable) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		throwable.printStackTrace();
		System.out.println(throwable.toString());
		printWriter.close();
		return writer.toString();
	}

	// 组装异常参数和描述内容，目前不发送
	private void sendException() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("stack", stack);// 错误执行的方法堆栈
		params.put("version", version);// APP版本号
		params.put("phoneId", phoneId);
		params.put("mac", mac);// MAC 物理地址
		params.put("phoneModel", phoneModel);// 手机型号
		params.put("ip", ip);
		params.put("os", os);// 操作系统
		params.put("code", code);// 错误代码
		params.put("createTime", createTime);// 创建时间
		params.put("lastUpTime", lastUpTime);// 最后修改时间
		params.put("status", status);

		// Before sign-in no user is saved: name and mobile stay empty.
		LoginUser user = SystemEnv.getUser();
		// Comma-separated "key:value" pairs; the timestamp comes from DateUtil at call time, not
		// from createTime.
		final String content = "version:" + version 
				+ ",os:" + os 
				+ ",name:" + (user == null ? "" : user.getStaff_name()) 
				+ ",createTime:" + DateUtil.getCurrentTimestamp() 
				+ ",mobile:" + (user == null ? "" : user.getMobile()) 
				+ ",stack:" + stack;
	}

}
