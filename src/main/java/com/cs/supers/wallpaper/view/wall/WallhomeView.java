/*
 * A screen that shows one wallpaper image inside a pull-up container and pans that image sideways.
 * The pan follows either the pager offset (scrollTo) or a sensor direction (scrollBySensor), and
 * getCurrentItem maps the pan back to one of five bands. Pulling up asks the activity to set the
 * image, but only while the activity is not downloading and its share view shows; onMode enables
 * or disables the pull to match. Only the activity constructor records the activity and display
 * size and calls initView.
 */
package com.cs.supers.wallpaper.view.wall;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.supers.android.util.PhoneUtil;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.activity.WallpaperActivity;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshBase;
import com.cs.supers.wallpaper.view.pulltorefresh.PullToRefreshRelativeLayout;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class WallhomeView extends RelativeLayout implements WallpaperActivity.onModeListener{

	public static final String NONE = "none";
	public static final String LEFT = "left";
	public static final String RIGHT = "right";
	/**
	 * Static, so it is shared by all instances; each instance built with an activity overwrites
	 * it.
	 */
	private static WallpaperActivity mActivity;

	private PullToRefreshRelativeLayout mRefreshLayout;
	/**
	 * Last direction that scrollBySensor animated toward; a repeat of the same direction returns
	 * without restarting the animation.
	 */
	private String type = NONE;
	private ObjectAnimator objectAnimator;

	private int realWidth;
	private int realHeight;
	protected ImageView mImageView;
	private LinearLayout mWallDateLayout;
	private TextView mWallDesc;

	public WallhomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public WallhomeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public WallhomeView(WallpaperActivity context) {
		super(context);
		mActivity=context;
		// The height minus the width gives the pan range used by scrollBySensor, scrollTo and
		// getCurrentItem.
		this.realHeight = PhoneUtil.getDisplayHight(mActivity);
		this.realWidth = PhoneUtil.getDisplayWidth(mActivity);
		initView();
	}

	public void initView() {
		View layout = LinearLayout.inflate(getContext(), R.layout.v1_wall_home,null);
		Typeface tf = Typeface.createFromAsset(mActivity.getAssets(),"fonts/HelveticaNeueLTPro-ThEx.otf");
		mImageView=(ImageView) layout.findViewById(R.id.wall_image);
		mWallDateLayout=(LinearLayout) layout.findViewById(R.id.wall_date_layout);
		mWallDesc=(TextView) layout.findViewById(R.id.wall_desc);
		mRefreshLayout = (PullToRefreshRelativeLayout)layout.findViewById(R.id.wall_layout);
		// Starts pull-enabled; onMode, registered just below, switches the mode later.
		mRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mRefreshLayout.getLoadingLayoutProxy().setPullLabel("上拉设置壁纸");
		mRefreshLayout.getLoadingLayoutProxy().setReleaseLabel("松开设为壁纸");
		mRefreshLayout.getLoadingLayoutProxy().setRefreshingLabel("");
		mRefreshLayout.getLoadingLayoutProxy().setLoadingDrawable(null);
		mRefreshLayout.getLoadingLayoutProxy().setTextTypeface(tf);
		mActivity.setModeListener(this);
		mRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RelativeLayout>() {
			@Override
			public void onRefresh(PullToRefreshBase<RelativeLayout> refreshView) {
				// Completes the refresh before the checks, so the header resets even when the
				// early return is taken.
				mRefreshLayout.onRefreshComplete();
				if (mActivity.isDownloadingWall()||!mActivity.isShowShareView()) {
					return;
				}
				mActivity.hideDirection2Views();
				mActivity.setImage();
			}
		});
		addView(layout);
	}

	@Override
	public void onMode(boolean isShowShareView) {
		// Pulling up to set the wallpaper is only possible while the share view shows.
		if (isShowShareView) {
			mRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			mRefreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}
	//另外一种壁纸滚动方式
	public void scrollBySensor(final float z, final String direction) {
		// Example: height 1920 and width 1080 give scollwidth 960 - 540 = 420, so RIGHT animates
		// scrollX to -420 and LEFT animates it to +420, each over 2500 ms. Branches compare
		// references, so callers must pass the NONE, LEFT or RIGHT constants themselves.
		if (null==mImageView) {
			return;
		}
		final int scollwidth=(realHeight/2)-(realWidth/2);
		boolean isSame=type.equals(direction);
		if (direction==RIGHT&&!isSame) {
			type = RIGHT;
			objectAnimator=ObjectAnimator.ofInt(mImageView, "scrollX",new int[]{-scollwidth});
		}else if (direction==LEFT&&!isSame) {
			type = LEFT;
			objectAnimator=ObjectAnimator.ofInt(mImageView, "scrollX",new int[]{scollwidth});
		}else if(direction==NONE&&!isSame){
			type = NONE;
			// The target is the current scrollX rather than a fixed offset.
			objectAnimator=ObjectAnimator.ofInt(mImageView, "scrollX",new int[]{mImageView.getScrollX()});
		}else{
			// Reached for a repeated direction or for any other string; the running animation is
			// left alone.
			return;
		}
		if (null!=objectAnimator) {
			objectAnimator.setDuration(2500);
			objectAnimator.setInterpolator(new LinearInterpolator());
			objectAnimator.start();
		}
	}


	/**
	 * Rounds to two decimals, e.g. 0.346 becomes 34.6, which rounds to 35, giving 0.35.
	 */
	public double getRound(double f)
	{
		return Math.round(f*100)/100.0;
	}

	/**
	 * Splits the range (height minus width) into quarter steps that start at minus half the range.
	 * Example: a range of 840 has quarter 210, and page 1 with offset 0.5 gives point 210 + 105 =
	 * 315, so scrollX = -420 + 315 = -105. A zero or negative offset, or a range that is not
	 * positive, leaves the image unmoved.
	 */
	public void scrollTo(final int current,final float positionOffset) {
		int scrollToMaxW = realHeight-realWidth;
		if (!(positionOffset <= 0) && scrollToMaxW>0) {
			double point = current*(scrollToMaxW/4.0f)+getRound(positionOffset)*(scrollToMaxW/4.0f);
			int scrollto=(int) (-(scrollToMaxW/2)+point);
			mImageView.scrollTo(scrollto, (int) mImageView.getY());
		}
	}

	/**
	 * Cancels any running pan first, then finds which band of width range/4 holds scrollX,
	 * counting from minus half the range. Example: with a range of 840, scrollX -100 lies in
	 * [-210, 0), so the result is 1. Values outside all five bands, or a range that is not
	 * positive, give 0. A 100 ms animator to the value just read replaces the stored one.
	 */
	public int getCurrentItem() {
		int scrollToMaxW = realHeight-realWidth;
		int current = 0;
		if (objectAnimator!=null) {
			objectAnimator.cancel();
		}
		if (scrollToMaxW>0) {
			int imagescroll =  mImageView.getScrollX();
			int bandWidth=scrollToMaxW/4;
			if (imagescroll>=-scrollToMaxW/2&&imagescroll<-scrollToMaxW/2+bandWidth) {
				current=0;
			}
			if (imagescroll>=-scrollToMaxW/2+bandWidth&&imagescroll<-scrollToMaxW/2+bandWidth*2) {
				current=1;
			}
			if (imagescroll>=-scrollToMaxW/2+bandWidth*2&&imagescroll<-scrollToMaxW/2+bandWidth*3) {
				current=2;
			}
			if (imagescroll>=-scrollToMaxW/2+bandWidth*3&&imagescroll<-scrollToMaxW/2+bandWidth*4) {
				current=3;
			}
			if (imagescroll>=-scrollToMaxW/2+bandWidth*4&&imagescroll<=-scrollToMaxW/2+bandWidth*5) {
				current=4;
			}
			objectAnimator=ObjectAnimator.ofInt(mImageView, "scrollX",new int[]{imagescroll});
			objectAnimator.setDuration(100);
			objectAnimator.start();
		}
		return current;
	}

	/**
	 * Both views slide in from one screen width to the left and start together; the description
	 * takes 600 ms against 400 ms for the date, so it lands later, and both overshoot slightly.
	 */
	public void showDateText() {
		mWallDateLayout.setVisibility(View.VISIBLE);
		mWallDesc.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet=new AnimatorSet();
		ObjectAnimator dateAnimator=ObjectAnimator.ofFloat(mWallDateLayout, "translationX",new float[]{-realWidth,0});
		ObjectAnimator descAnimator=ObjectAnimator.ofFloat(mWallDesc, "translationX",new float[]{-realWidth,0});
		dateAnimator.setDuration(400);
		descAnimator.setDuration(600);
		dateAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		descAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		animatorSet.play(dateAnimator);
		animatorSet.play(descAnimator);
		animatorSet.start();
	}

}
