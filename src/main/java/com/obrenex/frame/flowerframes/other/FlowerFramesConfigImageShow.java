/*
 * Configures the shared ImageLoader once, when the application process starts, so every later
 * getInstance call uses this configuration.
 */
package com.obrenex.frame.flowerframes.other;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class FlowerFramesConfigImageShow extends Application {

	/**
	 * Priority 3 is below Thread.NORM_PRIORITY (5). LIFO serves the newest requests first, so
	 * cells just scrolled into view load before older ones. Disk cache files are named by an MD5
	 * hash of the URI.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}
}
