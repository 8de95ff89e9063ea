/*
 * Base listener that turns GenericTask's onPostExecute into typed callbacks (onSuccess,
 * onNetworkError, onServerError or onLocalError), chosen by the result status and error code. The
 * pre-execute, progress and cancel callbacks do nothing, so subclasses override only what they
 * need.
 */
package com.syviren.store.common.task;

/**
 * 
 * @Description 异步监听器
 */
public abstract class TaskListenerAdapter implements TaskListener {

	@Override
	public abstract String getName(Object tagObject);

	/**
	 * 正常调用完成之后的处理方法
	 * 
	 * @param taskResultItem
	 *            处理结果
	 * @param tagObject
	 *            附带的其他参数
	 */
	protected abstract void onSuccess(TaskResult.TaskResultItem taskResultItem,
			Object tagObject);

	/**
	 * 网络出错的处理方法
	 * 
	 * @param tagObject
	 *            附带的其他参数
	 */
	protected abstract void onNetworkError(Object tagObject);

	/**
	 * 服务器端发生的错误的处理方法
	 * 
	 * @param tagObject
	 *            附带的其他参数
	 */
	protected abstract void onServerError(Object tagObject);

	/**
	 * 本地发生的错误的处理方法
	 * 
	 * @param tagObject
	 *            附带的其他参数
	 */
	protected abstract void onLocalError(Integer errorCode,
			String errorMessage, Object tagObject);

	/**
	 * 非成功状态时先调用该方法，返回true时再按状态调用上述错误处理方法
	 */
	protected abstract boolean onError(TaskResult taskResult,
			Object tagObject);

	@Override
	public void onPreExecute(GenericTask asyncTask, Object tagObject) {

	}

	@Override
	public void onProgressUpdate(GenericTask asyncTask, Object progress,
			Object tagObject) {

	}

	@Override
	public void onPostExecute(GenericTask asyncTask, TaskResult taskResult,
			Object tagObject) {
		TaskResult.Status status = taskResult.getStatus();
		// Requires a non-null item; the results GenericTask and SimpleTask build always carry one.
		Integer errorCode = taskResult.getItem().getErrorCode();
		String errorMessage = taskResult.getItem().getErrorMessage();
		// 先处理正常的情况
		if (status == TaskResult.Status.SUCCESS) {
			// An error code on a SUCCESS result still counts as a local error: e.g. executeTask
			// sets errorCode 500 without throwing, so onLocalError(500, message, tag) runs and
			// onSuccess never does.
			if (errorCode != null) {
				// 发生本地错误
				this.onLocalError(errorCode, errorMessage, tagObject);
			} else {
				this.onSuccess(taskResult.getItem(), tagObject);
			}
		} else {// 最后处理特殊情况
			// onError sees every non-success result first; returning false suppresses the
			// status-specific handler.
			if (this.onError(taskResult, tagObject)) {
				if (status == TaskResult.Status.NETERROR) {
					this.onNetworkError(tagObject);
				} else if (status == TaskResult.Status.SERVERERROR) {
					this.onServerError(tagObject);
				} else if (status == TaskResult.Status.LOCALERROR) {
					this.onLocalError(errorCode, errorMessage, tagObject);
				}
			}
		}
	}

	@Override
	public void onCancelled(GenericTask asyncTask, Object tagObject) {
	}
}
