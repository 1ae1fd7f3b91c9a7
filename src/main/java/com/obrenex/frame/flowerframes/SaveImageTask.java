/*
 * Saves a snapshot of the activity's save layout as a PNG file across the AsyncTask lifecycle.
 * onPreExecute runs on the UI thread: it renders the layout into the activity's frameBitmap and
 * bitmapDrawable and shows a progress dialog the user cannot cancel. doInBackground writes
 * frameBitmap to savedFile. onPostExecute then either scans the file and shows the save dialog, or
 * shows an error toast. The activity's fields carry the state between these steps.
 */
package com.obrenex.frame.flowerframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.demosutra.flowerphotoframes.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

// Background Task class for saving image.
class SaveImageTask extends AsyncTask<Void, Void, Integer> {
	final FlowerFramesMainActivity activity;
	private ProgressDialog progressDialog;
	private FileOutputStream outputStream;
	
	SaveImageTask(FlowerFramesMainActivity activity) {
		this.activity = activity;
	}

	// Write the layout's bitmap, rendered in onPreExecute, out as PNG.
	protected Integer saveImage(Void... params) {
		// 1 means the bitmap was written; 0 means an exception was caught below.
		int result = 0;

		try {
			// Append mode: if savedFile already exists, the PNG bytes are added after its current
			// contents.
			outputStream = new FileOutputStream(activity.savedFile, true);
			activity.frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			// This is set before flush and close, so an IOException from either of them is printed
			// but the method still returns 1.
			result = 1;
			outputStream.flush();
			outputStream.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return saveImage(params);
	}

	// Scan the saved file and show the save dialog with the image.
	protected void showResult(Integer resultCode) {
		if (resultCode == 1) {
			activity.scanSavedFile("file:///sdcard/" + activity.getResources().getString(R.string.File_Name) + "/"
					+ activity.fileName);

			activity.previewImage.setBackgroundDrawable(activity.bitmapDrawable);
			progressDialog.dismiss();
			activity.saveDialog.show();
		} else {
			progressDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(),
					"There was a problem ! Please try again later !",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		// The drawing cache must be built here on the UI thread; doInBackground only reads the
		// resulting frameBitmap.
		activity.saveLayout.setDrawingCacheEnabled(true);
		activity.frameBitmap = activity.saveLayout.getDrawingCache();
		activity.bitmapDrawable = new BitmapDrawable(activity.frameBitmap);
		activity.previewImage = (ImageView) activity.saveDialog
				.findViewById(R.id.img_save);

		progressDialog = new ProgressDialog(activity);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage("Saving image...");
		progressDialog.setIndeterminate(false);
		// Not cancellable, so the dialog stays up until showResult dismisses it on either path.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

}
