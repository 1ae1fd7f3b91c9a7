/*
 * Forwards the editor's save button click to saveImage, which builds the save dialog and starts
 * the write when storage allows.
 */
package com.obrenex.frame.flowerframes;

import android.view.View;
import android.view.View.OnClickListener;

class SaveClickListener implements OnClickListener {
    final FlowerFramesMainActivity activity;

	SaveClickListener(final FlowerFramesMainActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
        activity.saveImage();
	}
}
