package com.calleza.blekeylib.network.callback;

/**
 * 网络交互回调接口
 * 
 * 
 */
public interface HttpCallbackModelListener<T> {
	/**
	 * 成功返回的数据
	 * 
	 * 
	 * @param status
	 *            返回的状态值
	 * @param msg
	 *            返回的信息
	 * @param obj
	 *            返回的实体
	 */
	public void onFinish(int status, String msg, T obj);

	/**
	 * @param status
	 *            返回的状态值
	 * @param msg
	 *            返回的信息
	 */
	public void onError(int status, String msg);
}
