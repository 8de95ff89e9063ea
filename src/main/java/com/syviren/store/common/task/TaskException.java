/*
 * Unchecked exception for task failures, constructed with or without a message.
 */
package com.syviren.store.common.task;

/**
 * 
 * @Description 任务执行中发生的异常（不受检，执行代码可随时抛出），按来源细分为本地、服务器端和取消
 */
public class TaskException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public TaskException() {
	}

	public TaskException(String s) {
		super(s);
	}

}
