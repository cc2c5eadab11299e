/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (no positioning service here): the device's
 * position is the system property "location" = "lat,lng". start() reports it once to the registered listeners on the
 * main thread, and reports nothing when the property is absent or not two numbers.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final String TAG = "LocationClient";
	private static final String PROPERTY = "location";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		String value = System.getProperty(PROPERTY);
		if (value == null) {
			return;
		}
		final BDLocation location;
		try {
			String[] parts = value.split(",");
			location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
		} catch (RuntimeException e) {
			Log.w(TAG, "property " + PROPERTY + " is not \"lat,lng\": " + value);
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
