/*
 * Glide bitmap transformation that draws the source into an output bitmap of the requested size,
 * inset by a margin, with some or all corners rounded. transform fills a pooled or new bitmap
 * through a shader over the source. When a nine-patch resource id was given, it first composites
 * the source and the nine-patch into one bitmap, then uses that composite as the shader for a
 * second bitmap that gets the rounding. drawCorners dispatches on cornerType to one helper per
 * corner pattern, and all helpers share the paint field, whose shader and transfer mode change
 * from draw to draw.
 */
package app.paging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import app.util.Logger;

public class CustomizeCornersTransformation extends BitmapTransformation {

    private int cornerType;
    private int radius;
    private int margin;
    private int diameter;
    private Paint paint;
    private int resId;
    private NinePatchDrawable ninePatch;

    public CustomizeCornersTransformation(Context context, int radius){
        this(context , radius , 0 , 0 , 0);
    }
    public CustomizeCornersTransformation(Context context, int radius, int cornerType){
        this(context , radius , cornerType , 0 , 0);
    }
    /**
     * Every parameter is folded into id, so instances that differ in radius, margin, cornerType or
     * resId produce different cache keys and hash codes.
     */
    public CustomizeCornersTransformation(Context context, int radius, int cornerType, int margin, int resId) {
        // 唯一識別碼

        id = String.format("tw.com.jalnetix.shop.components.CustomizeCornersTransformation[radius = %d, margin = %d, cornerType = %d, resId = %d]",
                radius, margin, cornerType, resId);

        // init paint
        paint = new Paint();
        paint.setAntiAlias(true);

        // init params
        this.radius = radius;
        this.margin = margin;
        // diameter is the side of the rounded shape each helper draws around the kept corners;
        // radius 8 gives 16.
        this.diameter = this.radius * 2;
        this.cornerType = cornerType;
        this.resId = resId;
        // A non-zero resId must name a nine-patch drawable, otherwise the cast throws
        // ClassCastException.
        if (this.resId != 0) {
            // init nine patch
            ninePatch = (NinePatchDrawable) ContextCompat.getDrawable(context, resId);
        }
    }

    /**
     * Field initializers run before the constructor body, so the formatted id set in the
     * constructor always replaces this default.
     */
    private String id = "tw.com.jalnetix.shop.components.CustomizeCornersTransformation";
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Hashes id in Glide's key charset, so each parameter set gets its own disk cache entry.
        messageDigest.update(id.getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap source, int outWidth, int outHeight) {
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded shape can stay
        // transparent; a new bitmap is made when the pool has none of this size.
        Bitmap bitmap = bitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }

        /**
         * 建立 BitmapShader 物件，並指定 source Bitmap 為 TileMode.CLAMP 方式
         */
        Canvas canvas = new Canvas(bitmap);
        // The shader maps source pixels one to one onto the canvas without scaling, and CLAMP
        // repeats the source's edge pixels wherever the output is larger than the source.
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);

        if (ninePatch != null) {
            // The first bitmap now holds the source with the nine-patch drawn over it. It becomes
            // the shader for a second bitmap, so the rounding clips the whole composite and not
            // only the source.
            drawStackNinePatch(canvas, outWidth, outHeight);
            // use temp bitmap as ninepatch bitmap
            BitmapShader shader2 = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader2);
            // create default bitmap
            Bitmap bitmap2 = bitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            if (bitmap2 == null) {
                bitmap2 = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }
            // create new canvas
            canvas = new Canvas(bitmap2);
            // draw on the new canvas
            drawCorners(canvas, outWidth, outHeight);
            bitmap = bitmap2;
        } else {
            drawCorners(canvas, outWidth, outHeight);
        }

        return bitmap;
    }
    // cornerType selects which corners get rounded; 0 rounds all of them
    private void drawCorners(Canvas canvas, float outWidth, float outHeight) {
        // o_width and o_height are the right and bottom edges of the inset area: outWidth 100 with
        // margin 10 gives a left edge of 10 and a right edge of 90.
        float o_width = outWidth - margin;
        float o_height = outHeight - margin;
        // 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, 5 both top, 6 both bottom, 7
        // both left, 8 both right; any other value matches no case and draws nothing.
        switch (cornerType) {
            case 0:
                canvas.drawRoundRect(new RectF(margin, margin, o_width, o_height), radius, radius, paint);
                break;
            case 1:
                drawTopLeftCorners(canvas, paint, o_width, o_height);
                break;
            case 2:
                drawTopRightCorners(canvas, paint, o_width, o_height);
                break;
            case 3:
                drawBottomLeftCorners(canvas, paint, o_width, o_height);
                break;
            case 4:
                drawBottomRightCorners(canvas, paint, o_width, o_height);
                break;
            case 5:
                drawTopCorners(canvas, paint, o_width, o_height);
                break;
            case 6:
                drawBottomCorners(canvas, paint, o_width, o_height);
                break;
            case 7:
                drawLeftCorners(canvas, paint, o_width, o_height);
                break;
            case 8:
                drawRightCorners(canvas, paint, o_width, o_height);
                break;
        }
    }
    /**
     * Each helper draws a rounded rect that covers only the corners to keep, then, in SRC mode,
     * plain rects over the rest that square off the unwanted corners. Here the strip at the right
     * edge is diameter wide: with a right edge of 90 and radius 8 it spans 74 to 90, and the rect
     * from margin to 82 overwrites its left half, so only the right corners stay round.
     */
    private void drawRightCorners(Canvas canvas, Paint paint, float outWidth, float outHeight) {
        canvas.drawRoundRect(new RectF(outWidth - diameter, margin, outWidth, outHeight), radius, radius, paint);
        // SRC writes the shader's pixels as they are instead of blending them with what is already
        // on the canvas.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRect(new RectF(margin, margin, outWidth - radius, outHeight), paint);
        // The paint is a shared field, so the mode is cleared before any later draw uses it.
        paint.setXfermode(null);
    }

    private void drawLeftCorners(Canvas canvas, Paint paint, float outWidth, float outHeight) {
        // Mirror of drawRightCorners: the strip sits at the left edge, and the rect from margin +
        // radius onward squares its right corners.
        canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, outHeight), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRect(new RectF(margin + radius, margin, outWidth, outHeight), paint);
        paint.setXfermode(null);
    }
    private void drawBottomCorners(Canvas canvas, Paint paint, float outWidth, float outHeight) {
        // Strip of height diameter along the bottom; the rect above it, down to outHeight -
        // radius, squares its top corners.
        canvas.drawRoundRect(new RectF(margin, outHeight - diameter, outWidth, outHeight), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRect(new RectF(margin, margin, outWidth, outHeight - radius), paint);
        paint.setXfermode(null);
    }
    private void drawTopCorners(Canvas canvas, Paint paint, float outWidth, float outHeight) {
        // Strip of height diameter along the top; the rect from margin + radius downward squares
        // its bottom corners.
        canvas.drawRoundRect(new RectF(margin, margin, outWidth, margin + diameter), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRect(new RectF(margin, margin + radius, outWidth, outHeight), paint);
        paint.setXfermode(null);
    }

    private void drawBottomRightCorners(Canvas canvas, Paint paint, float outWidth, float outHeight) {
        // One diameter-sized square is rounded in the bottom-right corner. The first rect covers
        // everything left of outWidth - radius and the second the right column above outHeight -
        // radius, so only that one corner stays round.
        canvas.drawRoundRect(new RectF(outWidth - diameter, outHeight - diameter, outWidth, outHeight), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRect(new RectF(margin, margin, outWidth - radius, outHeight), paint);
        canvas.drawRect(new RectF(outWidth - radius, margin, outWidth, outHeight - radius), paint);
        paint.setXfermode(null);
    }
    private void drawBottomLeftCorners(Canvas canvas, Paint paint, float outWidth, float outHeight) {
        // Same pattern for the bottom-left square: one rect covers the left column, diameter wide,
        // above outHeight - radius, and the other covers everything right of margin + radius.
        canvas.drawRoundRect(new RectF(margin, outHeight - diameter, margin + diameter, outHeight), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRect(new RectF(margin, margin, margin + diameter, outHeight - radius), paint);
        canvas.drawRect(new RectF(margin + radius, margin, outWidth, outHeight), paint);
        paint.setXfermode(null);
    }

    private void drawTopRightCorners(Canvas canvas, Paint paint, float outWidth, float outHeight) {
        // Top-right square: the rects cover everything left of outWidth - radius and the right
        // column below margin + radius.
        canvas.drawRoundRect(new RectF(outWidth - diameter, margin, outWidth, margin + diameter), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRect(new RectF(margin, margin, outWidth - radius, outHeight), paint);
        canvas.drawRect(new RectF(outWidth - radius, margin + radius, outWidth, outHeight), paint);
        paint.setXfermode(null);
    }
    private void drawTopLeftCorners(Canvas canvas, Paint paint, float outWidth, float outHeight) {
        // Top-left square: the rects cover the left column, radius wide, below margin + radius and
        // everything right of margin + radius.
        canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, margin + diameter), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawRect(new RectF(margin, margin + radius, margin + radius, outHeight), paint);
        canvas.drawRect(new RectF(margin + radius, margin, outWidth, outHeight), paint);
        paint.setXfermode(null);
    }

    private void drawStackNinePatch(Canvas canvas, float outWidth, float outHeight) {
        if (ninePatch == null) {
            Logger.debug(TAG, "[drawStackNinePatchView] mStackNinePatchView null");
        }

        // Paints the source over the full output, ignoring margin, so the nine-patch stretched to
        // the same bounds on the next lines is drawn on top of it.
        canvas.drawRect(new RectF(0, 0, outWidth, outHeight), paint);
        ninePatch.setBounds(0, 0, (int) outWidth, (int) outHeight);
        ninePatch.draw(canvas);
    }



    @Override
    public int hashCode() {
        // The hash follows id, so instances with equal parameters hash alike.
        return id.hashCode();
    }

    private static String TAG = "b";
}
