/*
 * Storage contract for Album records: save one, list every stored album, and fetch or delete one
 * by its resid.
 */
package com.cs.supers.wallpaper.library;

import com.cs.supers.wallpaper.dao.Album;

import java.util.List;

/**
 * 为自定义数据库创建接口
 */
public interface AlbumService {

	/**
	 * 保存
	 * 
	 * @param album
	 */
	public void save(Album album);

	/**
	 * 得到全部
	 */
	public List<Album> selectAll();

	public Album select(long resid);

	public void delete(long resid);

}
