package com.telrilix.coverflow;

import android.content.Context;
import android.widget.Gallery;

/**
 * The cover flow view: a Gallery of covers side by side, spaced, scrolled and selected as a Gallery.
 */
public class CoverFlow extends Gallery {

	public CoverFlow(Context context) {
		super(context);
	}
}
