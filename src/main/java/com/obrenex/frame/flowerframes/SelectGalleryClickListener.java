/*
 * Reuses the gallery pick unchanged; only the constructor narrows the host to the editor activity.
 */
package com.obrenex.frame.flowerframes;

/**
 * The editor's gallery button: the same image pick as the start screen's, answered by the editor.
 */
class SelectGalleryClickListener extends GalleryClickListener {

	SelectGalleryClickListener(final FlowerFramesMainActivity activity) {
		super(activity);
	}

}
