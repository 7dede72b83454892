// Stand-in for Google Maps (renderer not usable here): the image of a marker, as a drawable resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
