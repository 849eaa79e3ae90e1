/*
 * Sets the wallpaper from the path stored for an album's resid. Unlike ValidSourceTask subclasses
 * it skips the network check, and it returns a copy of the params.
 */
package com.cs.supers.wallpaper.task;

import android.content.Context;

import com.cs.supers.android.task.Task;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.daoInterior.AlbumDaoIterior;
import com.cs.supers.wallpaper.utils.WallpaperUtils;

import java.util.HashMap;
import java.util.Map;

public class SetWallpagerTask implements Task {

	private Context mContext;
	private Map<String, Object> params;

	public SetWallpagerTask(Context context, Map<String, Object> params) {
		mContext = context;
		this.params = params; 
	}

	@Override
	public Map<String, Object> execute() throws Exception {

		AlbumDaoIterior iterior = new AlbumDaoIterior(mContext);

		Album album = (Album) params.get("album");
		boolean isSetWall = true;
		// The album must already be stored, because the lookup result is dereferenced; a null or
		// empty path skips setting the wallpaper.
		Album storedAlbum = iterior.select(album.getResid());
		String path = storedAlbum.getPath();
		
		Map<String, Object> result = new HashMap<String, Object>();

		if (path != null && !path.equals("") && isSetWall) {
			WallpaperUtils.setWallpaper(mContext, path);
		}
		result.putAll(params);

		return result;
	}

	@Override
	public Object getParam() {
		return null;
	}

}
