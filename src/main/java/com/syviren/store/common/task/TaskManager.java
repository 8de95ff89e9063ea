package com.syviren.store.common.task;

import java.util.Observable;

/**
 * 
 * @Description 任务管理：任务作为观察者登记在此，收到 CANCEL_ALL 时取消正在执行的任务
 */
public class TaskManager extends Observable {
	/** 通知所有任务取消 */
	public static final int CANCEL_ALL = 1;

}
