/*
 * Checks that the editor's save button writes the framed picture as a PNG into the photos folder
 * on external storage, and that the save dialog's share and back buttons behave. Setup opens a 200
 * x 120 photo, picks the violet frame from the image host and waits until that frame is drawn, so
 * every save includes it. An unmounted storage state must stop the save before anything is
 * written.
 */
package com.obrenex.frame.flowerframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.demosutra.flowerphotoframes.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    private HttpServer server;
    private FlowerFramesMainActivity editor;

    @Before
    public void showPhotoAndFrame() throws Exception {
        server = TestHost.start();
        editor = EditorTest.editor(EditorTest.photo(File.createTempFile("photo", ".png"), 200, 120).getPath());
        Intent grid = StartScreenTest.startedForResult(editor, R.id.btn_gridview).intent;
        shadowOf(editor).receiveResult(grid, Activity.RESULT_OK,
                new Intent().putExtra("FrameID", "http://imagizer.imageshack.us/a/img902/12/violet.png"));
        TestHost.waitUntil(() -> ((ImageView) editor.findViewById(R.id.img_frame)).getDrawable() instanceof BitmapDrawable);
    }

    @After
    public void stopHost() {
        server.stop(0);
    }

    /**
     * listFiles gives null when the folder does not exist, as after an unmounted save, and that is
     * counted as zero files.
     */
    private File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "FlowerFramesPhotos").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesTheFramedPhotoThenShareAndBackThroughTheAlert() throws Exception {
        // The mounted state is set before the click; unmountedStorageWritesNothing shows that the
        // save depends on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        editor.findViewById(R.id.btn_save).performClick();
        TestHost.waitUntil(() -> editor.saveDialog.isShowing());

        assertEquals(1, saved().length);
        Bitmap png = BitmapFactory.decodeFile(saved()[0].getPath());
        // The PNG has the save layout's dimensions, so it is taken at that view's size.
        assertEquals(editor.saveLayout.getWidth(), png.getWidth());
        assertEquals(editor.saveLayout.getHeight(), png.getHeight());
        // The frame's border is in the picture.
        assertEquals(0xFF7E57C2, png.getPixel(1, 1));

        editor.saveDialog.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser, and the send intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(Uri.fromFile(saved()[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));

        editor.saveDialog.findViewById(R.id.btn_back).performClick();
        assertFalse(editor.saveDialog.isShowing());
        // Back closes the save dialog and shows an alert; its positive button finishes the editor
        // once the main looper has run the posted click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void unmountedStorageWritesNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        editor.findViewById(R.id.btn_save).performClick();
        // With no condition to poll, the test idles the looper, sleeps 200 ms for any background
        // work and idles again to run whatever that work posted.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, saved().length);
        // No file and no dialog: the save stopped before writing.
        assertFalse(editor.saveDialog.isShowing());
    }
}
