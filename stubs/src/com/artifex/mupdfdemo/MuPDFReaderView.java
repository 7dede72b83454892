// Stand-in for the MuPDF reader (not served): shows the first page view of its adapter, which is empty; no gestures.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class MuPDFReaderView extends FrameLayout {

	public MuPDFReaderView(Context context) {
		super(context);
	}

	public void setAdapter(Adapter adapter) {
		removeAllViews();
		if (adapter.getCount() > 0) {
			addView(adapter.getView(0, null, this));
			onMoveToChild(0);
		}
	}

	protected void onMoveToChild(int i) {
	}

	protected void onTapMainDocArea() {
	}

	protected void onDocMotion() {
	}

	protected void onHit(Hit item) {
	}
}
