/*
 * Turns a grid tap into the selected frame's image URL and returns it to the editor as the
 * activity result. The position indexes the static frames list, so that list must match the
 * adapter's order.
 */
package com.obrenex.frame.flowerframes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obrenex.frame.flowerframes.other.ImageInfo;

class GridItemClickListener implements OnItemClickListener {
    final FlowerFramesGridViewPhotoFrame activity;

    GridItemClickListener(final FlowerFramesGridViewPhotoFrame activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        final ImageInfo info = (ImageInfo) FlowerFramesGridViewPhotoFrame.frames.get(position);
        // The URL is built from the entry's server, bucket and filename fields; FrameID is the key
        // FlowerFramesMainActivity reads for request code 3.
        final String frameUrl = "http://imagizer.imageshack.us/a/img" + info.server + "/" + info.bucket + "/" + info.filename;
        final Intent intent = new Intent();

		intent.putExtra("FrameID", frameUrl);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
	}
}
