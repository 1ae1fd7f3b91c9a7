/*
 * Starts the platform camera for whichever activity holds this listener, naming a fixed output
 * file and request code 1, so that activity's result handler can match the answer by code and read
 * the picture back from that same path.
 */
package com.obrenex.frame.flowerframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.File;

/**
 * Camera button. The photo is written as Image_Date.jpg in the external storage root, where
 * onActivityResult looks for it under request code 1.
 */
class CameraClickListener implements OnClickListener {

    final Activity activity;
	CameraClickListener(final Activity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(final View view) {

		final Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Every press names the same file, so each capture targets the one path the result handler
		// reads.
		takePicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), "Image_Date.jpg")));
		activity.startActivityForResult(takePicture, 1);
	}

}
