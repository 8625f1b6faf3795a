/*
 * Keeps the most recent device location and turns it into a JSON description with country, area,
 * address and coordinates. requestLocationUpdate picks an enabled network or GPS provider that
 * matches coarse, low-power criteria and asks for a single fix. The listener stores that fix in
 * lastLocation, and locationParams then reverse-geocodes it. locationParams returns null until a
 * fix has arrived, so requestLocationUpdate has to run first. Both methods use
 * BaseApplication.instance as the Android context.
 */
package app.config;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.core.BaseApplication;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LocationHelper {

    public static LocationHelper instance = null;

    public LocationManager locationManager = null;
    public String providerName = null;
    public Location lastLocation = null;

    /**
     * Only onLocationChanged acts: it overwrites lastLocation with each delivered fix, while
     * status and provider callbacks are ignored.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) { }

        @Override
        public void onProviderDisabled(String s) { }

        @Override
        public void onProviderEnabled(String s) { }
    };


    public static LocationHelper getInstance() {

        if (instance == null) {
            instance = new LocationHelper();
        }

        return instance;
    }


    /**
     * Returns null when no fix is stored, when the geocoder finds no address, or when any
     * exception is thrown; the exception is printed and not rethrown.
     */
    public JSONObject locationParams() {
        JSONObject jsonObject = null;
        try {
            if (lastLocation != null) {
                Geocoder geocoder = new Geocoder(BaseApplication.instance, Locale.getDefault());
                // Asks for at most one address for the stored coordinates, and only the first
                // entry is read.
                List<Address> addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    jsonObject = new JSONObject();
                    jsonObject.put("country", address.getCountryCode());
                    jsonObject.put("country_name", address.getCountryName());
                    // The administrative area from the address is stored under the "city" key.
                    jsonObject.put("city", address.getAdminArea());
                    jsonObject.put("address", address.getFeatureName());
                    jsonObject.put("latitude", lastLocation.getLatitude());
                    jsonObject.put("longitude", lastLocation.getLongitude());
                    String json = jsonObject.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
        }
        return jsonObject;
    }

    public void requestLocationUpdate() {
        locationManager = (LocationManager) BaseApplication.instance.getSystemService(Context.LOCATION_SERVICE);
        Criteria locationCriteria = new Criteria();
        locationCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
        locationCriteria.setAltitudeRequired(false);
        locationCriteria.setBearingAccuracy(Criteria.ACCURACY_LOW);
        locationCriteria.setBearingRequired(false);
        locationCriteria.setCostAllowed(true);
        locationCriteria.setHorizontalAccuracy(Criteria.ACCURACY_LOW);
        locationCriteria.setVerticalAccuracy(Criteria.ACCURACY_LOW);
        locationCriteria.setPowerRequirement(Criteria.POWER_MEDIUM);
        locationCriteria.setSpeedRequired(false);
        locationCriteria.setSpeedAccuracy(Criteria.ACCURACY_LOW);

        // Passing true limits the list to providers that are currently enabled.
        List<String> matchingProviders = locationManager.getProviders(locationCriteria, true);

        // Network is preferred when both match. If neither matches, providerName keeps its earlier
        // value, which is null on the first call, and no update is requested.
        if (matchingProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            providerName = LocationManager.NETWORK_PROVIDER;
        } else if (matchingProviders.contains(LocationManager.GPS_PROVIDER)) {
            providerName = LocationManager.GPS_PROVIDER;
        }
        if (providerName != null) {
            // A null Looper makes the callback arrive on the calling thread's Looper.
            locationManager.requestSingleUpdate(providerName, locationListener, null);
        }
    }
}
