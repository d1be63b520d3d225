// Stand-in for the B4A GPS library: satellite positions from Android's LocationManager.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Relays GPS-provider updates as events raised through the given BA; unlike the B4A GPS library,
 * this stub never raises GpsStatus or NMEA events.
 */
public class GPS {
	private String eventName;
	private LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName;
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Raises <eventName>_LocationChanged(LocationWrapper) and _UserEnabled(boolean) on ba. */
	public void Start(final BA ba, long minTime, float minDistance) {
		Stop();
		final Object sender = this;
		listener = new LocationListener() {
			public void onLocationChanged(Location l) {
				ba.raiseEvent(sender, eventName + "_LocationChanged", AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), l));
			}

			public void onProviderEnabled(String p) {
				ba.raiseEvent(sender, eventName + "_UserEnabled", true);
			}

			public void onProviderDisabled(String p) {
				ba.raiseEvent(sender, eventName + "_UserEnabled", false);
			}
		};
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener, Looper.getMainLooper());
	}

	public void Stop() {
		if (listener != null)
			manager().removeUpdates(listener);
		listener = null;
	}
}
