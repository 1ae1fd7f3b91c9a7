/*
 * Tests the start screen activity, which the field initialisers build fresh for every test method.
 * It checks the launcher entry and the button labels. It checks that the camera and gallery
 * buttons start requests with codes 1 and 2 whose results open the editor with a file path. It
 * also checks the store links of the more-apps, rate and warning download buttons.
 * startedForResult is shared with the other test classes to catch the intent a button started.
 */
package com.obrenex.frame.flowerframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;

import com.demosutra.flowerphotoframes.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrenex.frame.flowerframes.other.FlowerFramesConfigImageShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own activity and shadow.
     */
    private final FlowerFramesMainActivityNew activity = Robolectric.buildActivity(FlowerFramesMainActivityNew.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    /** Clicks a button and returns what it started for a result. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, int button) {
        // The plain record of the same start is popped first, so later getNextStartedActivity
        // calls see only what the results start.
        activity.findViewById(button).performClick();
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Pops the next started activity, asserts that it is the editor, and returns the path extra it
     * was given.
     */
    private String openedPath() {
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(FlowerFramesMainActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("ID_Image_ShowID");
    }

    /**
     * For the store buttons: clicks one and returns the data Uri of the view intent it started.
     */
    private Uri clickAndGetUri(int button) {
        activity.findViewById(button).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void startsFromTheManifestPastThePackageCheck() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FlowerFramesConfigImageShow);
        // The launch intent comes from the manifest's main entry, so this checks that the start
        // screen is the launch target.
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(FlowerFramesMainActivityNew.class.getName(), launcher.getComponent().getClassName());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals("Camera", ((Button) activity.findViewById(R.id.btn_camera)).getText().toString());
        assertEquals("Gallery", ((Button) activity.findViewById(R.id.btn_galery)).getText().toString());
        assertEquals("More apps", ((Button) activity.findViewById(R.id.btn_moreapp)).getText().toString());
        assertEquals("Rate", ((Button) activity.findViewById(R.id.btn_rateapp)).getText().toString());
        assertTrue(activity.findViewById(R.id.adView) != null);
        assertFalse(activity.isFinishing());
        // Nothing was started during setup, so the start screen stayed open and sent the user
        // nowhere.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void cameraResultOpensTheEditorWithThePhoto() throws Exception {
        TestHost.registerMedia();
        File photo = new File(Environment.getExternalStorageDirectory(), "Image_Date.jpg");
        ShadowActivity.IntentForResult camera = startedForResult(activity, R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The platform makes the output file the camera was asked for.
        assertTrue(photo.exists());

        // A result with no data intent is enough, because the start screen reads the fixed file
        // and opens the editor with its path.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(photo.toString(), openedPath());

        // A storage root that cannot be listed opens nothing.
        File root = Environment.getExternalStorageDirectory();
        // The photo and the directory are deleted and a plain file takes the directory's place, so
        // listing the storage root fails.
        assertTrue(photo.delete() && root.delete() && root.createNewFile());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void galleryResultOpensTheEditorWithThePickedPath() {
        TestHost.registerMedia();
        ShadowActivity.IntentForResult pick = startedForResult(activity, R.id.btn_galery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(2, pick.requestCode);

        // A RESULT_OK without data must be ignored without throwing.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivity());

        // Any content Uri works, because the media provider answers every query with PICKED, which
        // the editor then receives.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(TestHost.MediaProvider.PICKED, openedPath());
    }

    @Test
    public void storeLinksAndTheWarningsDownload() {
        assertEquals("market://search?q=pub:ObreNex", clickAndGetUri(R.id.btn_moreapp).toString());
        assertEquals("market://details?id=com.demosutra.flowerphotoframes", clickAndGetUri(R.id.btn_rateapp).toString());

        // The warning shows its dialog on creation, and that dialog's positive button runs the
        // download listener.
        FlowerFramesObreNexWarningActivity warning = Robolectric.buildActivity(FlowerFramesObreNexWarningActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the button's posted click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(warning).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.demosutra.flowerphotoframes", store.getDataString());
        assertTrue(warning.isFinishing());
    }
}
