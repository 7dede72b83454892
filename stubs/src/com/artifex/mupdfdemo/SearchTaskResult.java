// Stand-in for the MuPDF reader (not served): the last text search result, shared by the reader's screens.
package com.artifex.mupdfdemo;

public class SearchTaskResult {
	private static SearchTaskResult singleton;

	public static void set(SearchTaskResult result) {
		singleton = result;
	}
}
