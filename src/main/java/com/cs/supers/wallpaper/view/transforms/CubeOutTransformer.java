/*
 * Rotates each pager page 90 degrees per unit of position about a vertical edge, so pages swing
 * away like cube faces.
 */
package com.cs.supers.wallpaper.view.transforms;

import android.view.View;

/**
 * 
 * 立方体————出
 * 
 */
public class CubeOutTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		// Pages left of center pivot on their right edge; the others pivot on their left edge.
		view.setPivotX(position < 0f ? view.getWidth() : 0f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setRotationY(90f * position);
	}

	@Override
	public boolean isPagingEnabled() {
		return true;
	}

}
