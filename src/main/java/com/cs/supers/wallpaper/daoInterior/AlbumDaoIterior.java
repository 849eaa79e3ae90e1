/*
 * Album storage that takes the AlbumDao from the DaoSession held by App, so the context's
 * application must be App and its database must already be open.
 */
package com.cs.supers.wallpaper.daoInterior;

import android.content.Context;

import com.cs.supers.wallpaper.app.App;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.dao.AlbumDao;
import com.cs.supers.wallpaper.dao.DaoSession;
import com.cs.supers.wallpaper.library.AlbumService;
import com.google.inject.Inject;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class AlbumDaoIterior implements AlbumService{

	@Inject
	public AlbumDaoIterior(Context context ) {
		App app = (App) context.getApplicationContext();
		DaoSession daoSession = app.getDaoSession();
		this.albumDao = daoSession.getAlbumDao();
	}
	
	private AlbumDao albumDao;
	
	@Override
	public void save(Album album) {
		albumDao.insert(album);
	}

	@Override
	public void delete(long resid) {
		QueryBuilder<Album> qb = albumDao.queryBuilder();
        DeleteQuery<Album> bd = qb.where(AlbumDao.Properties.Resid.eq(resid)).buildDelete();
        // Deletes every row whose Resid equals the argument in one SQL statement; Album objects
        // already loaded in the session stay attached.
        bd.executeDeleteWithoutDetachingEntities();
	}

	@Override
	public List<Album> selectAll() {
		// Descending Create_time puts the newest albums first.
		return albumDao.queryBuilder().orderDesc(AlbumDao.Properties.Create_time).list();
	}

	@Override
	public Album select(long resid) {
		return albumDao.loadByRowId(resid);
	}

}
