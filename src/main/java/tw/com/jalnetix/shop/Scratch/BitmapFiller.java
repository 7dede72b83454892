/*
 * Flood-fills the region around a touched point of a source bitmap and hands the result to a
 * DrawingView. run checks the point, samples the target color, then scans a local copy of the
 * source pixels, painting matched spans in replacementColor onto a new transparent bitmap of the
 * same size. If a fill happened, that bitmap is overlaid onto the view and the view is
 * invalidated; afterwards the view's waiting handler is ended and the view unlocked. View work is
 * posted through the view's Activity, so the view's context must be an Activity.
 */
package tw.com.jalnetix.shop.Scratch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.Queue;

import tw.com.jalnetix.shop.util.Logger;

public class BitmapFiller implements Runnable
{
	protected DrawingView		dv;
	Bitmap		bitmap;
	Bitmap		bitmap2;
	int			targetColor;
	/**
	 * Pixels exactly equal to this opaque color are never filled, whatever the target color.
	 */
	public static int	COLOR_FAKE_WHITE	= Color.rgb(0xf7, 0xf7, 0xf7);
	int[]		targetColorRGB;
	int			replacementColor;
	int			width, height;
	int			originX, originY;
	private int	x, y;

	public BitmapFiller(DrawingView view, Bitmap bitmap1, Bitmap bitmap2, int color, int x, int y)
	{
		this.bitmap = bitmap1;
		this.bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		this.dv = view;
		originX = x;
		originY = y;
		this.x = x;
		this.y = y;
		targetColorRGB = new int[4];
		Logger.logd("inversed x=" + this.x + ", inversed y=" + this.y);

		replacementColor = color;
	}

	@Override
	public void run()
	{
		if (fillGraphices(x, y, bitmap, bitmap2))
		{
			dv.overlay(bitmap2);
			((Activity) dv.getContext()).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					dv.invalidate();
				}
			});

			// bitmap2 is recycled as soon as overlay returns, so overlay has to finish with its
			// pixels before returning.
			bitmap2.recycle();
			bitmap2 = null;
			bitmap = null;
		}
		else
		{
			bitmap2.recycle();
			bitmap2 = null;
			bitmap = null;
		}

		((Activity) dv.getContext()).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Posted on both branches, so the view is unlocked whether or not anything was
				// painted.
				if (dv.getDrawingEventHandler() != null)
					dv.getDrawingEventHandler().onEndWaiting();
				dv.unlock();
			}
		});
	}

	private boolean fillGraphices(int x, int y, Bitmap bitmap1, Bitmap bitmap2)
	{
		boolean success = false;
		// Points outside bitmap2 are rejected before getPixel, which would throw for them.
		if (x >= bitmap2.getWidth() || y >= bitmap2.getHeight())
			;
		else if (x < 0 || y < 0)
			;
		else
		{
			targetColor = bitmap1.getPixel(x, y);
			targetColorRGB[0] = (targetColor & 0xFF0000) >> 16;
			targetColorRGB[1] = (targetColor & 0xFF00) >> 8;
			targetColorRGB[2] = (targetColor & 0xFF);
			targetColorRGB[3] = Color.alpha(targetColor);
			// A target with alpha 50 or less is compared as white: tapping a pixel with alpha 30
			// gives target r, g and b of 255.
			if (targetColorRGB[3] <= 50)
			{// is transparent
				targetColorRGB[0] = 255;
				targetColorRGB[1] = 255;
				targetColorRGB[2] = 255;
			}
			Logger.logd("target a=" + targetColorRGB[3] + ", r=" + targetColorRGB[0] + ", g=" + targetColorRGB[1] + ", b=" + targetColorRGB[2]);

			success = fillGraphices2(x, y, bitmap1, bitmap2);
		}

		return success;
	}

	private boolean fillGraphices2(int x, int y, Bitmap bitmap1, Bitmap bitmap2)
	{
		Logger.logd("bitmap1.w+h=" + bitmap1.getWidth() + "," + bitmap1.getHeight() + "  |  " + "bitmap2.w+h=" + bitmap2.getWidth() + ","
				+ bitmap2.getHeight());
		boolean success = false;
		if (isReplacementColor(x, y, bitmap1))
		{
			Logger.logd("no need to replacement color");
		}
		else
		{
			Logger.logd("fill graphice start");
			// The fill area is the overlap of both bitmaps; here they match, since bitmap2 is
			// created from bitmap's dimensions.
			width = Math.min(bitmap1.getWidth(), bitmap2.getWidth());
			height = Math.min(bitmap1.getHeight(), bitmap2.getHeight());

			int[] pixels = new int[width * height];
			bitmap1.getPixels(pixels, 0, width, 0, 0, width, height);
			/**
			 * to fix the proformance, copy all pixels to a temp buffer
			 */

			Logger.logd("replacemenet color=" + replacementColor);

			// scanline flood fill
			Queue<int[]> queue = new LinkedList<int[]>();
			// Each queued node is checked again when polled, so duplicates and already-filled
			// pixels are skipped; filled pixels hold replacementColor in pixels, which
			// needReplaceColor rejects, so the queue drains.
			int[] node = new int[] { x, y };
			queue.add(node);
			while (!queue.isEmpty())
			{
				node = queue.poll();
				x = node[0];
				y = node[1];
				if (needReplaceColor(x, y, pixels))
				{
					// search left
					int lft = x, rgt = x;
					// Walks outward on row y to the first non-matching pixel on each side, leaving
					// the half-open span [lft, rgt) of matching pixels.
					while (--lft >= 0 && needReplaceColor(lft, y, pixels))
					{}
					lft++;
					while (++rgt <= width && needReplaceColor(rgt, y, pixels))
					{}
					for (int i = lft; i < rgt; i++)
						pixels[y * width + i] = replacementColor;
					// bitmap2 gets the span widened by one pixel on each side, clamped to the row:
					// for lft 10 and rgt 20 it sets x 9 through 20.
					for (int i = Math.max(lft - 1, 0); i < Math.min(rgt + 1, width); i++)
						bitmap2.setPixel(i, y, replacementColor);
					for (int i = lft; i < rgt; i++)
					{
						// Each pixel directly above and below the span that still matches is
						// queued as a new seed.
						if (y < height - 1 && needReplaceColor(i, y + 1, pixels))
						{
							node = new int[] { i, y + 1 };
							queue.add(node);
						}
						if (y > 0 && needReplaceColor(i, y - 1, pixels))
						{
							node = new int[] { i, y - 1 };
							queue.add(node);
						}
					}
				}
			}
			success = true;
			Logger.logd("fill graphice done");
		}
		return success;
	}

	private boolean needReplaceColor(int x, int y, int[] pixels)
	{
		boolean need = false;
		// Coordinates outside the scan area never match.
		if (width <= x || height <= y)
			;
		else if (x < 0 || y < 0)
			;
		else
		{
			int nodeColor = pixels[y * width + x];
			if (nodeColor != replacementColor)
			{
				int nodeRed = (nodeColor & 0xFF0000) >> 16;
				int nodeGreen = (nodeColor & 0xFF00) >> 8;
				int nodeBlue = (nodeColor & 0xFF);
				// Order matters: two near-transparent colors match before the exact fake-white and
				// the near (37, 27, 24) exclusions are tried; only after those is each channel
				// tested against the target with nearColor.
				if (Color.alpha(nodeColor) < 50 && targetColorRGB[3] < 50)
				{
					need = true;
				}
				else if (nodeColor == COLOR_FAKE_WHITE)
				{
					need = false;
				}
				else if (Math.abs(nodeRed - 37) < 5 && Math.abs(nodeGreen - 27) < 5 && Math.abs(nodeBlue - 24) < 5)
				{
					need = false;
				}
				else if (nearColor(nodeRed, targetColorRGB[0], 37) && nearColor(nodeGreen, targetColorRGB[1], 27)
						&& nearColor(nodeBlue, targetColorRGB[2], 24))
				{
					need = true;
				}
			}
		}
		return need;
	}

	/**
	 * Tests whether value lies beyond the midpoint between target and other, on target's side;
	 * since target always sits on that side of the midpoint, this reduces to comparing with the
	 * midpoint. With target 255 and other 37 the midpoint is 146, so 200 matches and 100 doesn't;
	 * with target 10 and other 37 it is 23, so 20 matches.
	 */
	protected boolean nearColor(int value, int target, int other)
	{
		boolean near = false;
		if (target > other)
		{
			if (value > target || value > (target + other) / 2)
			{
				near = true;
			}
		}
		else
		{
			if (value < target || value < (target + other) / 2)
			{
				near = true;
			}
		}
		return near;
	}

	/**
	 * check if the point already has the replacement color or the target is an outline color
	 */
	private boolean isReplacementColor(int x, int y, Bitmap bitmap)
	{
		// Returns true, which skips the fill, when the view's color at the original touch point is
		// fully transparent and the source pixel already equals replacementColor, or when the
		// sampled target is within 4 per channel of (37, 27, 24) or exactly (51, 51, 51).
		boolean is = false;
		int nodeColor = bitmap.getPixel(x, y);
		int nodeColor2 = dv.getColor(originX, originY);
		if (Color.alpha(nodeColor2) == 0 && replacementColor == nodeColor)
		{
			is = true;
		}
		else if (Math.abs(targetColorRGB[0] - 37) < 5 && Math.abs(targetColorRGB[1] - 27) < 5 && Math.abs(targetColorRGB[2] - 24) < 5)
		{
			is = true;
		}
		else if (targetColorRGB[0] == 51 && targetColorRGB[1] == 51 && targetColorRGB[2] == 51)
		{
			is = true;
		}

		return is;
	}
}
