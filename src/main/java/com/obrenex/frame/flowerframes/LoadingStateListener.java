/*
 * Ties one activity's progress bar to image-loader events: the bar becomes visible when a load
 * starts and is hidden once the load completes or fails.
 */
package com.obrenex.frame.flowerframes;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// Shows the activity's progress bar while an image is loading.
class LoadingStateListener extends SimpleImageLoadingListener {

	/**
	 * The activity whose progressBar field is toggled; that bar must already exist before any load
	 * starts.
	 */
	final FlowerFramesMainActivity activity;
	
	LoadingStateListener(FlowerFramesMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Completion and failure both hide the bar, so either outcome ends the loading indicator.
		activity.progressBar.setVisibility(View.GONE);
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
