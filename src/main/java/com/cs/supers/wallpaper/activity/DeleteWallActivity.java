/*
 * Lists the albums stored through AlbumDaoIterior in a grid and lets the user select some or all
 * of them and delete the selection. The selection is kept both in selectedList and in each Album's
 * isSelected flag, and the adapter is notified after every change. check_layout's tag records
 * whether everything is selected. showbutton redraws both bottom buttons from the selection after
 * each tap, select-all or delete. Deleting removes each selected album from the DAO by its resid
 * and from the adapter.
 */
package com.cs.supers.wallpaper.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.MineGridAdapter;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.daoInterior.AlbumDaoIterior;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.google.inject.Inject;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.v1_delete_wall)
public class DeleteWallActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	@InjectView(R.id.delete_gridview)
	GridView mGridView;

	private MineGridAdapter mAdapter;

	@Inject
	AlbumDaoIterior mIterior;

	@InjectView(R.id.check_layout)
	LinearLayout check_layout;

	@InjectView(R.id.delete_layout)
	LinearLayout delete_layout;

	@InjectView(R.id.check_wall)
	TextView check_wall;

	@InjectView(R.id.delete_wall)
	TextView delete_wall;

	@InjectView(R.id.goback)
	ImageView mGoback;

	/**
	 * Albums picked for deletion; replaced by the DAO's full list on select-all and emptied after
	 * a delete.
	 */
	private List<Album> selectedList = new ArrayList<Album>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		initView();
	}

	private void init() {
		mAdapter = new MineGridAdapter(this);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);

		// Every stored album fills the grid.
		List<Album> albums = mIterior.selectAll();

		mAdapter.clear();
		mAdapter.setList(albums);
		mAdapter.notifyDataSetChanged();

		delete_layout.setClickable(false);

		delete_layout.setOnClickListener(this);
		check_layout.setOnClickListener(this);
		mGoback.setOnClickListener(this);
	}

	private void initView() {
		setButtomButton(check_wall, R.color.divider_line,
				getString(R.string.selected_all),
				Iconify.IconValue.fa_circle_thin);
		setButtomButton(delete_wall, R.color.divider_line,
				getString(R.string.delete), Iconify.IconValue.fa_trash_o);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Album album = mAdapter.getItem(position);

		// A null flag counts as unselected, so albums never touched start out unselected.
		if (album.getIsSelected() == null || album.getIsSelected() == 0) {
			selectedList.add(album);
			album.setIsSelected(1);
		} else {
			album.setIsSelected(0);
			selectedList.remove(album);
		}
		mAdapter.notifyDataSetChanged();
		showbutton();
	}

	private void showbutton() {
		check_layout.setClickable(true);
		String txt = null;
		// An empty grid counts as not all selected.
		boolean isAllSelected = (selectedList.size() == mAdapter.getCount() && mAdapter.getCount() > 0);

		if (selectedList.size() > 0) {
			// The delete label carries the count and turns green; three picks give the delete
			// string followed by "(3)".
			txt = getString(R.string.delete) + "(" + selectedList.size() + ")";
			delete_layout.setClickable(true);
			setButtomButton(delete_wall, R.color.green, txt,
					Iconify.IconValue.fa_trash_o);
		} else {
			delete_layout.setClickable(false);
			txt = getString(R.string.delete);
			setButtomButton(delete_wall, R.color.divider_line, txt,
					Iconify.IconValue.fa_trash_o);
		}
		if (!isAllSelected) {
			// The tag stores the Boolean that selectedAll reads back to choose between selecting
			// and clearing everything.
			check_layout.setTag(isAllSelected);
			setButtomButton(check_wall, R.color.divider_line,
					getString(R.string.selected_all),
					Iconify.IconValue.fa_circle_thin);
		} else {
			check_layout.setTag(isAllSelected);
			setButtomButton(check_wall, R.color.green,
					getString(R.string.selected_all),
					Iconify.IconValue.fa_circle);
		}

	}

	private void setButtomButton(TextView view, int color, String txt,
			Iconify.IconValue iconValue) {
		// The icon gets the same colour resource as the text, at size 25, and sits left of the
		// text.
		IconDrawable iconDrawable = IconDrawableUtils.getIconDrawable(this,
				iconValue, color, 25);
		view.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null,
				null, null);
		view.setText(txt);
		view.setTextColor(this.getResources().getColor(color));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_layout:
			selectedAll();
			break;
		case R.id.delete_layout:
			deleteWall();
			break;
		
		case R.id.goback:
			finish();
		default:
			break;
		}

	}

	private void deleteWall() {
		for (Album album : selectedList) {
			// Each album leaves both the DAO, by resid, and the adapter; selectedList is cleared
			// only after the loop that iterates it.
			mIterior.delete(album.getResid());
			mAdapter.remove(album);
		}
		mAdapter.notifyDataSetChanged();
		selectedList.clear();

		// Both buttons show the state left after the delete.
		showbutton();
	}

	private void selectedAll() {
		// No tag yet means nothing has been selected so far
		Object checkTag = check_layout.getTag();
		// Any tag other than a true Boolean, including none, reads as not all selected, so the
		// next step selects everything.
		boolean tag = checkTag != null && Boolean.parseBoolean(checkTag.toString());

		// Select-all starts from a fresh full list from the DAO, so earlier picks are replaced.
		selectedList = mIterior.selectAll();

		setAllViewTag(tag);
		// Flips the tag for the next tap, overriding the value showbutton has just set from the
		// counts.
		check_layout.setTag(!tag);
	}

	private void setAllViewTag(boolean tag) {

		int size = selectedList.size();
		for (int i = 0; i < size; i++) {
			Album album = selectedList.get(i);
			// tag true clears every flag and then the list; false sets every flag and keeps the
			// list as the selection.
			if (tag) {
				album.setIsSelected(0);
			} else {
				album.setIsSelected(1);
			}
		}

		if (tag) {
			selectedList.clear();
		}
		mAdapter.notifyDataSetChanged();
		showbutton();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:

			// The action bar's home button closes the screen like the back arrow.
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen's resume to the Umeng analytics agent; onPause reports the matching
		// pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
