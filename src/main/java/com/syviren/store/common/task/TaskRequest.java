package com.syviren.store.common.task;

import java.util.HashMap;

/**
 * 
 * @Description 任务请求对象，封装异步的请求参数
 */
public class TaskRequest {
	/**
	 * A repeated key replaces the old value. get returns null both for an absent key and for a
	 * stored null.
	 */
	private HashMap<String, Object> params = null;

	public TaskRequest() {
		params = new HashMap<String, Object>();
	}

	/**
	 * @param key
	 *            参数键
	 * @param value
	 *            参数值
	 */
	public TaskRequest(String key, Object value) {
		this();
		this.put(key, value);
	}

	/**
	 * 将要传递的参数放入请求中
	 * 
	 * @param key
	 *            参数键
	 * @param value
	 *            参数值
	 */
	public void put(String key, Object value) {
		params.put(key, value);
	}

	/**
	 * 根据参数的key获取相应的值
	 * 
	 * @param key
	 *            参数的键
	 * @return 参数的值
	 */
	public Object get(String key) {
		return params.get(key);

	}
}
