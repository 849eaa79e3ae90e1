/*
 * Shows a fixed notice screen. onCreateView inflates the layout, and init then fills it in: a
 * large frown icon above the notice, the apply text, and one typeface on both the notice and its
 * button. init has to run after super.onActivityCreated, because that call is where the base class
 * assigns mActivity, which init reads.
 */
package com.cs.supers.wallpaper.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.joanzapata.android.iconify.Iconify;

import roboguice.inject.InjectView;

public class ApplyFragment extends BaseFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout is inflated without container layout params, and it is
        // returned detached for the fragment manager to attach.
        return inflater.inflate(R.layout.v1_apply, null);
    }

    @InjectView(R.id.water_toast)
    TextView mWaterToast;
    @InjectView(R.id.water_btn)
    TextView mWaterBtn;

    private void init() {
        // The icon is drawn in the text_black color, and 100 is passed as the size argument of
        // getIconDrawable; it then sits above the text as the top compound drawable.
        Drawable top = IconDrawableUtils.getIconDrawable(mActivity, Iconify.IconValue.fa_frown_o, R.color.text_black, 100);
        mWaterToast.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        mWaterToast.setText(getResources().getString(R.string.water_text_apply));
        mWaterToast.setTypeface(TypefaceUtils.getTypeFace_CH(mActivity));
        mWaterBtn.setTypeface(TypefaceUtils.getTypeFace_CH(mActivity));
    }
}
