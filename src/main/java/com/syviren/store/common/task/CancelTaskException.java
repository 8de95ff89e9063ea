/*
 * Task exception signalling cancellation; SimpleTask catches it without changing the result
 * status.
 */
package com.syviren.store.common.task;

/**
 * 
 * @Description 任务被取消时抛出的异常
 */
public class CancelTaskException extends TaskException {
	private static final long serialVersionUID = 5695267501247974424L;
}
