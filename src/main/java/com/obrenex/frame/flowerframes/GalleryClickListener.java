/*
 * Asks the platform picker for one image from the shared media collection, tagging the request
 * with code 2 so the host activity's result handler can tell it apart from the camera's code 1.
 */
package com.obrenex.frame.flowerframes;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Gallery button. The picked image comes back as a content Uri under request code 2.
 */
class GalleryClickListener implements OnClickListener {

    final Activity activity;
	GalleryClickListener(final Activity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(final View view) {

		final Intent pickImage = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(pickImage, 2);
	}

}
