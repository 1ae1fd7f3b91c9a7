/*
 * Main editing screen: it shows the chosen photo in a zoomable view with a frame image drawn over
 * it, and saves the result. The photo arrives as a path in the launching intent, or later from
 * camera and gallery results. Frames come back from the grid screen under request code 3 and are
 * loaded by URL through the shared ImageLoader. One static bitmap holds the decoded photo and is
 * recycled before each replacement. An interstitial ad is prepared in onCreate, reloaded after
 * each close, and shown on some frame picks and when leaving after a save.
 */
package com.obrenex.frame.flowerframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.demosutra.flowerphotoframes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrenex.frame.flowerframes.showimagezoomrouter.FlowerFramesImageMapGestureView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SdCardPath")
@SuppressWarnings("all")
public class FlowerFramesMainActivity extends Activity {

	/** Variable ImageView */
	private FlowerFramesImageMapGestureView imageMapView;
	ImageView previewImage = null;
	FrameLayout saveLayout = null;
	private ImageView frameImage = null;
	Bitmap frameBitmap;

	/** File */
	File savedFile;

	/** Bitmap Magaer Memory */
	private static Bitmap cachedBitmap;

	/** Button */
	private Button shareButton, backButton;

	/** ProgressBar */
	ProgressBar progressBar;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	Dialog saveDialog;
	BitmapDrawable bitmapDrawable;
	String fileName;

	/**
	 * Counts frame picks for the interstitial. It starts at 1, so the first pick brings it to 2
	 * and triggers the ad. It then resets to 0, so every second pick after that triggers again
	 * (picks 1, 3, 5 and so on).
	 */
	private int requestCount = 1;

	/** Admob */
	InterstitialAd interstitialAd;

	/**
	 * Requests a new interstitial with a plain request; interstitialAd must already be created and
	 * given its unit id in onCreate, or this throws a NullPointerException.
	 */
	final void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
	}

	@SuppressLint("SdCardPath")
	private void setupSaveDialog() {

		// Builds the save dialog but does not show it, and it is rebuilt on each saveImage call;
		// setCancelable(false) means the back key cannot close it, and the back button's
		// SaveSuccessListener dismisses it.
		saveDialog = new Dialog(FlowerFramesMainActivity.this);
		saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		saveDialog.getWindow().setBackgroundDrawable(
				getResources().getDrawable(R.color.transperant));
		saveDialog.setCancelable(false);
		saveDialog.setContentView(R.layout.flowerframes_dialog_save);
		saveDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		shareButton = (Button) saveDialog.findViewById(R.id.btn_share);
		backButton = (Button) saveDialog.findViewById(R.id.btn_back);

		shareButton.setOnClickListener(new ShareClickListener(this));

		backButton.setOnClickListener(new SaveSuccessListener(this));

	}

	/**
	 * Asks the media scanner to index savedFile so the new image appears in media queries;
	 * saveImage must set savedFile first, and any exception is only logged.
	 */
	final void scanSavedFile(final String f) {
		try {

			/** Create file media connect */
			MediaScannerConnection.scanFile(this,
					new String[] { savedFile.toString() }, null,
					new MediaScanListener(this));
		} catch (Exception e) {
			Log.i("Error Show Image Cache : ", "Error : " + e.getMessage());

		}

	}

	@SuppressLint("SimpleDateFormat")
	final void saveImage() {
		/** Me Save Image */

		setupSaveDialog();

		// Saving needs mounted external storage; otherwise only a log line is written and no file
		// is made.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			final File path = Environment.getExternalStorageDirectory();
			// The folder name comes from the File_Name string resource under the storage root;
			// mkdirs returns false when the folder already exists, and that result is ignored.
			final File saveFolderPath = new File(path.getAbsolutePath() + "/"
					+ getResources().getString(R.string.File_Name));

			saveFolderPath.mkdirs();

			/** Set time */
			Calendar cal = Calendar.getInstance();
			// hh is the 12-hour clock with no AM/PM field; the name has second resolution, so two
			// saves in the same second map to one name and the exists check below skips the second
			// one.
			SimpleDateFormat sdf = new SimpleDateFormat("MM_dd_yyyy_hh_mm_ss");

			fileName = "FlowerFrames_" + sdf.format(cal.getTime()) + ".png";

			this.savedFile = new File(saveFolderPath, fileName);

			// The write runs in SaveImageTask only when the name is new and the folder is
			// writable; otherwise nothing happens and no message is shown.
			if ((!savedFile.exists()) && saveFolderPath.canWrite()) {

				new SaveImageTask(this).execute(new Void[0]);

			}

		} else {

			Log.i("Error : ", "Errror Show : Save Image View");
		}

	}

	// /////////////////////// ZOOM IMAGE
	// ////////////////////////////////////////////////////////////
	public Bitmap loadScaledBitmap(String path) {
		// Clearing the static field first makes any IOException below return null rather than an
		// older bitmap; a missing file throws FileNotFoundException, which is caught the same way.
		cachedBitmap = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first pass decodes only the bounds into outWidth and outHeight and allocates no
			// pixels.
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(path);
			try {
				BitmapFactory.decodeStream(fis, null, o);
			} finally {
				fis.close();
			}
			int scale = 1;

			/** Set the size of megarily to scale image */
			int memSize = (int) (Runtime.getRuntime().maxMemory() / 100 * 25);

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

				// Each pixel is counted as 4 bytes. For a 4000x3000 photo and that budget, scale 1
				// needs 48000000 bytes, so the scale doubles to 2, which needs 12000000 and fits.
				while ((o.outWidth / scale) * (o.outHeight / scale) * 4 > memSize) {

					scale *= 2;
				}
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				// inSampleSize makes the decoder keep one pixel in scale along each side; the file
				// is opened again because the first stream was read and closed.
				o2.inSampleSize = scale;
				FileInputStream fis2 = new FileInputStream(path);
				try {
					cachedBitmap = BitmapFactory.decodeStream(fis2, null, o2);
				} finally {
					fis2.close();
				}

			} else {

				// In this branch the scale starts at 2 and grows by a factor of 4. The same
				// 4000x3000 photo stops at 2, while an 8000x6000 photo needs 48000000 bytes at 2
				// and moves to 8, which needs 3000000.
				scale = 2;
				while ((o.outWidth / scale) * (o.outHeight / scale) * 4 > memSize) {
					scale *= 4;
				}

				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inSampleSize = scale;
				FileInputStream fis2 = new FileInputStream(path);
				try {
					cachedBitmap = BitmapFactory.decodeStream(fis2, null, o2);
				} finally {
					fis2.close();
				}
			}
		} catch (IOException e) {
		}
		return cachedBitmap;
	}

	// //////////////////////////////////////////END ZOOM
	// IMAGE/////////////////////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		progressBar = (ProgressBar) findViewById(R.id.loadhienthiframe);

		// Request code 3 is the one GridViewOpenListener uses; the grid returns the frame URL
		// under FrameID, and it is loaded into frameImage asynchronously.
		if ((requestCode == 3) && (resultCode == Activity.RESULT_OK)) {
			requestCount++;
			/** Set Frame */
			final String frameUrl = data.getStringExtra("FrameID");
			this.imageLoader.displayImage(frameUrl, frameImage, null,
					new LoadingStateListener(this),
					new ImageLoadListener(this));

			// The ad is shown only if isLoaded reports true at this point; otherwise this pick
			// shows nothing and the count still resets. The listener set afterwards reloads the ad
			// once it is closed.
			if (requestCount == 2) {
				loadInterstitialAd();

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				}
				interstitialAd.setAdListener(new AdClosedListener(this));
				requestCount = 0;
			}

		} else if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {

			// The view is cleared before recycle so it never draws a recycled bitmap; the static
			// field is then nulled before the new decode.
			if (cachedBitmap != null) {
				imageMapView.setImageBitmap(null);
				cachedBitmap.recycle();
				cachedBitmap = null;
			}

			// The camera result is expected as Image_Date.jpg in the external storage root. If
			// that file is absent, no photo is shown.
			File cameraFolder = new File(Environment
					.getExternalStorageDirectory().toString());
			File[] files = cameraFolder.listFiles();

			for (int x = 0; files != null && x < files.length; x++) {

				if (files[x].getName().equals(
						"Image_Date.jpg")) {

					File cacheFile = new File(
							Environment.getExternalStorageDirectory(),
							"Image_Date.jpg");

					imageMapView.setImageBitmap(loadScaledBitmap(cacheFile
							.toString()));

				}
			}

		} else if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {

			// A null intent is ignored and the current photo stays.
			if (null != data) {

				if (cachedBitmap != null) {
					imageMapView.setImageBitmap(null);
					cachedBitmap.recycle();
					cachedBitmap = null;

				}

				try {

					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// The gallery URI is turned into a file path by reading the MediaStore DATA
					// column of its first row. A null cursor leaves the view as cleared above, and
					// any exception is printed, not rethrown.
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);

					if (cursor != null) {
						cursor.moveToFirst();

						int columnIndex = cursor
								.getColumnIndex(filePathColumn[0]);
						String filePath = cursor.getString(columnIndex);
						cursor.close();

						imageMapView.setImageBitmap(loadScaledBitmap(filePath));
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.flowerframes_activity_main);

		imageMapView = (FlowerFramesImageMapGestureView) findViewById(R.id.imageView1);
		saveLayout = (FrameLayout) findViewById(R.id.relativelayout_save);
		frameImage = (ImageView) findViewById(R.id.img_frame);

		Bundle extras = getIntent().getExtras();
		assert extras != null;
		// ID_Image_ShowID is the key FlowerFramesMainActivityNew fills with the camera or gallery
		// file path; without it the screen opens with no photo.
		String imagePath = extras.getString("ID_Image_ShowID");

		if (imagePath != null) {

			// The bitmap field is static and may still hold the photo of an earlier instance, so
			// it is recycled before a new one is decoded.
			if (cachedBitmap != null) {
				cachedBitmap.recycle();
				cachedBitmap = null;

			}
			try {
				imageMapView.setImageBitmap(loadScaledBitmap(imagePath));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		ImageView btnTakeCamera = (ImageView) this
				.findViewById(R.id.btn_take_camera);
		ImageView btnGallery = (ImageView) this
				.findViewById(R.id.btn_select_gallery);
		ImageView btnSave = (ImageView) this.findViewById(R.id.btn_save);
		ImageView btnGridView = (ImageView) this.findViewById(R.id.btn_gridview);

		// Each button gets its own listener object holding this activity; the save button leads to
		// saveImage and the grid button opens the grid under request code 3.
		btnSave.setOnClickListener(new SaveClickListener(this));

		btnGridView.setOnClickListener(new GridViewOpenListener(this));

		btnTakeCamera.setOnClickListener(new TakeCameraClickListener(this));

		btnGallery.setOnClickListener(new SelectGalleryClickListener(this));

		// Prepare the Interstitial Ad Before Loading
		interstitialAd = new InterstitialAd(FlowerFramesMainActivity.this);

		// The unit id comes from the Unit_Admob_To_ID string resource and has to be set before
		// loadInterstitialAd runs below.
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.Unit_Admob_To_ID));

		loadInterstitialAd();

	}

}
