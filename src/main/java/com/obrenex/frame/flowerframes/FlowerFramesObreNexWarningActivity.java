/*
 * Shows a warning alert over its layout, with a message from the warning_banquyen resource and one
 * Download button handled by DownloadClickListener; the dialog is created and shown directly in
 * onCreate.
 */
package com.obrenex.frame.flowerframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.demosutra.flowerphotoframes.R;

@SuppressWarnings("all")
public class FlowerFramesObreNexWarningActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.flowerframes_seasoftwarning);

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Warning !");
		alertDialog.setMessage(getResources().getString(
				R.string.warning_banquyen));
		alertDialog.setIcon(R.drawable.flowerframes_warning);
		alertDialog.setButton("Download", new DownloadClickListener(this));
		alertDialog.show();

	}
}
