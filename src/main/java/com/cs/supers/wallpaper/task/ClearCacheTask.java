/*
 * Deletes the image loader's cache directory and reports {"ret": 200}. The params map is ignored,
 * and no network check is made.
 */
package com.cs.supers.wallpaper.task;

import android.content.Context;
import android.util.Log;

import com.cs.supers.android.task.Task;
import com.cs.supers.android.util.FileUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.HashMap;
import java.util.Map;

public class ClearCacheTask implements Task {

	private Context mContext;

	public ClearCacheTask(Context context, Map<String, Object> params) {
		this.mContext = context;
	}

	@Override
	public Map<String, Object> execute() throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		String path = StorageUtils.getCacheDirectory(mContext).getPath();
		Log.e("cache-path", path);
		FileUtils.deleteDirectory(path);
		// 200 is returned whenever deleteDirectory returns normally; an exception from it escapes
		// execute instead.
		result.put("ret", 200);
		return result;
	}

	@Override
	public Object getParam() {
		return null;
	}

}
