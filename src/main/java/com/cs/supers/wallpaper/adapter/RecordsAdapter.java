/*
 * Shows Records as plain text rows. Each row is built in code as a padded TextView inside a
 * LinearLayout with a fixed background. setList holds the caller's list by reference and sends no
 * refresh, while clear empties that same list and notifies the view.
 */
package com.cs.supers.wallpaper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.dao.Records;

import java.util.ArrayList;
import java.util.List;

public class RecordsAdapter extends BaseAdapter {

	private List<Records> list = new ArrayList<Records>();
	private Context mContext ;
	
	public RecordsAdapter(Context mContext) {
		this.mContext = mContext;
	}
	public List<Records> getList() {
		return list;
	}
	public void setList(List<Records> list) {
		this.list = list;
	}
	/**
	 * This empties the list object passed to setList, so the caller's own list is emptied too.
	 */
	public void clear() {
		list.clear();
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Records getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new layout and TextView are created on every call, and convertView is never used.
		LinearLayout linearLayout = new LinearLayout(mContext);
		TextView textView = new TextView(mContext);
		textView.setPadding(5, 5, 5, 5);
		Records record = getItem(position);
		textView.setText(record.getContent());
		// getDimension already returns pixels, so the text size is set in pixel units to avoid
		// scaling the value a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.textsize_10));
		textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
		linearLayout.addView(textView);
		linearLayout.setBackgroundResource(R.drawable.goback_bg);
		return linearLayout;
	}
	
}
