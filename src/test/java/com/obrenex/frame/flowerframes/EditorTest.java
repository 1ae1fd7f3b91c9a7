/*
 * Drives the editor activity under Robolectric. It writes small PNG photos to disk and opens the
 * editor with their path as an extra. It then checks the decoded bitmap size, the gesture matrix
 * after synthetic touches, and how camera and gallery results replace or clear the shown photo.
 * The results reuse the intents that the editor's own buttons started, so their request codes are
 * the ones the activity expects.
 */
package com.obrenex.frame.flowerframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.demosutra.flowerphotoframes.R;
import com.obrenex.frame.flowerframes.showimagezoomrouter.DefaultZoomInterceptor;
import com.obrenex.frame.flowerframes.showimagezoomrouter.FlowerFramesImageMapGestureView;
import com.obrenex.frame.flowerframes.showimagezoomrouter.ZoomEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Writes a lossless PNG of one solid colour at the given size, so tests can check dimensions
     * after decoding.
     */
    static File photo(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * setup() runs create, start and resume before returning, so the photo named by the extra is
     * already shown when a test reads it.
     */
    static FlowerFramesMainActivity editor(String path) {
        Intent intent = new Intent().putExtra("ID_Image_ShowID", path);
        return Robolectric.buildActivity(FlowerFramesMainActivity.class, intent).setup().get();
    }

    private static Bitmap shown(FlowerFramesMainActivity activity) {
        // A null result means the view holds a BitmapDrawable with no bitmap, which is the state
        // the no-photo results are expected to leave.
        return ((BitmapDrawable) ((FlowerFramesImageMapGestureView) activity.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
    }

    /** A touch event whose pointers stand at the given x, y pairs. */
    private static void touch(FlowerFramesImageMapGestureView view, int action, float... xy) {
        // Pointer ids follow array order, so index 1 is the second finger; down time and event
        // time are both the current uptime.
        int count = xy.length / 2;
        PointerProperties[] properties = new PointerProperties[count];
        PointerCoords[] coords = new PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Precision 1 and zeros for meta state, buttons, device, edge flags, source and flags keep
        // the event minimal; dispatchTouchEvent goes through the normal view path into
        // onTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Copies the nine matrix values, so a snapshot can be compared after later touches.
     */
    private static float[] matrix(FlowerFramesImageMapGestureView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void showsThePhotoSampledDown() throws Exception {
        File file = photo(File.createTempFile("photo", ".png"), 200, 120);
        Bitmap bitmap = shown(editor(file.getPath()));
        // From API 18 on, loadScaledBitmap samples by 2 at least.
        assertEquals(100, bitmap.getWidth());
        assertEquals(60, bitmap.getHeight());
    }

    @Test
    public void dragMovesAndPinchZoomsUnlessIntercepted() throws Exception {
        FlowerFramesImageMapGestureView view = (FlowerFramesImageMapGestureView)
                editor(photo(File.createTempFile("photo", ".png"), 200, 120).getPath()).findViewById(R.id.imageView1);
        // A drag from (10, 20) to (40, 60) is one move step of dx 30 and dy 40 on an identity
        // matrix, giving those translations; the UP event changes nothing.
        touch(view, MotionEvent.ACTION_DOWN, 10, 20);
        touch(view, MotionEvent.ACTION_MOVE, 40, 60);
        touch(view, MotionEvent.ACTION_UP, 40, 60);
        float[] moved = matrix(view);
        assertEquals(30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(40, moved[Matrix.MTRANS_Y], 0.01);

        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // The new DOWN resets the drag origin, and a second finger at pointer index 1, carried in
        // the action bits, sets a start distance of 100.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // Both fingers spread to 200 apart, so the scale is 2 around (150, 100), and translation x
        // goes from 30 to 2 * 30 - 150 = -90.
        touch(view, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        float[] zoomed = matrix(view);
        assertEquals(2, zoomed[Matrix.MSCALE_X], 0.01);
        // Zoomed around the fingers' midpoint (150, 100).
        assertEquals(2 * 30 - 150, zoomed[Matrix.MTRANS_X], 0.01);

        // An interceptor that claims every step must leave the matrix as it was, even for a spread
        // from 200 to 300 that would scale it by 1.5.
        view.setZoomInterceptor(new DefaultZoomInterceptor() {
            @Override
            public boolean shouldIntercept(ZoomEvent event) {
                return true;
            }
        });
        touch(view, MotionEvent.ACTION_MOVE, 0, 100, 300, 100);
        assertTrue(Arrays.equals(zoomed, matrix(view)));
    }

    @Test
    public void cameraResultReplacesThePhoto() throws Exception {
        // Installs the test media provider under the media authority before the editor is created.
        TestHost.registerMedia();
        FlowerFramesMainActivity activity = editor(photo(File.createTempFile("photo", ".png"), 200, 120).getPath());
        // Reusing the intent the camera button started makes the result arrive under request code
        // 1.
        Intent camera = StartScreenTest.startedForResult(activity, R.id.btn_take_camera).intent;
        // The new 80 x 160 photo is written to the camera's fixed path after the request and is
        // shown sampled to 40 x 80.
        photo(new File(Environment.getExternalStorageDirectory(), "Image_Date.jpg"), 80, 160);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(40, shown(activity).getWidth());
        assertEquals(80, shown(activity).getHeight());
    }

    @Test
    public void aResultWithNoPhotoClearsTheRecycledOneAndNeverCrashes() throws Exception {
        TestHost.registerMedia();
        FlowerFramesMainActivity activity = editor(photo(File.createTempFile("photo", ".png"), 200, 120).getPath());
        Intent camera = StartScreenTest.startedForResult(activity, R.id.btn_take_camera).intent;
        Intent gallery = StartScreenTest.startedForResult(activity, R.id.btn_select_gallery).intent;
        File root = Environment.getExternalStorageDirectory();
        File taken = new File(root, "Image_Date.jpg");
        // The camera saved nothing.
        taken.delete();
        // The camera file is gone, so the 200 x 120 photo loaded at start is replaced by no
        // bitmap.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertNull(shown(activity));
        // The picked item has no provider.
        photo(taken, 80, 160);
        // A good camera result first reloads a photo, so the failing gallery pick below has one to
        // clear.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://none/1")));
        assertNull(shown(activity));
        // The storage root cannot be listed.
        taken.delete();
        // Replacing the storage directory with a plain file makes listing it fail; both steps must
        // succeed for this case to test anything.
        assertTrue(root.delete() && root.createNewFile());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertNull(shown(activity));
    }
}
