/*
 * Static helpers that read the external storage path and fill a User from a JSON object. parseUser
 * checks each known key with isNotNull before reading it, so absent keys and JSON null values
 * leave the matching User field as it was.
 */
package com.cs.supers.android.util;

import android.os.Environment;

import com.cs.supers.wallpaper.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Parser {

    public static String getSdCard(){
        return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Returns true only when the key exists and its value is not JSONObject.NULL, and a missing
     * key gives false without throwing.
     */
    public static boolean isNotNull(JSONObject json, String key) throws JSONException {
            boolean res = false;
            if (json.has(key)) {
                    Object obj = json.get(key);
                    res = obj != null && !obj.equals(JSONObject.NULL); 
            }
            return res;
    }

    /**
     * Updates and returns the same User passed in, so partial JSON can be merged into an existing
     * object. A present value that cannot be read as the expected type makes the getter throw
     * JSONException. For example, {"user_id":5,"phone":null} sets only the user id, to 5.
     */
    public static User parseUser(JSONObject json, User user) throws JSONException {
            if (isNotNull(json, "user_id"))
                    user.setUserid(json.getInt("user_id"));
            if (isNotNull(json, "phone"))
                    user.setPhone(json.getString("phone"));
            if (isNotNull(json, "email"))
                    user.setEmail(json.getString("email"));
            if (isNotNull(json, "user_name"))
                    user.setUserName(json.getString("user_name"));
            if (isNotNull(json, "group_id"))
                    user.setGroup_id(json.getInt("group_id"));
            if (isNotNull(json, "power"))
                    user.setPower(json.getInt("power"));
            if (isNotNull(json, "status"))
                    user.setStatus(json.getInt("status"));
            if (isNotNull(json, "create_at"))
                    user.setCreated_at(json.getLong("create_at"));
            if (isNotNull(json, "last_login"))
                    user.setLast_login(json.getLong("last_login"));
            if (isNotNull(json, "sex"))
                    user.setSex(json.getString("sex"));
            if (isNotNull(json, "birthday"))
                    user.setBirthday(json.getLong("birthday"));
            if (isNotNull(json, "adress"))
                    user.setAdress(json.getString("adress"));
            if (isNotNull(json, "role"))
                    user.setRole(json.getInt("role"));

            return user;
    }

}
