package com.cs.supers.android.task;

import java.util.Map;

/**
 * 任务接口
 */
public interface Task {
	/**
	 * 获得任务参数
	 */
	public Object getParam();
	
	/**
	 * 执行任务 注意：由于存在异常，这里直接将异常抛至上层
	 * @return 执行成功后的结果
	 */
	public Map<String, Object> execute() throws Exception;
}
