/*
 * Stand-in for the Umeng update SDK's result callback. Status: 0 update, 1 no update, 2 no wifi,
 * 3 time out.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
