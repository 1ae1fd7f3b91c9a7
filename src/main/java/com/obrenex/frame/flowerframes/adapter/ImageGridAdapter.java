/*
 * Feeds a grid with one image cell per ImageInfo in the given list. getView reuses recycled cells
 * through an ItemViewHolder stored as the view's tag. It builds each image URL from the item's
 * server, bucket and filename and hands it to the shared ImageLoader with fixed display options.
 * Each call creates a fresh ItemLoadListener bound to that cell's holder, so each cell's progress
 * bar tracks its own load.
 */
package com.obrenex.frame.flowerframes.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.demosutra.flowerphotoframes.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrenex.frame.flowerframes.other.ImageInfo;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = null;
	/**
	 * Process-wide singleton; it must be initialised, as FlowerFramesConfigImageShow does, before
	 * the first displayImage call.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	 DisplayImageOptions displayOptions;

	public ImageGridAdapter(Activity activity, List dataList) {
		
		 // Placeholder drawables show while an image loads and when it fails; RGB_565 uses 2 bytes
		 // per pixel instead of the 4 that ARGB_8888 uses.
		 displayOptions = new DisplayImageOptions.Builder()
         .showImageOnLoading(R.drawable.flowerframes_loadimageindex)
         .showImageOnFail(R.drawable.flowerframes_loadimageindex_error)
         .cacheInMemory(true)
         .cacheOnDisk(true)
         .considerExifParams(true)
         .bitmapConfig(Bitmap.Config.RGB_565)
         .build();
		
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = dataList;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ItemViewHolder holder;
		// Only new cells are inflated and given a holder; recycled cells reuse the holder stored
		// in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.flowerframes_gridview_image_item, null);

			holder = new ItemViewHolder(this);

			holder.image = (ImageView) convertView
					.findViewById(R.id.imageresizegridview);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.loadkhunghinhienthi);

			convertView.setTag(holder);

		} else {

			holder = (ItemViewHolder) convertView.getTag();

		}

		ImageInfo item = (ImageInfo) items.get(position);

		if (item != null) {

			// For example, server 12, bucket 34 and filename a.jpg give the path img12/34/a.jpg
			// under the fixed host.
			imageLoader.displayImage("http://imagizer.imageshack.us/a/img"
					+ item.server + "/" + item.bucket + "/" + item.filename,
					holder.image, displayOptions, new ItemLoadListener(this, holder), new ItemProgressListener(this));

		}
		return convertView;

	}

}
