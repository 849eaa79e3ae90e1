/*
 * Record storage backed by the RecordsDao from App's shared DaoSession; it saves one entry at a
 * time, lists them, and clears them all at once.
 */
package com.cs.supers.wallpaper.daoInterior;

import android.content.Context;

import com.cs.supers.wallpaper.app.App;
import com.cs.supers.wallpaper.dao.DaoSession;
import com.cs.supers.wallpaper.dao.Records;
import com.cs.supers.wallpaper.dao.RecordsDao;
import com.cs.supers.wallpaper.library.RecordsService;
import com.google.inject.Inject;

import java.util.List;

public class RecordsDaoIterior implements RecordsService {

	@Inject
	public RecordsDaoIterior(Context context) {
		App app = (App) context.getApplicationContext();
		DaoSession daoSession = app.getDaoSession();
		this.recordsDao = daoSession.getRecordsDao();
	}
	private RecordsDao recordsDao;
	
	@Override
	public void delete() {
		recordsDao.deleteAll();
	}

	@Override
	public List<Records> selectAll() {
		// Keys come from AUTOINCREMENT and only grow, so descending key order lists the most
		// recently inserted record first.
		return recordsDao.queryBuilder().orderDesc(RecordsDao.Properties.Records_id).list();
	}

	@Override
	public void save(Records records) {
		recordsDao.insert(records);
	}

}
