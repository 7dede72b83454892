// Stand-in for the grandroid framework (not served): keeps downloaded images as files, indexed by address in a FaceData table.
package grandroid.cache;

import android.database.Cursor;
import android.graphics.Bitmap;

import grandroid.database.FaceData;
import grandroid.image.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Table ImageCache (url, file) in the given database; the files live in cacheDir.
 */
public class ImageCacher {

	protected FaceData fd;
	protected File cacheDir;

	public ImageCacher(FaceData fd, File cacheDir) {
		this.fd = fd;
		this.cacheDir = cacheDir;
		cacheDir.mkdirs();
		fd.getDatabase().execSQL("CREATE TABLE IF NOT EXISTS ImageCache (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE, file TEXT)");
	}

	/** The cached file of this address, or null. */
	public File getFile(String url) {
		Cursor c = fd.getDatabase().rawQuery("SELECT file FROM ImageCache WHERE url=?", new String[]{url});
		try {
			if (c.moveToFirst()) {
				File f = new File(cacheDir, c.getString(0));
				return f.exists() ? f : null;
			}
			return null;
		} finally {
			c.close();
		}
	}

	public boolean has(String url) {
		return getFile(url) != null;
	}

	/** The cached image (at most ImageUtil.MAX_LENGTH on its longest side), or null. */
	public Bitmap getImage(String url) {
		File f = getFile(url);
		try {
			return f == null ? null : ImageUtil.loadBitmap(f);
		} catch (FileNotFoundException ex) {
			return null;
		}
	}

	/** Stores the downloaded bytes of this address and gives the file. */
	public File put(String url, byte[] data) throws IOException {
		String name = fileName(url);
		File f = new File(cacheDir, name);
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		fd.getDatabase().execSQL("INSERT OR REPLACE INTO ImageCache (url, file) VALUES (?, ?)", new Object[]{url, name});
		return f;
	}

	protected static String fileName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
