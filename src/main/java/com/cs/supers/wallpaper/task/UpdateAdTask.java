/*
 * Fetches ads from the server and returns them in a map. The JSON reply's code goes under "code",
 * then either a Gson-parsed AdList under "result" or the server's text under "msg".
 */
package com.cs.supers.wallpaper.task;

import android.content.Context;

import com.cs.supers.android.util.HttpUtils;
import com.cs.supers.wallpaper.entity.AdList;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateAdTask extends ValidSourceTask {

	public UpdateAdTask(Context context, Map<String, Object> params) {
		super(context, params);
	}

	@Override
	protected Map<String, Object> sendData(Map<String, Object> params)
			throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();

		// 获取网络数据
		String content = HttpUtils.getString(
				"http://api.wallpaper.example/wallpaper2/api.php?do=Ad.List", params);
		// A non-JSON body throws here, and the exception propagates out of execute.
		JSONObject jsonObject = new JSONObject(content);
		result.put("code", jsonObject.getInt("code"));
		if (jsonObject.getInt("code") == 200) {
			// A 200 reply with null or absent data sets no "result" key.
			if (!jsonObject.isNull("data")) {
				String data = jsonObject.getString("data");
				Gson gson = new Gson();
				AdList adList = gson.fromJson(data, AdList.class);
				result.put("result", adList);
			}
		} else {
			result.put("msg", jsonObject.getString("msg"));
		}
		return result;
	}
}
