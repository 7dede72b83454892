package tw.com.jalnetix.shop;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import grandroid.geo.BubbleHandler;
import grandroid.view.LayoutMaker;

/**
 * A page with a map: insertMap puts the map view (map) in the layout, and manager then places
 * markers, moves the camera and shows marker bubbles on it. The map view follows the page's
 * resume, pause and destroy.
 */
public abstract class GeoComponent extends ComponentJalnetix {

	protected MapView map;
	protected MapManager manager;

	/**
	 * Adds the map view to the maker's current layout.
	 */
	protected MapView insertMap(LayoutMaker maker, ViewGroup.LayoutParams lp) {
		map = new MapView(getActivity());
		map.onCreate(null);
		maker.add(map, lp);
		manager = new MapManager(map.getMap());
		return map;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (map != null)
			map.onResume();
	}

	@Override
	public void onPause() {
		if (map != null)
			map.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (map != null)
			map.onDestroy();
		super.onDestroy();
	}

	/**
	 * Works on one GoogleMap.
	 */
	public static class MapManager {

		protected GoogleMap googleMap;

		public MapManager(GoogleMap googleMap) {
			this.googleMap = googleMap;
		}

		/**
		 * A marker with the drawable icon at point; the bubble handler shows title and snippet.
		 */
		public Marker addMarker(int iconRes, String title, String snippet, LatLng point) {
			return googleMap.addMarker(new MarkerOptions().position(point).title(title).snippet(snippet)
					.icon(BitmapDescriptorFactory.fromResource(iconRes)));
		}

		/**
		 * Moves the camera to point, keeping the zoom.
		 */
		public void animateTo(LatLng point) {
			googleMap.animateCamera(CameraUpdateFactory.newLatLng(point));
		}

		public void animateTo(double lat, double lng) {
			animateTo(new LatLng(lat, lng));
		}

		/**
		 * Moves the camera to lat, lng at the map zoom level zoom.
		 */
		public void animateTo(double lat, double lng, float zoom) {
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
		}

		public void setMarkerListener(GoogleMap.OnMarkerClickListener listener) {
			googleMap.setOnMarkerClickListener(listener);
		}

		/**
		 * The handler builds each marker's info window, and a tap on the window goes to its
		 * onClickBubble.
		 */
		public void setBubbleHandler(final BubbleHandler handler) {
			googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
				@Override
				public View getInfoWindow(Marker marker) {
					return handler.createBubbleView(marker);
				}

				@Override
				public View getInfoContents(Marker marker) {
					return null;
				}
			});
			googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick(Marker marker) {
					handler.onClickBubble(marker);
				}
			});
		}

		/**
		 * Clears a drawn route. Routes are not drawn on this map (the route button hands over to
		 * NavigationAction), so there is nothing to remove.
		 */
		public void clearRouteResult() {
		}
	}
}
