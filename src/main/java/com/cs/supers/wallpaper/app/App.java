/*
 * Application object that, on startup, starts network receiving through NetworkMng, opens the
 * local greenDAO database and configures the global ImageLoader. The shared DaoSession and
 * NetworkMng reach the rest of the app through getters. The DAO wrapper classes cast their
 * context's application to App and call getDaoSession, so initDB must have finished in onCreate
 * before any of them is built. onTerminate stops the receiver that onCreate started.
 */
package com.cs.supers.wallpaper.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cs.supers.android.network.NetworkMng;
import com.cs.supers.wallpaper.dao.DaoMaster;
import com.cs.supers.wallpaper.dao.DaoSession;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class App extends Application {

	private String token;
	private SQLiteDatabase db;
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private NetworkMng networkMng;
	
	@Override
	public void onCreate() {
		Log.e("App", "创建应用:"+System.currentTimeMillis()+","+this);
		super.onCreate();
		networkMng = new NetworkMng(this);
		networkMng.startReceive();
		initDB();
		initImageLoader(this);
	}
	
	private void initDB() {
		// Opens or creates the database file named wallpaper-db; one writable handle and one
		// session are kept for the whole process.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "wallpaper-db", null);
		db = helper.getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
	}
	
	public DaoSession getDaoSession(){
		return daoSession;
	}

	/**
	 * Replacing the session affects only later callers; objects that already took a DAO from the
	 * old session keep using it.
	 */
	public void setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
	}
	
	/**
	 * 程序启动时调用
	 */
	private void initImageLoader(Context applicationContext) {
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		
		String path = StorageUtils.getCacheDirectory(this).getPath();
		File cacheFile = new File(path);
		// Downloads run on three threads at priority NORM_PRIORITY - 2 (that is, 3), with the
		// newest request first because of LIFO. Memory keeps weak references and only one size per
		// image. The disc cache in the app cache directory is capped at the given total size.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(displayImageOptions)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.discCache(new TotalSizeLimitedDiscCache(cacheFile, 369868800))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.threadPoolSize(3)
				.build();
        ImageLoader.getInstance().init(config);
    }
	
	@Override
	public void onTerminate() {
		networkMng.stopReceive();
		super.onTerminate();
	}

	public NetworkMng getNetworkMng() {
		return networkMng;
	}

	public void setNetworkMng(NetworkMng networkMng) {
		this.networkMng = networkMng;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public String getApiURL(){
		return "http://api.test-server.example";
	}
}
