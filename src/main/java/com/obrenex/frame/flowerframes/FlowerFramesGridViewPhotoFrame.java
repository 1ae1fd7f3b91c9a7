/*
 * Lets the user pick a frame from a grid. Frames come from the local database when it has rows;
 * otherwise a background download fills the database and then the grid. The static frames list is
 * shared with the download task and the click listener, which index it by grid position, so it
 * must stay in the same order as the adapter's data.
 */
package com.obrenex.frame.flowerframes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.demosutra.flowerphotoframes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obrenex.frame.flowerframes.adapter.ImageGridAdapter;
import com.obrenex.frame.flowerframes.other.FrameDatabase;

import java.util.List;

@SuppressWarnings("all")
public class FlowerFramesGridViewPhotoFrame extends Activity implements
		OnItemClickListener {

	private ImageGridAdapter adapter;
	FrameDatabase frameDatabase;
	static List frames;
	GridView gridView;

	private void setupAdView() {

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		// Begin loading your ad
		adView.loadAd(adRequest);
		adView.setAdListener(new AdVisibilityListener(this, adView));
	}

	private void setupGridView() {

		frameDatabase = new FrameDatabase(this);
		gridView = (GridView) this.findViewById(R.id.gridviewfill);
		gridView.setOnItemClickListener(this);
		// A view keeps only one item click listener, so this registration replaces the one above
		// and GridItemClickListener handles taps.
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		this.registerForContextMenu(gridView);

		// An empty result from queryAll means nothing is stored yet, and control goes to the
		// download task instead.
		if (frameDatabase.queryAll().size() > 0) {

			frames = frameDatabase.queryAll();
			adapter = new ImageGridAdapter(this, frames);
			gridView.setAdapter(adapter);

		} else {
			new FrameDownloadTask(this).execute(new Void[0]);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.flowerframes_gridview_photo_frame);

		this.setupGridView();

		this.setupAdView();

	}
}
