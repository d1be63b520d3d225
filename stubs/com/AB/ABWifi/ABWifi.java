// Stand-in for the ABWifi library. Its Wi-Fi location lookup asks an outside location service that
// can't be had here, so this stand-in finds no location: ABGetLocation returns False (callers then use
// the GPS coordinates) and FoundLocation is never raised.
package com.AB.ABWifi;

import anywheresoftware.b4a.BA;

public class ABWifi {
	private final ABFoundLocation found = new ABFoundLocation();

	public boolean ABGetLocation(BA ba, String eventName) {
		return false;
	}

	public ABFoundLocation ABGetFoundLocation() {
		return found;
	}

	public static class ABFoundLocation {
		public double Latitude;
		public double Longitude;
	}
}
