// Stand-in for the grandroid framework (not served): fills the image of each cover of a cover flow and handles taps on it.
package grandroid.coverflow;

import android.content.Context;
import android.widget.ImageView;

public interface CoverGenerator<T> {

	void fillImageView(Context context, int index, ImageView iv, T item) throws Exception;

	void onClickImage(int index, ImageView v, T item);
}
