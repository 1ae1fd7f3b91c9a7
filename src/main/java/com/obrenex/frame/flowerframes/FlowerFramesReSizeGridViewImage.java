/*
 * Image view whose height is forced to three quarters of its measured width, which gives a 4:3 box
 * in the grid.
 */
package com.obrenex.frame.flowerframes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FlowerFramesReSizeGridViewImage extends ImageView {

	public FlowerFramesReSizeGridViewImage(Context context) {
		super(context);
	}

	public FlowerFramesReSizeGridViewImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowerFramesReSizeGridViewImage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent measure runs first so getMeasuredWidth is set; a 200 px width gives 200 * 3 /
		// 4 = 150 px, and integer division drops any fraction.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3 / 4);
	}
}
