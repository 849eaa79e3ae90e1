package com.cs.supers.wallpaper.library;

import com.cs.supers.wallpaper.dao.Records;

import java.util.List;

/**
 * 为自定义数据库创建接口
 */
public interface RecordsService {

	/**
	 * 保存
	 * 
	 * @param records
	 */
	public void save(Records records);

	/**
	 * 得到全部
	 */
	public List<Records> selectAll();

	/**
	 * 删除
	 */
	public void delete();

}
