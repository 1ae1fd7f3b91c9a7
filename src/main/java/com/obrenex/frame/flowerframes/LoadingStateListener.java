package com.obrenex.frame.flowerframes;

import android.graphics.Bitmap;
import android.view.View;

// Shows the activity's progress bar while an image is loading.
class LoadingStateListener extends com.b.a.b.f.c {

	final FlowerFramesMainActivity activity;
	
	LoadingStateListener(FlowerFramesMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(String imageUri, View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		activity.progressBar.setVisibility(View.GONE);
	}
	@Override
	public void a(String imageUri, View view, com.b.a.b.a.b failReason) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
