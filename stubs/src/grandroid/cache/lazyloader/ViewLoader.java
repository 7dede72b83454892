// Stand-in for the grandroid framework (not served): downloads images over HTTP in the background, caches them and hands them to views on the UI thread.
package grandroid.cache.lazyloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import grandroid.cache.ImageCacher;
import grandroid.image.ImageUtil;
import grandroid.image.PhotoAgent;
import grandroid.image.PhotoHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * displayImage shows the stub bitmap at once, then loads the image (from the ImageCacher, or
 * downloaded and cached) on a background thread and shows it on the UI thread, unless the view has
 * been asked for another address meanwhile. The stub is a width x height bitmap of one colour until
 * setStubBitmap replaces it.
 */
public abstract class ViewLoader<V extends View> {

	public static boolean DEBUG = false;

	protected Context context;
	protected ImageCacher cacher;
	protected Bitmap stubBitmap;
	protected int requiredSize;
	protected Map<V, String> requests = Collections.synchronizedMap(new WeakHashMap<V, String>());
	protected Handler handler = new Handler(Looper.getMainLooper());
	protected ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ViewLoader");
			t.setDaemon(true);
			return t;
		}
	});

	public ViewLoader(Context context, ImageCacher cacher, int stubWidth, int stubHeight, int stubColor) {
		this.context = context;
		this.cacher = cacher;
		stubBitmap = Bitmap.createBitmap(stubWidth, stubHeight, Bitmap.Config.ARGB_8888);
		stubBitmap.eraseColor(stubColor);
	}

	public void setStubBitmap(Bitmap stubBitmap) {
		this.stubBitmap = stubBitmap;
	}

	/** Longest side, in pixels, of the loaded bitmaps; 0 means ImageUtil.MAX_LENGTH. */
	public void setRequiredSize(int requiredSize) {
		this.requiredSize = requiredSize;
	}

	public abstract void setBitmapToView(V view, Bitmap bitmap);

	public abstract void setResourceToView(V view, int imgID);

	/** Called on the UI thread when a load starts. */
	public void onImageStartLoading(V view) {
	}

	/**
	 * Called on the UI thread with the loaded bitmap (null when it could not be had); the bitmap
	 * returned is shown, null shows nothing new.
	 */
	public Bitmap onImageLoaded(V view, Bitmap bmp) {
		return bmp;
	}

	public void displayImage(String url, V view) {
		displayImage(url, view, null);
	}

	public void displayImage(final String url, final V view, final PhotoHandler photoHandler) {
		requests.put(view, url);
		setBitmapToView(view, stubBitmap);
		onImageStartLoading(view);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bmp = load(url);
				if (bmp != null && photoHandler != null) {
					PhotoAgent agent = new PhotoAgent(bmp);
					photoHandler.execute(agent);
					bmp = agent.getBitmap();
				}
				final Bitmap result = bmp;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!url.equals(requests.get(view))) {
							return;
						}
						requests.remove(view);
						Bitmap shown = onImageLoaded(view, result);
						if (shown != null) {
							setBitmapToView(view, shown);
						}
					}
				});
			}
		});
	}

	protected Bitmap load(String url) {
		try {
			File f = cacher.getFile(url);
			if (f == null) {
				if (DEBUG) {
					Log.d("grandroid", "download " + url);
				}
				f = cacher.put(url, download(url));
			}
			return ImageUtil.loadBitmap(f, requiredSize > 0 ? requiredSize : ImageUtil.MAX_LENGTH);
		} catch (Exception ex) {
			Log.w("grandroid", "cannot load image " + url + ": " + ex);
			return null;
		}
	}

	protected byte[] download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			if (conn.getResponseCode() >= 400) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			try {
				return in.readAllBytes();
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
