/*
 * Pairs a Path with the Paint used to stroke it. A supplied paint is changed in place: transfer
 * mode cleared, full alpha, stroke style, and the given color and width. Without one, a new
 * round-capped, round-joined stroke paint of the given width with SRC transfer mode is built.
 */
package tw.com.jalnetix.shop.Scratch;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class DrawingPath 
{
	Paint paint;
	Path path;
	
	public DrawingPath(Paint paint, Path path, int strokeColor, int strokeWidth){
		this.path= path;
		
		if(paint!=null){
			paint.setXfermode(null);
			paint.setAlpha(0xFF);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(strokeColor);
			paint.setStrokeWidth(strokeWidth);
			this.paint=paint;
		}else{
			paint=new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(strokeWidth);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			this.paint=paint;
		}
	}

	public Path getPath() {
		return path;
	}

	public Paint getPaint() {
		return paint;
	}
}
