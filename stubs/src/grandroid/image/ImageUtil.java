// Stand-in for the grandroid framework (not served): bitmap helpers (load, overlay, rotate, drawable by name).
package grandroid.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageUtil {

	/** Longest side, in pixels, of a bitmap loaded by loadBitmap. */
	public static int MAX_LENGTH = 1024;

	/** The drawable resource of the app with this name. */
	public static Drawable getDrawableByName(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return context.getResources().getDrawable(id, context.getTheme());
	}

	/** Decodes the file, subsampled so that its longest side is at most MAX_LENGTH. */
	public static Bitmap loadBitmap(File file) throws FileNotFoundException {
		return loadBitmap(file, MAX_LENGTH);
	}

	public static Bitmap loadBitmap(File file, int maxLength) throws FileNotFoundException {
		if (!file.exists()) {
			throw new FileNotFoundException(file.getAbsolutePath());
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		int sample = 1;
		while (maxLength > 0 && Math.max(opts.outWidth, opts.outHeight) / sample > maxLength) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
	}

	/** A new bitmap: base with top drawn over it at (left, top). */
	public static Bitmap overlay(Bitmap base, Bitmap top, int left, int topOffset) {
		Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(base, 0, 0, null);
		canvas.drawBitmap(top, left, topOffset, null);
		return result;
	}

	/** The bitmap turned clockwise by degrees; with recycle the source is recycled. */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, boolean recycle) {
		Matrix m = new Matrix();
		m.setRotate(degrees);
		Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		if (recycle && result != bitmap) {
			bitmap.recycle();
		}
		return result;
	}
}
