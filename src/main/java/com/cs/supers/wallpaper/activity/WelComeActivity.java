package com.cs.supers.wallpaper.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.supers.android.util.AppUtils;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.utils.SettingDBUtil;
import com.cs.supers.wallpaper.utils.TypefaceUtils;
import com.umeng.analytics.MobclickAgent;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Splash screen: an intro animation, then the lead or main screen.
 */
@ContentView(R.layout.v1_welcome)
@SuppressLint("NewApi")
public class WelComeActivity extends BaseActivity implements Animator.AnimatorListener {

    @InjectView(R.id.welcome_bg)
    LinearLayout welcome_bg;

    @InjectView(R.id.welcome_logo)
    ImageView welcome_logo;
    @InjectView(R.id.welcome_txt)
    TextView welcome_txt;

    private AnimatorSet animatorSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @SuppressLint("NewApi")
    protected void initViews() {
        // Hidden before the animation starts so they don't appear before fading in.
        welcome_logo.setAlpha(0f);
        welcome_txt.setAlpha(0);
        welcome_txt.setTypeface(TypefaceUtils.getTypeFace_CH(this));
        animatorSet = new AnimatorSet();
        ObjectAnimator bgXAnim = ObjectAnimator.ofFloat(welcome_bg, "scaleX", 1.2f, 1f);
        ObjectAnimator bgYAnim = ObjectAnimator.ofFloat(welcome_bg, "scaleY", 1.2f, 1f);
        bgXAnim.setDuration(4000);
        bgYAnim.setDuration(4000);
        ObjectAnimator logoYAnim = ObjectAnimator.ofFloat(welcome_logo, "translationY", 200, 0);
        ObjectAnimator logoAnim = ObjectAnimator.ofFloat(welcome_logo, "alpha", 0, 1);
        logoYAnim.setDuration(1500);
        logoAnim.setDuration(1500);
        ObjectAnimator txtAnim = ObjectAnimator.ofFloat(welcome_txt, "alpha", 0, 1);
        txtAnim.setDuration(3000);
        // The background scales from 0 ms; the text fades in for 3000 ms after the 1000 ms delay,
        // so it ends with the 4000 ms scale.
        animatorSet.play(bgXAnim).with(bgYAnim);
        // The logo rises 200 px and fades in over 1500 ms after a 1000 ms delay, done at about
        // 2500 ms.
        animatorSet.play(logoYAnim).after(1000);
        animatorSet.play(logoAnim).after(1000);
        animatorSet.play(txtAnim).after(1000);
        // Only the background scale carries the listener, so jump() runs once, when it ends at
        // 4000 ms, unless the splash was left or destroyed before then.
        bgXAnim.addListener(this);
        animatorSet.start();

    }

    @Override
    public void onAnimationStart(Animator animation) {
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancel (onDestroy) ends the animation too; a splash that is left opens nothing.
        if (!isFinishing() && !isDestroyed()) {
            jump();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Back or a rotation during the splash: the animation stops and lets the screen go.
        animatorSet.cancel();
        super.onDestroy();
    }

    private void jump() {

        int newVersion = AppUtils.getVersionCode(this);
        int oldVersion = SettingDBUtil.getInt(this, "version_code");
        // An installed version code above the stored one opens LeadActivity; an equal or lower one
        // goes to MainActivity.
        if (newVersion > oldVersion) {
            startActivity(new Intent(this, LeadActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing takes the splash off the back stack.
        finish();
    }
}
