/*
 * Shows a PDF inside a grandroid Component. The path in the "FILE" argument is opened as a
 * MuPDFCore, and a MuPDFReaderView is added to the layout only if the core needs no password and
 * has at least one page. A core that fails these checks is released and set to null, which leaves
 * the component empty; onDestroy releases any core that remains.
 */
package com.artifex.mupdfdemo;

import android.os.Bundle;
import android.widget.Toast;

import grandroid.view.LayoutMaker;
import grandroid.view.fragment.Component;

import java.io.File;

public class MuPDFComponent extends Component {

	private MuPDFReaderView mDocView;
	private String mFileName;
	private MuPDFCore core;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState) {
		File file = null;

		if (getArguments() != null && getArguments().containsKey("FILE")) {
			file = new File(getArguments().getString("FILE"));

			if (file.exists()) {
				// The return value of openFile is ignored; the checks below test the core field it
				// sets, which stays unchanged if opening threw.
				openFile(file.getAbsolutePath());
				SearchTaskResult.set(null);
				// Create the main view
				if (core != null && core.needsPassword()) {
					Toast.makeText(getActivity(),
							"Component mode doesn't support encrypted pdf",
							Toast.LENGTH_LONG).show();
					core.onDestroy();
					core = null;
				} else {
					if (core != null && core.countPages() == 0) {
						core.onDestroy();
						core = null;
					}
					if (core != null) {
						createUI(maker, savedInstanceState);
					}
				}
			}

		}

	}

	private MuPDFCore openFile(String path) {
		int lastSlashPos = path.lastIndexOf('/');
		// Keeps only the name after the last slash, so "/sdcard/doc.pdf" gives "doc.pdf"; a path
		// with no slash is kept whole.
		mFileName = new String(lastSlashPos == -1 ? path : path
				.substring(lastSlashPos + 1));
		System.out.println("Trying to open " + path);
		try {
			core = new MuPDFCore(getActivity(), path);
			// New file: drop the old outline data
			OutlineActivityData.set(null);
		} catch (Exception e) {
			System.out.println(e);
			return null;
		}
		return core;
	}

	@Override
	public void onDestroy() {
		if (core != null)
			core.onDestroy();
		core = null;
		super.onDestroy();
	}

	protected void createUI(LayoutMaker maker, Bundle savedInstanceState) {
		mDocView = new MuPDFReaderView(getActivity()) {
			@Override
			protected void onMoveToChild(int i) {
				// Page moves that arrive after onDestroy has cleared the core are ignored.
				if (core == null) {
					return;
				}
				super.onMoveToChild(i);
			};

			 @Override 
			 protected void onTapMainDocArea() {};
			
			 @Override 
			 protected void onDocMotion() {};
			
			 @Override 
			 protected void onHit(Hit item) {};

		};
		mDocView.setAdapter(new MuPDFPageAdapter(getActivity(), null, core));
		maker.add(mDocView, maker.layFF());
	}
}
