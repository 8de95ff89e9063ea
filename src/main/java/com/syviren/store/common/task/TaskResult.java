package com.syviren.store.common.task;

/**
 * 
 * @Description 异步返回对象
 */
public class TaskResult {
	/**
	 * status must be non-null, because toString calls status.toString().
	 */
	private Status status;
	private TaskResultItem item;

	public TaskResult(Status status, TaskResultItem item) {
		this.setStatus(status);
		this.setItem(item);
	}

	public void setItem(TaskResultItem item) {
		this.item = item;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("status=" + status.toString());
		builder.append("\n");
		builder.append("item=");
		if (item != null) {
			builder.append(item.toString());
		}
		builder.append("\n");
		return builder.toString();
	}

	public Status getStatus() {
		return status;
	}

	public TaskResultItem getItem() {
		return item;
	}

	/**
	 * TaskListenerAdapter still treats SUCCESS as a local error when the item carries an error
	 * code.
	 */
	public enum Status {
		/**
		 * 调用成功进行返回
		 */
		SUCCESS,
		/**
		 * 服务器端发生的错误
		 */
		SERVERERROR,
		/**
		 * 网络错误
		 */
		NETERROR,
		/**
		 * 执行错误
		 */
		LOCALERROR;
	}

	/**
	 * Every field is optional. A non-null errorCode is what marks a business error.
	 */
	public final static class TaskResultItem {
		private Integer errorCode;
		private String errorMessage;
		private Object result;
		private String rawResult;
		private TaskRequest taskRequest;

		/**
		 * 获取错误代码
		 * 
		 * @return the errorCode
		 */
		public Integer getErrorCode() {
			return errorCode;
		}

		/**
		 * 设置错误代码
		 * 
		 * @param errorCode
		 *            the errorCode to set
		 */
		public void setErrorCode(Integer errorCode) {
			this.errorCode = errorCode;
		}

		/**
		 * 获取错误消息
		 * 
		 * @return the errorMessage
		 */
		public String getErrorMessage() {
			return errorMessage;
		}

		/**
		 * 设置错误消息
		 * 
		 * @param errorMessage
		 *            the errorMessage to set
		 */
		public void setErrorMessage(String errorMessage) {
			this.errorMessage = errorMessage;
		}

		/**
		 * 获取构造后对象
		 * 
		 * @return the result
		 */
		public Object getResult() {
			return result;
		}

		/**
		 * 设置构造后对象
		 * 
		 * @param result
		 *            the result to set
		 */
		public void setResult(Object result) {
			this.result = result;
		}
		
		
		/**
		 * 获取未构造处理的返回值
		 * @return the rawResult
		 */
		public String getRawResult() {
			return rawResult;
		}

		/**
		 * 设置未构造处理的返回值
		 * @param rawResult the rawResult to set
		 */
		public void setRawResult(String rawResult) {
			this.rawResult = rawResult;
		}

		/**
		 * 获取任务请求
		 * 
		 * @return the taskReqeustParam
		 */
		public TaskRequest getTaskRequestParam() {
			return taskRequest;
		}

		/**
		 * 设置任务请求
		 * 
		 * @param taskReqeustParam
		 *            the taskReqeustParam to set
		 */
		public void setTaskReqeustParam(TaskRequest taskReqeustParam) {
			this.taskRequest = taskReqeustParam;
		}
		
		public String toString(){
			StringBuilder builder = new StringBuilder();
			// The error lines appear only when both code and message are set. The result shown is
			// rawResult, not the built result object.
			if(errorCode != null && errorMessage != null){
				builder.append("erroCode=" + errorCode);
				builder.append("\n");
				builder.append("errorMessage=" + errorMessage);
			}
			builder.append("\n");
			builder.append("result=" + rawResult);
			return builder.toString();
		}

	}
}
