/*
 * Lists the wallpapers saved in the album store in a grid, or shows an empty-state panel with a
 * button when there are none. The grid is rebuilt from the DAO on every resume, so changes made on
 * the delete screen show once the user comes back. Tapping a picture opens WallpaperActivity with
 * that album and the adapter's whole album list. The delete icon opens DeleteWallActivity only
 * when there is something to delete.
 */
package com.cs.supers.wallpaper.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.adapter.MineGridAdapter;
import com.cs.supers.wallpaper.dao.Album;
import com.cs.supers.wallpaper.daoInterior.AlbumDaoIterior;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.google.inject.Inject;
import com.joanzapata.android.iconify.Iconify;

import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.v1_main_mine)
public class LocalActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @InjectView(R.id.title_right)
    ImageView mDelete;
    @InjectView(R.id.mine_gridview)
    GridView mGridView;
    @InjectView(R.id.water_btn)
    Button mWaterBtn;
    @InjectView(R.id.water_toast)
    TextView mWaterToast;
    @InjectView(R.id.water_layout)
    LinearLayout mWaterLayout;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.goback)
    ImageView mGoBack;

    @Inject
    AlbumDaoIterior mIterior;

    private MineGridAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All setup lives here rather than in onCreate, so each resume makes a new adapter and
        // reloads the albums.
        init();
        initView();
    }

    private void init() {
        adapter = new MineGridAdapter(this);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
        // albums must not be null, because size() is called on it directly.
        List<Album> albums = mIterior.selectAll();
        adapter.clear();
        // With no albums saved, the grid hides and the empty panel shows; with any albums, the
        // reverse.
        if (albums.size() > 0) {
            adapter.setList(albums);
            mWaterLayout.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        } else {
            mGridView.setVisibility(View.GONE);
            mWaterLayout.setVisibility(View.VISIBLE);
        }
        // The button is set visible in both cases, but its panel shows only when the store is
        // empty.
        mWaterBtn.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        mDelete.setVisibility(View.VISIBLE);
        mDelete.setImageResource(R.drawable.delete);
        mGoBack.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mWaterBtn.setOnClickListener(this);
    }

    private void initView() {
        Drawable failText = IconDrawableUtils.getIconDrawable(this, Iconify.IconValue.fa_frown_o, R.color.text_black, 100);
        Drawable wallText = IconDrawableUtils.getIconDrawable(this, Iconify.IconValue.fa_hand_o_down, R.color.text_black, 30);
        // The large frown icon goes above the toast text and the smaller pointing hand below it,
        // with sizes 100 and 30 as IconDrawableUtils takes them.
        mWaterToast.setCompoundDrawablesWithIntrinsicBounds(null, failText, null, wallText);
        mWaterToast.setTypeface(TypefaceUtils.getTypeFace_CH(this));
        mWaterBtn.setTypeface(TypefaceUtils.getTypeFace_CH(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WallpaperActivity.class);
        // Both the tapped album and the full list go along, so the viewer has the rest of the
        // albums too.
        intent.putExtra("Album", adapter.getItem(position));
        intent.putExtra("AlbumList", adapter.getAlbumList());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
            // Back and the empty-state button both just close this screen.
            case R.id.water_btn:
                finish();
                break;
            case R.id.title_right:
                // This checks the adapter's list, which init filled on the last resume; when it is
                // empty, a toast shows instead of the delete screen.
                if (adapter.getList().size() == 0) {
                    Toast.makeText(this, R.string.not_date_toast, Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, DeleteWallActivity.class));
                }
            default:
                break;
        }
    }
}
