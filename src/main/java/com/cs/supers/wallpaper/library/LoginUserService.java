/*
 * Stores User records: save one, get the last user, look up by credentials or by id, delete by id,
 * and change a password.
 */
package com.cs.supers.wallpaper.library;

import com.cs.supers.wallpaper.entity.User;

public interface LoginUserService {

	void save(User user);

	User getLastUser();

	void deleteLoginUser(int userId);

	void updatePassword(String password, int userId);

	User getLoginUser(String username, String password);

	User getUserByUserId(int userId);

}
