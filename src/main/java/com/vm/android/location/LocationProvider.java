package com.vm.android.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.vm.place.BaseLocationTracker;
import com.vm.place.Location;

/**
 * Location from Android's LocationManager: the last fix of the network provider, else of the
 * passive one. Without a usable fix it asks the network provider for updates and tells its
 * listener when one arrives.
 */
public final class LocationProvider extends BaseLocationTracker implements android.location.LocationListener {

	/** A fix older than this is stale. */
	private static final long STALE_MILLIS = 60 * 60 * 1000;

	private final LocationManager manager;
	private boolean updating;

	public LocationProvider(final Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private android.location.Location lastFix() {
		try {
			android.location.Location fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			return fix != null ? fix : manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}

	@Override
	public Location getLocation(final boolean ignoreStaleData) {
		android.location.Location fix = lastFix();
		if (fix != null && ignoreStaleData && System.currentTimeMillis() - fix.getTime() > STALE_MILLIS)
			fix = null;
		if (fix == null) {
			startUpdates();
			return null;
		}
		return new Location(fix.getLatitude(), fix.getLongitude());
	}

	private void startUpdates() {
		if (!updating) {
			try {
				manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, Looper.getMainLooper());
				updating = true;
			} catch (RuntimeException e) {
				// no network provider or no permission: only an existing fix can be used
			}
		}
	}

	@Override
	public boolean isActive() {
		return lastFix() != null;
	}

	@Override
	public void clear() {
		super.clear();
		manager.removeUpdates(this);
		updating = false;
	}

	@Override
	public void onLocationChanged(final android.location.Location location) {
		notifyListener();
	}

	@Override
	public void onStatusChanged(final String provider, final int status, final Bundle extras) {
	}

	@Override
	public void onProviderEnabled(final String provider) {
	}

	@Override
	public void onProviderDisabled(final String provider) {
	}
}
