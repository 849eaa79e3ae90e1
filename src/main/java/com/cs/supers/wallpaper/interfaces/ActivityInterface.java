/*
 * Three no-argument hooks an implementer supplies: data loading, layout setup and title refresh.
 */
package com.cs.supers.wallpaper.interfaces;

public interface ActivityInterface {
	/****
	 * 数据加载接口
	 * **/
	public void requestData();

	/****
	 * 布局加载接口
	 * **/
	public void initLayout();

	/****
	 * 标题加载接口
	 * **/
	public void updateTitle();
}
