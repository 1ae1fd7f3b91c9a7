/*
 * Start screen. Results from the camera and gallery buttons are turned into a file path and passed
 * to FlowerFramesMainActivity under the ID_Image_ShowID key. onCreate first compares the running
 * package name with the package_name string resource and opens the warning screen when they
 * differ; it then wires the buttons and loads a banner ad. Analytics tracking starts and stops
 * with the activity's visible lifetime.
 */
package com.obrenex.frame.flowerframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;

import com.demosutra.flowerphotoframes.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class FlowerFramesMainActivityNew extends Activity {

	private Button cameraButton;

	private Button galleryButton;
	private Button rateButton;
	private Button moreAppButton;

	private void loadBannerAd() {

		final AdView adView = (AdView) this.findViewById(R.id.adView);

		// The emulator is registered as a test device, so emulator runs receive test ads.
		final AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1 looks for Image_Date.jpg in the external storage root; if it is there,
		// the editor starts with its path, and if not, nothing happens.
		if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {

			File cameraFolder = new File(Environment
					.getExternalStorageDirectory().toString());
			File[] files = cameraFolder.listFiles();

			// listFiles may return null, and then the loop ends at once; file names in one
			// directory are unique, so at most one match starts the editor.
			for (int x = 0; files != null && x < files.length; x++) {

				if (files[x].getName().equals(
						"Image_Date.jpg")) {

					File cacheFile = new File(
							Environment.getExternalStorageDirectory(),
							"Image_Date.jpg");

					/** Call Intent */
					Intent openImage = new Intent(getApplicationContext(),
							FlowerFramesMainActivity.class);

					/** Returned key */
					openImage.putExtra("ID_Image_ShowID", cacheFile.toString());

					startActivity(openImage);
				}

			}

		} else if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)
				&& (data != null)) {

			try {

				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				// The gallery URI is mapped to a file path through the MediaStore DATA column of
				// the first row; a null cursor or any exception leaves this screen unchanged.
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				if (null != cursor) {
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String filePath = cursor.getString(columnIndex);
					cursor.close();

					/** Call Intent */
					Intent openImage = new Intent(getApplicationContext(),
							FlowerFramesMainActivity.class);

					/** Returned key */
					openImage.putExtra("ID_Image_ShowID", filePath);

					startActivity(openImage);

				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.flowerframes_main);

		String packageName = getResources().getString(
				R.string.package_name);
		Context context = getApplicationContext();
		String packageName_device = context.getPackageName().toString();

		// finish() does not end this method, so the buttons below are still set up on this
		// instance.
		if (!packageName_device.equals(packageName)) {

			Intent intent = new Intent(FlowerFramesMainActivityNew.this,
					FlowerFramesObreNexWarningActivity.class);
			startActivity(intent);
			finish();

		}

		cameraButton = (Button) findViewById(R.id.btn_camera);
		galleryButton = (Button) findViewById(R.id.btn_galery);
		moreAppButton = (Button) findViewById(R.id.btn_moreapp);
		rateButton = (Button) findViewById(R.id.btn_rateapp);

		cameraButton.setOnClickListener(new CameraClickListener(this));

		galleryButton.setOnClickListener(new GalleryClickListener(this));

		moreAppButton.setOnClickListener(new MoreAppClickListener(this));

		rateButton.setOnClickListener(new RateClickListener(this));

		this.loadBannerAd();

	}

	@Override
	public void onStart() {
		super.onStart();
		// activityStart here pairs with activityStop in onStop, so tracking covers the time the
		// screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
