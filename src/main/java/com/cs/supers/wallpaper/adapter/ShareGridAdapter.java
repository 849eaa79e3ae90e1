/*
 * Lists a fixed row of seven share-target icons. Each item is a drawable resource id shown in a
 * new ImageView. The order of sinaIsOkImageIds is the position order the grid reports, so
 * reordering the array changes which target each position means.
 */
package com.cs.supers.wallpaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cs.supers.wallpaper.R;

public class ShareGridAdapter extends BaseAdapter {

	private Context mContext;
	private Integer[] sinaIsOkImageIds = {R.drawable.share_preview,
			R.drawable.share_download, R.drawable.share_weixin,
			R.drawable.share_pengyouquan, R.drawable.share_qzone,
			R.drawable.share_evernote, R.drawable.share_sina };

	public ShareGridAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return sinaIsOkImageIds.length;
	}

	@Override
	public Integer getItem(int position) {
		return sinaIsOkImageIds[position];
	}

	@Override
	public long getItemId(int position) {
		// All items share id 0. Positions, not ids, identify the targets.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(getItem(position));
		return imageView;
	}

}
