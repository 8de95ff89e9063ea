package com.syviren.store.common.task;

/**
 * 
 * @Description 异步监听器
 */
public interface TaskListener {

	/**
	 * 获得任务的名字
	 * 
	 * @param tagObject
	 *            附带的参数
	 * @return
	 */
	String getName(Object tagObject);

	/**
	 * 任务准备执行
	 * 
	 * @param asyncTask
	 * 
	 * @param tagObject
	 */
	void onPreExecute(GenericTask asyncTask, Object tagObject);

	/**
	 * 任务执行过程中发生更新
	 * 
	 * @param asyncTask
	 * @param progress
	 * 
	 * @param tagObject
	 */
	void onProgressUpdate(GenericTask asyncTask, Object progress,
			Object tagObject);

	/**
	 * 执行正常完成时候，执行的方法
	 * 
	 * @param asyncTask
	 * @param taskResult
	 * 
	 * @param tagObject
	 */
	void onPostExecute(GenericTask asyncTask, TaskResult taskResult,
			Object tagObject);

	/**
	 * 任务在执行过程中被取消
	 * 
	 * @param asyncTask
	 * @param tagObject
	 */
	void onCancelled(GenericTask asyncTask, Object tagObject);

}
