/*
 * Shares the editor's last saved picture: it reads the editor's savedFile field at click time,
 * wraps it as a file Uri and offers every app that accepts a PNG through a chooser.
 */
package com.obrenex.frame.flowerframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Share button of the save dialog: sends the saved PNG through a chooser.
 */
class ShareClickListener implements OnClickListener {

    final FlowerFramesMainActivity activity;
	ShareClickListener(final FlowerFramesMainActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(final View view) {

		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.savedFile));
		activity.startActivity(Intent.createChooser(share, "Share image"));
	}

}
