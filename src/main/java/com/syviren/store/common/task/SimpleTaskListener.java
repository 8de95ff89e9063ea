/*
 * Shows a short Toast for network, server and local errors when a Context is set, and names tasks
 * after the Context's class plus the tag. Subclasses supply only onSuccess. onError returns true,
 * so the adapter always goes on to the matching error toast.
 */
package com.syviren.store.common.task;

import android.content.Context;
import android.widget.Toast;

/**
 * 
 * @Description 简单的异步监听器
 */
public abstract class SimpleTaskListener extends TaskListenerAdapter {
	private Context context = null;

	public SimpleTaskListener() {

	}

	public SimpleTaskListener(Context context) {
		setContext(context);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public String getName(Object tag) {
		StringBuilder builder = new StringBuilder();
		if (context != null) {
			builder.append(context.getClass().getSimpleName());
		}
		if (tag != null) {
			// E.g. context class MainActivity with tag 3 gives "MainActivity--3"; with neither,
			// the result is empty rather than null, so log prints no "任务".
			builder.append("--" + tag.toString());
		}
		return builder.toString();
	}

	@Override
	protected void onNetworkError(Object tag) {
		toast("发生网络错误");
	}

	private void toast(String msg) {
		// Without a Context nothing is shown.
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onServerError(Object tag) {
		toast("调用服务器发生错误");
	}

	@Override
	protected void onLocalError(Integer errorCode, String errorMessage,
			Object tag) {
		toast("对不起，系统发生错误:" + errorMessage);
	}

	@Override
	protected boolean onError(TaskResult taskResult, Object tag) {
		return true;
	}

	@Override
	protected abstract void onSuccess(TaskResult.TaskResultItem result, Object tag);

}
