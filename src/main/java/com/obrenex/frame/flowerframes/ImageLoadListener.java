/*
 * Progress listener passed to the image loader for frame loads; its progress callback does
 * nothing, and the object only keeps a reference to the editor activity.
 */
package com.obrenex.frame.flowerframes;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageLoadListener implements ImageLoadingProgressListener {

    final FlowerFramesMainActivity activity;
	ImageLoadListener(final FlowerFramesMainActivity activity) {
        this.activity = activity;

	}

	@Override
	public void onProgressUpdate(final String imageUri, final View view, final int current, final int total) {
	}

}
