/*
 * Keeps one grid cell's progress bar in step with that cell's image load, showing the bar when the
 * load starts and hiding it when the load completes or fails.
 */
package com.obrenex.frame.flowerframes.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// Toggles the grid item's progress bar while its image loads.
class ItemLoadListener extends SimpleImageLoadingListener {
	final ImageGridAdapter adapter;
	/**
	 * The holder of the cell that requested the load, captured when getView ran.
	 */
	private final ItemViewHolder holder;

	ItemLoadListener(ImageGridAdapter adapter,
			ItemViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		holder.progressBar.setVisibility(View.GONE);
	}

}
