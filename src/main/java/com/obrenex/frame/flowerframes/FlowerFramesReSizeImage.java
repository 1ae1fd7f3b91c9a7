/*
 * Image view that keeps itself square by using its measured width as its height.
 */
package com.obrenex.frame.flowerframes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FlowerFramesReSizeImage extends ImageView {

	public FlowerFramesReSizeImage(Context context) {
		super(context);
	}

	public FlowerFramesReSizeImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowerFramesReSizeImage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width comes from the normal measure pass above, so a view 300 px wide becomes 300 x
		// 300 whatever height the spec asked for.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
