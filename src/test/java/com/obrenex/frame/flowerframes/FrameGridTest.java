/*
 * Checks the frame picker grid against the image host that TestHost serves and routes the app's
 * HTTP to. It covers the first download being stored in the frame database and reused offline, the
 * retry dialog after a refused connection, an empty album, and returning a tapped frame's address.
 * It also checks that the editor shows picked frames and tries the interstitial on every other
 * pick. Each test starts a host and @After stops it, because the proxy settings are system
 * properties that outlive every test.
 */
package com.obrenex.frame.flowerframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.demosutra.flowerphotoframes.R;
import com.obrenex.frame.flowerframes.other.FrameDatabase;
import com.obrenex.frame.flowerframes.other.ImageInfo;
import com.sun.net.httpserver.HttpServer;

import imagehost.ImageHostServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameGridTest {

    /**
     * The first frame of the host's album: what a tap on position 0 returns and what the editor
     * downloads through the proxy.
     */
    private static final String FIRST_FRAME = "http://imagizer.imageshack.us/a/img901/11/rose.png";
    private HttpServer server;

    @Before
    public void startHost() throws Exception {
        server = TestHost.start();
    }

    @After
    public void stopHost() {
        server.stop(0);
    }

    /**
     * Builds the grid activity and waits until its adapter holds the host's three frames; the wait
     * keeps idling the main looper until the adapter appears.
     */
    private static GridView filledGrid() throws Exception {
        GridView grid = Robolectric.buildActivity(FlowerFramesGridViewPhotoFrame.class).setup().get().findViewById(R.id.gridviewfill);
        TestHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        return grid;
    }

    @Test
    public void firstOpenDownloadsStoresAndShowsThenALaterOneNeedsNoNetwork() throws Exception {
        GridView grid = filledGrid();
        // Rows keep album order, so the third row is the violet frame with its server field.
        List stored = new FrameDatabase(RuntimeEnvironment.getApplication()).queryAll();
        assertEquals(3, stored.size());
        assertEquals("violet.png", ((ImageInfo) stored.get(2)).filename);
        assertEquals("902", ((ImageInfo) stored.get(2)).server);
        // Each thumbnail comes from the host: a 120 x 120 frame, not the placeholder.
        TestHost.waitUntil(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(0)
                .findViewById(R.id.imageresizegridview)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.imageresizegridview))
                        .getDrawable()).getBitmap().getWidth() == 120);
        // The banner shows once its ad is loaded.
        assertEquals(View.VISIBLE, ((View) grid.getParent()).findViewById(R.id.adView).getVisibility());

        // With the host stopped every request is refused, so a second grid that still lists
        // rose.png first must be reading the stored rows.
        server.stop(0);
        assertEquals("rose.png", ((ImageInfo) filledGrid().getAdapter().getItem(0)).filename);
    }

    @Test
    public void noAnswerOffersRetryWhichDownloadsAgain() throws Exception {
        // Stopping the host before the activity starts makes the very first load fail.
        server.stop(0);
        GridView grid = Robolectric.buildActivity(FlowerFramesGridViewPhotoFrame.class).setup().get().findViewById(R.id.gridviewfill);
        TestHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // While the load has failed, the grid has no adapter.
        assertEquals(null, grid.getAdapter());

        // The new host on a new port is proxied to before Retry is pressed, so the retried
        // download succeeds.
        server = TestHost.start();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
    }

    @Test
    public void anEmptyAlbumClosesTheProgressDialog() throws Exception {
        server.stop(0);
        // An album served from an empty temporary folder has no frames; the wait passes only once
        // the progress dialog has closed.
        server = ImageHostServer.start(Files.createTempDirectory("album").toFile(), 0);
        TestHost.proxyTo(server.getAddress().getPort());
        Robolectric.buildActivity(FlowerFramesGridViewPhotoFrame.class).setup();
        TestHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTapReturnsThatFramesUrl() throws Exception {
        GridView grid = filledGrid();
        Activity activity = (Activity) grid.getContext();
        // A click on position 0 with no view or id is enough for the grid's item listener.
        grid.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(FIRST_FRAME, shadowOf(activity).getResultIntent().getStringExtra("FrameID"));
    }

    @Test
    public void theEditorShowsThePickedFrameAndTriesTheInterstitialOnEveryOtherPick() throws Exception {
        // Opens the editor without a photo path and waits for its first interstitial, so the
        // every-other-pick pattern starts from a loaded ad.
        FlowerFramesMainActivity editor = EditorTest.editor(null);
        TestHost.waitUntil(() -> editor.interstitialAd.isLoaded());
        // startedForResult returns the button's for-result start, which must target the grid
        // activity.
        Intent grid = StartScreenTest.startedForResult(editor, R.id.btn_gridview).intent;
        assertEquals(FlowerFramesGridViewPhotoFrame.class.getName(), grid.getComponent().getClassName());

        ImageView frame = editor.findViewById(R.id.img_frame);
        // Picks 1 and 3 show the loaded ad and leave it unloaded, while pick 2 leaves it loaded,
        // which is what pick % 2 == 0 expects. Each pick waits for the frame, a hidden progress
        // bar and a reloaded ad before the next one.
        for (int pick = 1; pick <= 3; pick++) {
            shadowOf(editor).receiveResult(grid, Activity.RESULT_OK, new Intent().putExtra("FrameID", FIRST_FRAME));
            // A shown interstitial is used up until the next one loads.
            assertEquals(pick % 2 == 0, editor.interstitialAd.isLoaded());
            TestHost.waitUntil(() -> frame.getDrawable() instanceof BitmapDrawable
                    && editor.progressBar.getVisibility() == View.GONE && editor.interstitialAd.isLoaded());
        }
        // The frame is shown at the host's 120 px height, and showing ads does not close the
        // editor.
        assertEquals(120, ((BitmapDrawable) frame.getDrawable()).getBitmap().getHeight());
        assertFalse(editor.isFinishing());
    }
}
