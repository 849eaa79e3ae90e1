/*
 * Ties a search box to its clear button: the button's visibility follows the text length, and a
 * click empties the box. The constructor registers the click handler itself, but the caller must
 * still add this object to the EditText as a TextWatcher for the visibility to update.
 */
package com.cs.supers.wallpaper.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows the search box's clear button only while the box holds text; the button empties the box.
 */
public class TextChangeListener implements TextWatcher, View.OnClickListener {

	private EditText mEditText;
	private ImageView mClearButton;

	public TextChangeListener(EditText editText, ImageView clearButton) {
		mEditText = editText;
		mClearButton = clearButton;
		mClearButton.setOnClickListener(this);
		// Sets the starting state, since afterTextChanged fires only on later edits.
		mClearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		mClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Emptying the text fires afterTextChanged, which hides the button.
		mEditText.setText("");
	}
}
