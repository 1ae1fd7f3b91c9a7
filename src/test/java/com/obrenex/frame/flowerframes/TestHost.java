/*
 * Shared by the tests. start launches the image host server from the frames folder and aims the
 * app's HTTP at it through the system proxy properties. registerMedia installs the provider under
 * the media authority, and waitUntil polls a condition while running the main looper. Because the
 * proxy is set JVM-wide, the server that was started or proxied to last receives every request.
 */
package com.obrenex.frame.flowerframes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import imagehost.ImageHostServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Test helpers: the image host stand-in on a free port with the app's HTTP sent there, a media provider, and waiting for the app's threads. */
final class TestHost {

    /**
     * The media provider a phone has: it registers the files that the platform hands it for a
     * camera (a content Uri back), and answers every Uri with one row whose DATA column is PICKED.
     */
    public static class MediaProvider extends ContentProvider {
        static final String PICKED = "/pictures/picked.jpg";
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same content Uri under EXTRA_STREAM for every method name and argument.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
        /**
         * Ignores the projection, selection and sort order: any Uri, such as media id 7, gives one
         * row with PICKED in the DATA column.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
            cursor.addRow(new Object[] { PICKED });
            return cursor;
        }
        /**
         * The remaining operations do nothing and report no change.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void registerMedia() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    static HttpServer start() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = ImageHostServer.start(new File("stubs/imagehost/frames"), 0);
        proxyTo(server.getAddress().getPort());
        return server;
    }

    /** Points the app at a port; a stopped server's port then refuses every request. */
    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 15000 ms, idling the main looper each time so work posted
        // from other threads runs before the check.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // One last check after the deadline fails the test with a message instead of returning
        // quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
