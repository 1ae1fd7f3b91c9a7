/*
 * Opens the frame grid for a result with request code 3, which
 * FlowerFramesMainActivity.onActivityResult matches to load the returned frame URL.
 */
package com.obrenex.frame.flowerframes;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GridViewOpenListener implements OnClickListener {

    final FlowerFramesMainActivity activity;
	GridViewOpenListener(final FlowerFramesMainActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(final View view) {

		/** Call Intent */

		final Intent openGridView = new Intent(this.activity,
                FlowerFramesGridViewPhotoFrame.class);
        activity.startActivityForResult(openGridView, 3);

	}

}
