/*
 * Turns each label into a plain TextView built in code, showing the tag name in dark gray with a
 * small dot icon on the left and a double-arrow icon on the right. No layout is inflated and no
 * view is reused, so each call to getView builds a new view.
 */
package com.cs.supers.wallpaper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.entity.Label;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;

import java.util.ArrayList;
import java.util.List;

public class LabelGridAdapter extends BaseAdapter {
	private Context mContext;
	private List<Label> list = new ArrayList<Label>();
	private Typeface mTypeface;
	
	public LabelGridAdapter(Context mContext) {
		this.mContext = mContext;
		mTypeface = TypefaceUtils.getTypeFace_A(mContext);
	}

	public void clear(){
		list.clear();
	}
	public List<Label> getList() {
		return list;
	}


	public void setList(List<Label> list) {
		this.list = list;
	}


	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Label getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// The incoming view is ignored, so a fresh TextView and two icons are built on every call.
		TextView tv = new TextView(mContext);

		IconDrawable icon = new IconDrawable(mContext, Iconify.IconValue.fa_circle);
		icon.colorRes(R.color.dark_gray).sizeDp(8);

		IconDrawable moreIcon = new IconDrawable(mContext,
				Iconify.IconValue.fa_angle_double_right);
		moreIcon.colorRes(R.color.dark_gray).sizeDp(20);

		tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, moreIcon, null);

		Label entity = getItem(position);

		// AbsListView.LayoutParams are used because list and grid parents require that type for
		// their children; both sides wrap the content.
		ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(layoutParams);
		tv.setText(entity.getTagname());
		tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
		// A plain float size is read as scaled pixels, so the text follows the user's font-size
		// setting.
		tv.setTextSize(16);
		// A 2 px white shadow offset 2 px right and down.
		tv.setShadowLayer(2, 2, 2, mContext.getResources()
				.getColor(R.color.white));
		tv.setTypeface(mTypeface);

		return tv;
	}
}
