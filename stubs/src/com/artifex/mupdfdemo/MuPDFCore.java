// Stand-in for the MuPDF renderer (native, not served): opens the file and checks that it is a PDF, but reads no pages, so it reports none.
package com.artifex.mupdfdemo;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

public class MuPDFCore {

	/**
	 * Throws when the file can't be read or does not start like a PDF.
	 */
	public MuPDFCore(Context context, String path) throws Exception {
		byte[] header = new byte[5];
		FileInputStream in = new FileInputStream(path);
		try {
			if (in.read(header) != header.length || !new String(header, "US-ASCII").equals("%PDF-")) {
				throw new IOException("Cannot open document: " + path);
			}
		} finally {
			in.close();
		}
	}

	public boolean needsPassword() {
		return false;
	}

	public int countPages() {
		return 0;
	}

	/**
	 * Releases the document; the stand-in keeps no file open, so there is nothing to free.
	 */
	public void onDestroy() {
	}
}
