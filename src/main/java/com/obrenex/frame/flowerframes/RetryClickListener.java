/*
 * Handles the retry button of the download-failure alert by starting a new FrameDownloadTask for
 * the same grid activity and dismissing the alert.
 */
package com.obrenex.frame.flowerframes;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/** Lỗi không download được dữ liệu thì thử lại :D */
class RetryClickListener implements OnClickListener {

    private final Integer result;
    final FrameDownloadTask task;

	RetryClickListener(final FrameDownloadTask task, final Integer result) {
        this.task = task;
        this.result = result;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int dialogButton) {

		// The only caller passes a result other than 1, so the loop body runs once.
		do {

            new FrameDownloadTask(task.activity).execute(new Void[0]);
            dialog.dismiss();

		} while (this.result == 1);

	}
}
