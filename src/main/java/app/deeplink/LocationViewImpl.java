/*
 * Fragment-side LocationView that posts runnables onto its root view and forwards each listener
 * and location call to getPresenter().
 */
package app.deeplink;

import android.location.Location;

import app.util.LocationHelper;
import app.util.PermissionHelper;

public class LocationViewImpl extends BaseLocationFragment implements LocationView {
    @Override
    public void runOnUiThread(Runnable runnable) {
        // A null runnable, or a fragment with no root view (before creation or after destruction),
        // is dropped silently, so posted listener removals do not run then.
        if (runnable != null && getView() != null) {
            getView().post(runnable);
        }
    }

    @Override
    public void addPermissionListener(PermissionHelper.BooleanCallback listener) {
        getPresenter().addPermissionListener(listener);
    }

    @Override
    public void removeLocationListener(LocationHelper.LocationObserver listener) {
        getPresenter().removeLocationListener(listener);
    }

    @Override
    public void removePermissionListener(PermissionHelper.BooleanCallback listener) {
        getPresenter().removePermissionListener(listener);
    }

    @Override
    public void requestLocationUpdates(LocationHelper.LocationObserver listener, boolean isAtChargeStore) {
        getPresenter().requestLocationUpdates(listener, isAtChargeStore);
    }

    @Override
    public Location getLastLocation() {
        // Whatever the presenter reports here is what LocationPresenter stores as its fallback
        // location.
        return getPresenter().getLastLocation();
    }
}
