// Stand-in for the grandroid framework (not served): resizes a bitmap in place of the caller.
package grandroid.image;

import android.graphics.Bitmap;

public class PhotoAgent {

	protected Bitmap bitmap;

	public PhotoAgent(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Scales to this width, keeping the aspect ratio. */
	public PhotoAgent fixWidth(int width) {
		int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
		return fixSize(width, height);
	}

	/** Scales to exactly width x height. */
	public PhotoAgent fixSize(int width, int height) {
		if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		return this;
	}
}
