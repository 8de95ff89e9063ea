/*
 * Task exception for business execution failures, created with or without a message.
 */
package com.syviren.store.common.task;

/**
 * 
 * @Description 业务执行发生的异常
 */
public class LocalTaskException extends TaskException {
	private static final long serialVersionUID = 7551253997637252621L;
	
	public LocalTaskException() {
	}
	
	public LocalTaskException(String s) {
		super(s);
	}
	
}
