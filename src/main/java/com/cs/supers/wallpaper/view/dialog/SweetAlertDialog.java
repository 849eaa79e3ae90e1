/*
 * Builds a small alert from a fixed layout and configures it through chainable setters that each
 * return the dialog. The constructor looks up the four text views, routes both buttons to this
 * dialog's own onClick and picks the icon from the type. onClick then sends each button press to
 * its listener, passing the dialog so the listener decides whether to close it.
 */
package com.cs.supers.wallpaper.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.utils.IconDrawableUtils;
import com.joanzapata.android.iconify.Iconify;

/**
 * Alert dialog with an icon for its type, a title, a message and cancel/confirm buttons. A button
 * without a listener just closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /** Types: 2 success (check icon); any other, as 3 warning (exclamation icon). */
    private static final int SUCCESS_TYPE = 2;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mCancel;
    private final TextView mConfirm;
    private OnSweetClickListener mCancelListener;
    private OnSweetClickListener mConfirmListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.v1_sweet_dialog);
        mTitle = (TextView) findViewById(R.id.sweet_title);
        mContent = (TextView) findViewById(R.id.sweet_content);
        mCancel = (TextView) findViewById(R.id.sweet_cancel);
        mConfirm = (TextView) findViewById(R.id.sweet_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // Success also picks green and every other type dark gray; the icon is 60 dp, twice the
        // default size from IconDrawableUtils.
        boolean success = alertType == SUCCESS_TYPE;
        ((ImageView) findViewById(R.id.sweet_icon)).setImageDrawable(IconDrawableUtils.getIconDrawable(context,
                success ? Iconify.IconValue.fa_check_circle : Iconify.IconValue.fa_exclamation_circle,
                success ? R.color.green : R.color.dark_gray, 60));
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContent.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancel.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirm.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        // GONE, unlike INVISIBLE, frees the button's space in the layout.
        mCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel.
        OnSweetClickListener listener = v == mConfirm ? mConfirmListener : mCancelListener;
        // A listener that is set replaces the default dismiss, so it must call dismiss itself if
        // the dialog should close.
        if (listener != null)
            listener.onClick(this);
        else
            dismiss();
    }
}
