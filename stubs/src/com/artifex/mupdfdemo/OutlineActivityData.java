// Stand-in for the MuPDF reader (not served): the outline of the open document, shared by the reader's screens.
package com.artifex.mupdfdemo;

public class OutlineActivityData {
	private static OutlineActivityData singleton;

	public static void set(OutlineActivityData data) {
		singleton = data;
	}
}
