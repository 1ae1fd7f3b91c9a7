/*
 * Downloads the frame list for the grid screen in the background, stores it in the frame database
 * and then shows it. onPreExecute puts up a full-screen progress dialog that cannot be cancelled.
 * doInBackground fetches the album JSON, parses it into the shared static frames list and inserts
 * each entry. onPostExecute dismisses the dialog and then either refills the grid from the
 * database or shows a retry alert.
 */
package com.obrenex.frame.flowerframes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Toast;

import com.demosutra.flowerphotoframes.R;
import com.obrenex.frame.flowerframes.adapter.ImageGridAdapter;
import com.obrenex.frame.flowerframes.other.FrameDatabase;
import com.obrenex.frame.flowerframes.other.ImageApi;
import com.obrenex.frame.flowerframes.other.ImageInfo;
import com.text.codec.util.TextDecoder;

public class FrameDownloadTask extends AsyncTask {
    private ProgressDialog progressDialog;
    private ImageGridAdapter adapter;
    final FlowerFramesGridViewPhotoFrame activity;

    public FrameDownloadTask(FlowerFramesGridViewPhotoFrame activity) {
        this.activity = activity;
    }

    protected Integer downloadFrames(Void... params) {
        // The album id is a string resource passed through TextDecoder before it goes into the
        // request URL; a null response means the fetch failed, and the method returns 0.
        String albumJson = ImageApi.fetchUrl("http://api.imageshack.us/v2/albums/" + TextDecoder.decode(activity.getResources().getString(R.string.ID_JVIEW)) + "?limit=10000");
        activity.frameDatabase = new FrameDatabase(activity.getApplicationContext());
        if (albumJson != null) {
            FlowerFramesGridViewPhotoFrame.frames = ImageApi.parseImages(albumJson);
            activity.frameDatabase.open();
            // Each parsed ImageInfo is inserted between one open and one close, so the database is
            // opened once for the whole batch.
            for (int i = 0; i < FlowerFramesGridViewPhotoFrame.frames.size(); i++) {
                ImageInfo info = (ImageInfo) FlowerFramesGridViewPhotoFrame.frames.get(i);
                activity.frameDatabase.insertImage(info);
            }
            activity.frameDatabase.close();
            return 1;
        }
        return 0;

    }

    protected void onDownloadResult(Integer result) {
        // A result of 1 means the download ran. The grid is then rebuilt from queryAll rather than
        // from the parsed list, so it shows what the database holds, in its order. An empty parse
        // shows no toast and leaves the grid empty.
        if (result == 1) /* Có kết nối internet để download */ {
            progressDialog.dismiss();
            if (FlowerFramesGridViewPhotoFrame.frames != null && FlowerFramesGridViewPhotoFrame.frames.size() > 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.Update_Data_ThanhCong), Toast.LENGTH_LONG).show();
                FlowerFramesGridViewPhotoFrame.frames = activity.frameDatabase.queryAll();
                adapter = new ImageGridAdapter(activity, FlowerFramesGridViewPhotoFrame.frames);
                activity.gridView.setAdapter(adapter);
            }
        } else /* Lỗi không kết nối được internet */ {
            progressDialog.dismiss();
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(activity.getResources().getString(R.string.Thong_Bao));
            alertDialog.setMessage(activity.getResources().getString(R.string.Text_KetNoi_Internet));
            // The retry button gets this task and its non-1 result; an AsyncTask runs only once,
            // so the listener starts a new task.
            alertDialog.setButton(activity.getResources().getString(R.string.Button_Thu_Lai), new RetryClickListener(this, result));
            alertDialog.show();

        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return downloadFrames((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadResult((Integer) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progressDialog.setMessage("Downloading Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }
}
