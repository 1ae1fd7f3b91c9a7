package com.obrenex.frame.flowerframes.other;

import android.app.Application;
import android.content.Context;

import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;

/**
 * The Application subclass sets up the shared image loader once per process.
 */
public class FlowerFramesConfigImageShow extends Application {

	public static void initImageLoader(Context context) {
		h config = new j(
				context)
				.a(3)
				.a()
				.a(new com.b.a.a.a.b.c())
				.a(com.b.a.b.a.h.LIFO).b()
				.c();
		g_2.a().a(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity is created, so the loader is configured before its first use.
		initImageLoader(getApplicationContext());
	}
}
