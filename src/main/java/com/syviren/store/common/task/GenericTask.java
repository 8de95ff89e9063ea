/*
 * AsyncTask base that runs _doInBackground off the main thread and forwards each lifecycle step
 * (pre-execute, progress, post-execute, cancel) to an optional TaskListener, passing the shared
 * tagObject along. It also observes TaskManager: a CANCEL_ALL message cancels the task while it is
 * running. Any exception from _doInBackground becomes a LOCALERROR result.
 */
package com.syviren.store.common.task;

import android.os.AsyncTask;
import android.util.Log;

import java.util.Observable;
import java.util.Observer;

public abstract class GenericTask extends
		AsyncTask<TaskRequest, Object, TaskResult> implements Observer {
	private static final String TAG = "GenericTask";
	private TaskListener taskListener = null;
	private boolean isDebug = true;
	private Object tagObject;

	public void setListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	public TaskListener getListener() {
		return taskListener;
	}

	/**
	 * Public because publishProgress is protected; onProgressUpdate forwards only values[0] to the
	 * listener.
	 */
	public void doPublishProgress(Object... values) {
		super.publishProgress(values);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (taskListener != null) {
			taskListener.onCancelled(this, tagObject);
		}
		log("已取消");
	}

	/**
	 * 打印一条调试信息
	 * 
	 * @param msg
	 *            调试的信息内容
	 */
	public final void log(String msg) {
		if (isDebug) {// 先判断是否开启调试模式
			String name = null;
			if (taskListener != null) {
				// 从监听器获得当前任务的名字
				name = taskListener.getName(tagObject);
			}
			// The name falls back to "任务" only when there is no listener or getName returns null.
			Log.d(TAG, ((name == null) ? "任务" : name)
					+ ((msg == null) ? "" : msg));
		}
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		super.onPostExecute(result);
		log("执行返回到主线程:" + result.toString());
		if (taskListener != null) {
			taskListener.onPostExecute(this, result, tagObject);
		}
		log("执行完成");
	}

	@Override
	public void update(Observable observable, Object data) {
		// 由TaskManager发过来的消息
		if (TaskManager.CANCEL_ALL == (Integer) data) {
			if (getStatus() == Status.RUNNING) {
				cancel(true);
			}
		}
	}

	protected abstract TaskResult _doInBackground(TaskRequest... params);

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		log("准备执行开始");
		if (taskListener != null) {
			taskListener.onPreExecute(this, tagObject);
		}
		log("准备进入后台线程");
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);

		if (taskListener != null) {
			if (values != null && values.length > 0) {
				taskListener.onProgressUpdate(this, values[0], tagObject);
			}
		}
		log("进度发生变更");
	}

	@Override
	protected TaskResult doInBackground(TaskRequest... params) {
		log("进入后台线程执行");
		TaskResult result = null;
		try {
			result = _doInBackground(params);
		} catch (Exception e) {
			// The error item gets no error code or message.
			result = new TaskResult(TaskResult.Status.LOCALERROR,
					new TaskResult.TaskResultItem());
		}
		log("后台线程执行结束");
		return result;
	}

	public Object getTagObject() {
		return tagObject;
	}

	public void setTagObject(Object tagObject) {
		this.tagObject = tagObject;
	}
}
