/*
 * Same capture request, file and code 1 as the start screen; only the host differs, so the editor
 * receives the result.
 */
package com.obrenex.frame.flowerframes;

/**
 * The editor's camera button: the same camera as the start screen's, answered by the editor.
 */
class TakeCameraClickListener extends CameraClickListener {

	TakeCameraClickListener(final FlowerFramesMainActivity activity) {
		super(activity);
	}

}
