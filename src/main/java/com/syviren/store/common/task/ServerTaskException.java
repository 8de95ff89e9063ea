/*
 * Task exception for server-side failures, created with or without a message; SimpleTask maps it
 * to SERVERERROR.
 */
package com.syviren.store.common.task;

/**
 * 
 * @Description 服务器端发生的异常
 */
public class ServerTaskException extends TaskException {
	private static final long serialVersionUID = -5004085070190972915L;

	public ServerTaskException() {
	}
	
	public ServerTaskException(String s) {
		super(s);
	}
	
}
