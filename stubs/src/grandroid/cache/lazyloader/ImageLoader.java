// Stand-in for the grandroid framework (not served): a ViewLoader for ImageViews.
package grandroid.cache.lazyloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import grandroid.cache.ImageCacher;

/**
 * Shows ViewLoader's stub and loaded bitmaps, and resources, in ImageViews.
 */
public class ImageLoader extends ViewLoader<ImageView> {

	public ImageLoader(Context context, ImageCacher cacher, int stubWidth, int stubHeight, int stubColor) {
		super(context, cacher, stubWidth, stubHeight, stubColor);
	}

	@Override
	public void setBitmapToView(ImageView view, Bitmap bitmap) {
		view.setImageBitmap(bitmap);
	}

	@Override
	public void setResourceToView(ImageView view, int imgID) {
		view.setImageResource(imgID);
	}
}
