/*
 * Builds a sample CoverFlow backed by an ImageAdapter of resource ids, which is empty here, with
 * negative spacing so that neighbouring covers overlap.
 */
package com.telrilix.coverflow;

import android.content.Context;

public class UseSample {

	protected CoverFlow build(Context context) {
		CoverFlow coverFlow = new CoverFlow(context);

		int[] images = new int[0];
		ImageAdapter coverImageAdapter = new ImageAdapter(context);
		coverImageAdapter.setResources(images);
		coverFlow.setAdapter(coverImageAdapter);

		coverFlow.setSpacing(-200);
		coverFlow.setSelection(4, true);
		coverFlow.setAnimationDuration(1000);
		return coverFlow;
	}
}
