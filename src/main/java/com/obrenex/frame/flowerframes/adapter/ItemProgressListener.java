/*
 * Receives byte-progress updates for each grid image load from the image loader and takes no
 * action on them.
 */
package com.obrenex.frame.flowerframes.adapter;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ItemProgressListener implements ImageLoadingProgressListener {
	final ImageGridAdapter adapter;
	ItemProgressListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current,
			int total) {

	}

}
