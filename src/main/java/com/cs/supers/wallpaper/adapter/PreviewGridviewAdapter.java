/*
 * Grid adapter over two parallel arrays: the names give the labels and the drawable resource ids
 * give the icons, one cell per icon. Each cell is a plain centered TextView with white, shadowed
 * text and its icon above it.
 */
package com.cs.supers.wallpaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Icons of a preview home-screen page, each with its name below it.
 */
public class PreviewGridviewAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Must have at least as many entries as mIcons, because the count comes from the icons.
	 */
	private String[] mNames;
	private int[] mIcons;

	public PreviewGridviewAdapter(Context context, String[] names, int[] icons) {
		mContext = context;
		mNames = names;
		mIcons = icons;
	}

	@Override
	public int getCount() {
		return mIcons.length;
	}

	@Override
	public String getItem(int position) {
		return mNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is, and every property is set again below, so nothing
		// from an earlier row remains.
		TextView textView = convertView == null ? new TextView(mContext) : (TextView) convertView;
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		textView.setShadowLayer(2, 1, 1, Color.BLACK);
		textView.setText(getItem(position));
		// The icon goes on top at its own size; 0 on the other sides means no drawable there.
		textView.setCompoundDrawablesWithIntrinsicBounds(0, mIcons[position], 0, 0);
		return textView;
	}

}
