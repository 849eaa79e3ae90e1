/*
 * Requests the category list with the given params and returns a map for the caller to inspect. It
 * always holds "code", holds "result" with the parsed CateTypeList on 200 with data, and holds
 * "msg" on any other code.
 */
package com.cs.supers.wallpaper.task;

import android.content.Context;

import com.cs.supers.android.util.HttpUtils;
import com.cs.supers.wallpaper.entity.CateTypeList;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the category list into a CateTypeList.
 */
public class UpdateCateTypeTask extends ValidSourceTask {

	public UpdateCateTypeTask(Context context, Map<String, Object> params) {
		super(context, params);
	}

	@Override
	protected Map<String, Object> sendData(Map<String, Object> params)
			throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		// Network and JSON errors are thrown out of sendData rather than put into the map.
		String content = HttpUtils.getString("http://api.wallpaper.example/wallpaper2/api.php?do=Client.Cate", params);
		JSONObject jsonObject = new JSONObject(content);
		result.put("code", jsonObject.getInt("code"));
		if (jsonObject.getInt("code") == 200) {
			// A 200 with null data leaves "result" absent, so callers must check for it.
			if (!jsonObject.isNull("data")) {
				String data = jsonObject.getString("data");
				Gson gson = new Gson();
				CateTypeList cateTypeList = gson.fromJson(data, CateTypeList.class);
				result.put("result", cateTypeList);
			}
		} else {
			// getString throws if the response has no msg field.
			result.put("msg", jsonObject.getString("msg"));
		}
		return result;
	}
}
