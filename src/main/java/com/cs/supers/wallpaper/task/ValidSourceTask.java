/*
 * Base for tasks that need the network: execute answers {"ret": -1} when the App's network manager
 * reports no connection. Otherwise it passes sendData a copy of params with "page" rewritten,
 * leaving the caller's map untouched for getParam.
 */
package com.cs.supers.wallpaper.task;

import android.content.Context;

import com.cs.supers.android.task.Task;
import com.cs.supers.wallpaper.app.App;

import java.util.HashMap;
import java.util.Map;

public abstract class ValidSourceTask implements Task {

	protected Map<String, Object> params;

	protected Context context;

	public ValidSourceTask(Context context, Map<String, Object> params) {
		this.context = context;
		this.params = params;
	}

	@Override
	public Map<String, Object> execute() throws Exception {

		// The application context must be App, or this cast throws.
		App app = (App) context.getApplicationContext();

		Map<String, Object> result;

		if (app.getNetworkMng().isCanConnect() != true) { // 网络可连接下才去执行上网任务
			result = new HashMap<String, Object>();
			result.put("ret", -1);

			return result;
		}

		Map<String, Object> copy = new HashMap<String, Object>();
		if (params != null) {
			copy.putAll(params);
		}

		/*
		 * 上拉加载非第一页时，page 参数形如 key=value，只取等号后的值
		 */
		if (copy.containsKey("page")) {
			// "page=3" becomes "3"; "1" stays as it is; an empty value drops the key; a non-empty
			// value without "=" throws.
			if (!copy.get("page").toString().equals("1")) {
				String page = copy.remove("page").toString();
				if (!page.equals("")) {
					page = page.split("=")[1];
					copy.put("page", page);
				}
			}
		}

		result = sendData(copy);

		return result;
	}

	@Override
	public Object getParam() {
		return params;
	}

	protected abstract Map<String, Object> sendData(Map<String, Object> params)
			throws Exception;

}
