/*
 * Caches a grid cell's image and progress-bar views, stored as that cell's tag.
 */
package com.obrenex.frame.flowerframes.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ItemViewHolder {
	final ImageGridAdapter adapter;
	ItemViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	ProgressBar progressBar;
}
