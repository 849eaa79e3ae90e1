/*
 * Gives an album's image a local path and can set it as wallpaper. A stored Album supplies its
 * saved path; otherwise HttpUtils.getCachedFile on the thumb supplies the path, and the album is
 * saved with it. As a ValidSourceTask, it returns {"ret": -1} offline even for an album that is
 * already stored.
 */
package com.cs.supers.wallpaper.task;

import android.content.Context;

import com.cs.supers.android.util.HttpUtils;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.daoInterior.AlbumDaoIterior;
import com.cs.supers.wallpaper.utils.WallpaperUtils;

import java.util.HashMap;
import java.util.Map;

public class DownBigImageTask extends ValidSourceTask {

	public DownBigImageTask(Context context, Map<String, Object> params) {
		super(context, params);
	}

	@Override
	protected Map<String, Object> sendData(Map<String, Object> params)
			throws Exception {

		AlbumDaoIterior iterior = new AlbumDaoIterior(context);

		Album album = (Album) params.get("album");
		// Only the text "true", in any case, enables the wallpaper step, and the key must be
		// present.
		boolean isSetWall = Boolean.parseBoolean(params.get("is_down_wallpaper_KEY").toString());
		String path = "";
		if (iterior.select(album.getResid()) != null) {
			Album storedAlbum = iterior.select(album.getResid());
			path = storedAlbum.getPath();
		} else {
			path = HttpUtils.getCachedFile(context, album.getThumb());
			album.setPath(path);
			iterior.save(album);
		}

		Map<String, Object> result = new HashMap<String, Object>();

		if (path != null && !path.equals("") && isSetWall) {
			WallpaperUtils.setWallpaper(context, path);
		}
		result.putAll(params);

		return result;
	}

}
