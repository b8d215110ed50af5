/*
 * Checks the two map screens. Depending on the account, MapView's bus button either hands a geo
 * URI to the maps app or shows a dialog. OSMapView centres the osmdroid map on the newest location
 * fix and keeps exactly one marker. busScreen() logs in, opens MapView and clicks the bus button,
 * and assertAt() checks both the visible centre and the marker list.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.Test;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MapsTest extends AppTest {

    private static MapView busScreen(String user) {
        // The test accounts use the username followed by 123 as the password.
        MapView map = open(MapView.class, login(user, user + "123"));
        map.findViewById(R.id.btn_take_me_to_the_bus).performClick();
        return map;
    }

    @Test
    public void schoolBusCommuterIsTakenToTheBus() {
        MapView map = busScreen("asha");
        Intent maps = nextStarted(map);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The bus position is passed as a geo: query, latitude first and then longitude.
        assertEquals(Uri.parse("geo:?q=12.9716,77.5946"), maps.getData());
        // Setting the package sends the intent only to the maps app.
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void unknownBusAndOtherCommutersGetTheirMessages() {
        busScreen("ravi");
        assertEquals("Bus Number not update. Contact the school", dialogText());
        // Cleared between the two logins so that the static flag from the first does not carry
        // into the second.
        MainActivity.is_running = false;
        busScreen("kiran");
        assertEquals("Kiran Das is not a school bus commuter.", dialogText());
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * The centre may be off by up to 0.01 degrees, since it comes from the drawn bounding box, but
     * the marker must match within 0.0001. Every itemized overlay must hold exactly one item, so a
     * new fix replaces the marker rather than adding one.
     */
    private static void assertAt(OSMapView screen, double latitude, double longitude) {
        org.osmdroid.views.MapView map = screen.findViewById(R.id.mapview);
        IGeoPoint centre = map.getBoundingBox().getCenter();
        assertEquals(latitude, centre.getLatitude(), 0.01);
        assertEquals(longitude, centre.getLongitude(), 0.01);
        // The marker is drawn from the overlay's list.
        assertEquals(latitude, screen.overlayItemArray.get(0).getPoint().getLatitude(), 0.0001);
        assertEquals(longitude, screen.overlayItemArray.get(0).getPoint().getLongitude(), 0.0001);
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof ItemizedIconOverlay) {
                ItemizedIconOverlay<?> items = (ItemizedIconOverlay<?>) overlay;
                assertEquals(1, items.size());
            }
        }
    }

    @Test
    public void deviceMapCentresOnTheLatestFix() {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions are granted up front so that the screen can ask for updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info is set, so the map starts without a network connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This fix is simulated before the screen is built, so it is the one the map centres on
        // first.
        shadowOf(locations).simulateLocation(fix(12.9716, 77.5946));

        OSMapView screen = Robolectric.buildActivity(OSMapView.class).setup().get();
        // The tile cache overlay lies under the marker and the scale bar.
        assertTrue(((org.osmdroid.views.MapView) screen.findViewById(R.id.mapview)).getOverlays().get(0) instanceof TilesOverlay);
        assertAt(screen, 12.9716, 77.5946);
        shadowOf(locations).simulateLocation(fix(13.0827, 80.2707));
        // Runs the main looper so that the second fix reaches the screen before the check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertAt(screen, 13.0827, 80.2707);
    }
}
