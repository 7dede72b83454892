/*
 * Keeps a stack of bitmaps on disk: push copies a bitmap's raw ARGB_8888 pixels into a
 * memory-mapped file in the app cache directory and pushes the file's base name, and pop takes the
 * newest name and maps that file back into a new bitmap. The pixel files carry no size header, so
 * push records width and height in fields that pop reuses. get loads a separate .png file by name,
 * and clear deletes files from the cache directory.
 */
package tw.com.jalnetix.shop.Scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import grandroid.image.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Stack;

public class BitmapCacher
{
	private File		cacheDir;
	private Stack<String>	stack;
	/**
	 * Set while a push is running; a push that starts while it is set returns without storing
	 * anything.
	 */
	private boolean		busy;
	/**
	 * Dimensions of the most recently pushed bitmap; pop sizes its result from these, not from the
	 * file it reads.
	 */
	private int			width	= 0;
	private int			height	= 0;

	/**
	 * 
	 * @param context
	 * @param limit
	 *            if positive, the stack is pre-sized to this value
	 */
	public BitmapCacher(Context context, int limit)
	{
		cacheDir = context.getCacheDir();
		stack = new Stack<String>();
		if (limit > 0)
			stack.setSize(limit);
	}

	public BitmapCacher(Context c)
	{
		this(c, 0);
	}

	public boolean empty()
	{
		return stack.empty();
	}

	public Bitmap pop()
	{
		if (stack.empty())
			return null;
		String filename = stack.pop();
		File file = new File(cacheDir, filename + ".txt");

		if (file.exists())
		{
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			RandomAccessFile f = null;
			FileChannel ch = null;

			try
			{
				f = new RandomAccessFile(file, "rw");
				ch = f.getChannel();
				// Maps exactly width*height*4 bytes, the ARGB_8888 pixel size, so a 100x50 bitmap
				// reads 20000 bytes.
				MappedByteBuffer mem = ch.map(FileChannel.MapMode.READ_WRITE, 0, width * height * 4);// 4 bytes per pixel
				mem.position(0);
				bitmap.copyPixelsFromBuffer(mem);
			}
			catch (Exception e)
			{
				Log.e("grandroid", null, e);
			}
			finally
			{
				if (ch != null)
					try
					{
						ch.close();
					}
					catch (IOException e)
					{}
				if (f != null)
					try
					{
						f.close();
					}
					catch (IOException e)
					{}
			}
			return bitmap;
		}
		else
		{
			// A name whose file is gone is dropped and the next name is tried, so pop returns null
			// only once the stack runs out.
			return stack.empty() ? null : pop();
		}
	}

	public void push(Bitmap bmp)
	{
		// The current time in milliseconds becomes the name, so two pushes within the same
		// millisecond write to one file.
		push(String.valueOf(System.currentTimeMillis()), bmp);
	}

	/**
	 * Push a bitmap to the file-backed stack. Will do nothing if another push() is running or writing the
	 * cache file fails.
	 */
	public void push(String name, Bitmap bitmap)
	{
		if (busy)
			return;
		busy = true;
		try
		{
			File file = new File(cacheDir, name + ".txt");
			RandomAccessFile f = null;
			FileChannel ch = null;

			try
			{
				f = new RandomAccessFile(file, "rw");
				width = bitmap.getWidth();
				height = bitmap.getHeight();
				ch = f.getChannel();
				// Mapping past the end of the file in READ_WRITE mode grows the file to the mapped
				// size, so a new file ends up exactly width*height*4 bytes long.
				MappedByteBuffer mem = ch.map(FileChannel.MapMode.READ_WRITE, 0, width * height * 4);// 4 bytes per pixel
				bitmap.copyPixelsToBuffer(mem);
			}
			finally
			{
				if (ch != null)
					try
					{
						ch.close();
					}
					catch (IOException e)
					{}
				if (f != null)
					try
					{
						f.close();
					}
					catch (IOException e)
					{}
			}
			// Reached only after the pixels are copied and the file is closed; an exception from
			// the copy skips this push, so pop never sees the name of a failed write.
			stack.push(name);
		}
		catch (Exception e)
		{
			Log.e("grandroid", null, e);
		}
		finally
		{
			busy = false;
		}
	}

	public Bitmap get(String name)
	{
		Bitmap bmp = null;
		File f = new File(cacheDir, name + ".png");
		if (f.exists())
			try
			{
				bmp = ImageUtil.loadBitmap(f);
			}
			catch (FileNotFoundException e)
			{
				Log.e("grandroid", null, e);
			}
		return bmp;
	}

	public void clear()
	{
		// listFiles returns null when the directory can't be read, in which case nothing is
		// deleted.
		File[] files = cacheDir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}
}
