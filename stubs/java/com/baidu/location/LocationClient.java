// Stand-in for the Baidu location SDK: a location client on Android's own LocationManager and
// Geocoder. After start(), on the main thread, it takes the newest last known fix over all
// providers, resolves its city and hands it to every listener; it repeats every scan span
// (>= 1000 ms, otherwise once) until stop(). Only what this app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable locateTask = this::locate;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
        this.geocoder = this.context == null ? null : new Geocoder(this.context);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts locating; the first round runs on the main thread soon after. Calling it again while started does nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locateTask);
    }

    /** Stops locating and drops the pending round. */
    public void stop() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public void restart() {
        stop();
        start();
    }

    /** A no-op in the stand-in: there is no web-page location helper. */
    public void enableAssistantLocation(WebView webView) {
    }

    /** A no-op in the stand-in, like enableAssistantLocation. */
    public void disableAssistantLocation() {
    }

    private void locate() {
        if (!started) {
            return;
        }
        Location fix = listeners.isEmpty() ? null : newestFix();
        if (fix != null) {
            BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(),
                    cityOf(fix.getLatitude(), fix.getLongitude()));
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
        // A listener may have called stop(); only a still-started client goes round again.
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(locateTask, option.scanSpan);
        } else {
            started = false;
        }
    }

    private Location newestFix() {
        if (context == null) {
            return null;
        }
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider: no fix from it.
            }
        }
        return newest;
    }

    @SuppressWarnings("deprecation")
    private String cityOf(double latitude, double longitude) {
        if (geocoder == null) {
            return null;
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            if (!TextUtils.isEmpty(address.getLocality())) {
                return address.getLocality();
            }
            if (!TextUtils.isEmpty(address.getSubAdminArea())) {
                return address.getSubAdminArea();
            }
            return address.getAdminArea();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
