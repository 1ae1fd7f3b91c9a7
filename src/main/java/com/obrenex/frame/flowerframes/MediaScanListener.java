package com.obrenex.frame.flowerframes;

import android.media.MediaScannerConnection;
import android.net.Uri;

// Callback for a finished media scan; nothing to do afterwards.
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final FlowerFramesMainActivity activity;
	
	MediaScanListener(FlowerFramesMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}
}
