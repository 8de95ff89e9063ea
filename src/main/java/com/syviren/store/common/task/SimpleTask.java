/*
 * Fixes GenericTask's background step: it builds a SUCCESS result, hands the first TaskRequest and
 * the result item to executeTask, and turns thrown exceptions into statuses. With no request
 * parameters, executeTask is never called and an empty SUCCESS result is returned.
 */
package com.syviren.store.common.task;

import java.io.IOException;

/**
 * 
 * @Description 简单的异步任务
 */
public abstract class SimpleTask extends GenericTask {

	@Override
	protected final TaskResult _doInBackground(TaskRequest... params) {
		TaskResult taskResult = new TaskResult(TaskResult.Status.SUCCESS,
				new TaskResult.TaskResultItem());
		if (params != null && params.length > 0) {
			// Only the first request is used; it is stored on the item so listeners can read it
			// back.
			TaskRequest taskRequest = params[0];
			taskResult.getItem().setTaskReqeustParam(taskRequest);
			_doInBackground(taskRequest, taskResult);
		}
		return taskResult;
	}

	private final void _doInBackground(TaskRequest taskRequest,
			TaskResult taskResult) {
		// IOException maps to NETERROR, ServerTaskException to SERVERERROR, any other Exception to
		// LOCALERROR; CancelTaskException leaves SUCCESS, so errors set on the item still decide
		// the outcome.
		try {
			this.executeTask(taskRequest, taskResult.getItem());
		} catch (IOException ex) {
			// 网络错误
			log("执行发生IO错误:" + ex.getLocalizedMessage());
			taskResult.setStatus(TaskResult.Status.NETERROR);
		} catch (ServerTaskException ex) {
			log("执行发生服务器端错误:" + ex.getLocalizedMessage());
			taskResult.setStatus(TaskResult.Status.SERVERERROR);
		}catch (CancelTaskException ex) {
			log("取消任务");
		} catch (Exception ex) {
			// 客户端错误
			log("执行发生错误:" + ex.getLocalizedMessage());
			taskResult.setStatus(TaskResult.Status.LOCALERROR);
		}
	}

	/**
	 * 进行执行代码
	 * 
	 * @param params
	 * @param taskResult
	 * @throws IOException
	 */
	protected abstract void executeTask(TaskRequest params,
			TaskResult.TaskResultItem taskResult) throws IOException;
}
