// Stand-in for the grandroid framework (not served): makes the covers of a cover flow as ImageViews filled by a CoverGenerator.
package grandroid.coverflow;

import android.content.Context;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import grandroid.adapter.RowAdapter;

/**
 * Makes each cover an imageWidth x imageHeight ImageView fitted to centre, with sizes left at 0
 * until set, and hands the filling of each cover and taps on it to the generator.
 */
public class CoverFlowRowAdapter<S> extends RowAdapter<S> {

	protected int imageWidth;
	protected int imageHeight;
	protected CoverGenerator<S> generator;

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setGenerator(CoverGenerator<S> generator) {
		this.generator = generator;
	}

	/** An imageWidth x imageHeight ImageView. */
	@Override
	public View createRowView(Context context, int rowIndex, S row) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setLayoutParams(new Gallery.LayoutParams(imageWidth, imageHeight));
		return iv;
	}

	@Override
	public void fillRowView(Context context, int rowIndex, View cellRenderer, S row) throws Exception {
		fillImageView(context, rowIndex, (ImageView) cellRenderer, row);
	}

	protected void fillImageView(Context context, int rowIndex, ImageView iv, S row) throws Exception {
		generator.fillImageView(context, rowIndex, iv, row);
	}

	@Override
	public void onClickItem(int rowIndex, View view, S row) {
		generator.onClickImage(rowIndex, (ImageView) view, row);
	}
}
