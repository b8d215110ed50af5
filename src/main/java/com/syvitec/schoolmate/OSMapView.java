/*
 * Shows the device's position on an osmdroid map with a custom marker and a scale bar. onCreate
 * builds the map, overlays and tile sources, and centers on the last GPS fix if there is one.
 * onResume and onPause register and remove a listener that sends every fix to updateLoc, which
 * recenters the map and replaces the single item in overlayItemArray. The inner overlay's draw
 * reads that list and paints a bitmap at the item's screen position. A separate path,
 * fetchAndShowLocation then showMap, asks a server for a bus location and opens it in an external
 * maps app.
 */
package com.syvitec.schoolmate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.TilesOverlay;

public class OSMapView extends AppCompatActivity {

    Bundle sendBundle;
    StudentInfo studentInfo;
    OSMapView context;

    LocationManager locationManager;
    private org.osmdroid.views.MapView myOpenMapView;
    private MapController myMapController;
    /**
     * Holds at most one item, the latest position, because setOverlayLoc clears it before adding.
     * The marker overlay is built with this list, and its draw reads the list directly.
     */
    ArrayList<OverlayItem> overlayItemArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os_map_view);
        context = this;

        studentInfo = getIntent().getParcelableExtra("STUDENTINFO");
        sendBundle = new Bundle();
        sendBundle.putParcelable("STUDENTINFO", studentInfo);

        myOpenMapView = findViewById(R.id.mapview);
        myOpenMapView.setBuiltInZoomControls(true);
        myMapController = (MapController) myOpenMapView.getController();
        // Starting zoom level; updateLoc changes only the center, so this zoom holds until the
        // user changes it.
        myMapController.setZoom(12);

        overlayItemArray = new ArrayList<>();
        DefaultResourceProxyImpl defaultResourceProxyImpl = new DefaultResourceProxyImpl(this);
        // No gesture listener is passed, and the class overrides onSingleTapUp to leave taps
        // alone.
        MyItemizedIconOverlay myItemizedIconOverlay = new MyItemizedIconOverlay(overlayItemArray, null, defaultResourceProxyImpl);
        myOpenMapView.getOverlays().add(myItemizedIconOverlay);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is asked here. With no cached fix the result is null, so the map
        // stays uncentered and has no marker until the listener first fires after onResume.
        Location lastLoc = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if(lastLoc!=null){
            updateLoc(lastLoc);
        }

        ScaleBarOverlay myScaleBarOverlay = new ScaleBarOverlay(this);
        myOpenMapView.getOverlays().add(myScaleBarOverlay);

        XYTileSource apiTileSource = new XYTileSource("Maverik", ResourceProxy.string.mapnik, 0, 18, 256, ".jpg",
                new String[] { "http://tile01-cdn.maptoolkit.net/terrain/",
                        "http://tile02-cdn.maptoolkit.net/terrain/",
                        "http://tile03-cdn.maptoolkit.net/terrain/" });

        // This provider is separate from the map's own, so its tiles are fetched and drawn only
        // through the TilesOverlay built below.
        final MapTileProviderBasic tileProvider = new MapTileProviderBasic(getApplicationContext());
        final XYTileSource tileSource = new XYTileSource("SomeName",
                null, 3, 14, 256, ".png",
                new String[] { getString(R.string.mapCacheUrl) });

        myOpenMapView.setTileSource(apiTileSource);
        // Each setTileSource call replaces the map's current source, so this one supplies the base
        // tiles: 256-pixel PNGs for zoom 0 to 18.
        myOpenMapView.setTileSource(new XYTileSource("localMapnik",
                null, 0, 18, 256, ".png",
                new String[] { "http://tile.openstreetmap.org/"}));

        // This provider's source covers zoom 3 to 14. Its overlay goes first, under the marker and
        // scale bar overlays, so they are drawn over it.
        tileProvider.setTileSource(tileSource);
        final TilesOverlay tilesOverlay = new TilesOverlay(tileProvider, getBaseContext());
        myOpenMapView.getOverlays().add(0, tilesOverlay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both providers feed the same listener with zero minimum time and distance, so every fix
        // from either goes to updateLoc, and whichever arrives last sets the marker.
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 0, 0, myLocationListener);
        locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 0, 0, myLocationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // One call removes the listener from both providers, which stops updates while the
        // activity is not in front.
        locationManager.removeUpdates(myLocationListener);
    }


    /**
     * Moves the map center to the fix, moves the marker to the same point, then invalidates the
     * view so draw runs again and shows the marker in its new place.
     */
    private void updateLoc(Location loc){
        GeoPoint locGeoPoint = new GeoPoint(loc.getLatitude(), loc.getLongitude());
        myMapController.setCenter(locGeoPoint);
        setOverlayLoc(loc);

        myOpenMapView.invalidate();
    }

    private void setOverlayLoc(Location overlayloc){
        GeoPoint overlocGeoPoint = new GeoPoint(overlayloc);

        // Clearing first keeps the list to a single item, which draw relies on when it reads index
        // 0.
        overlayItemArray.clear();
        OverlayItem newMyLocationItem = new OverlayItem(
                "My Location", "My Location", overlocGeoPoint);
        overlayItemArray.add(newMyLocationItem);

    }


    private final LocationListener myLocationListener = new LocationListener(){
        public void onLocationChanged(Location location) {
            //---when user location changed---
            updateLoc(location);
        }
        public void onProviderDisabled(String provider) {
        }
        public void onProviderEnabled(String provider) {
        }
        public void onStatusChanged(String provider,
                                    int status, Bundle extras) {
        }
    };

    private class MyItemizedIconOverlay extends ItemizedIconOverlay<OverlayItem> {

        public MyItemizedIconOverlay(List<OverlayItem> pList,
                                     ItemizedIconOverlay.OnItemGestureListener<OverlayItem> pOnItemGestureListener,
                                     ResourceProxy pResourceProxy) {
            super(pList, pOnItemGestureListener, pResourceProxy);

        }


        @Override
        public boolean onSingleTapUp(MotionEvent event, org.osmdroid.views.MapView mapView){
            // Returning false leaves the tap unconsumed, so it passes on to the other overlays and
            // the map.
            return false;
        }

        @Override
        public void draw(Canvas canvas, org.osmdroid.views.MapView mapview, boolean arg2) {
            super.draw(canvas, mapview, arg2);

            if(!overlayItemArray.isEmpty()){

                //overlayItemArray have only ONE element only, so I hard code to get(0)
                GeoPoint in = overlayItemArray.get(0).getPoint();

                Point out = new Point();
                // Converts the geographic point into pixel coordinates on the current view and
                // writes them into out.
                mapview.getProjection().toPixels(in, out);

                // The bitmap is decoded from resources on every draw call. Subtracting half its
                // size centers it on the point: a 40 by 40 bitmap at pixel (200, 300) gets its
                // top-left corner at (180, 280).
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_autocrop);
                canvas.drawBitmap(bm,
                        out.x - bm.getWidth()/2,  //shift the bitmap center
                        out.y - bm.getHeight()/2,  //shift the bitmap center
                        null);

            }

        }

    }

    /**
     * Requests the bus location for this student's client id and bus number while a progress
     * dialog, which the user can cancel, is shown. The result is parsed as a JSON array. Only when
     * its first object has ALLOWED equal to "Y" is its LOCATION string passed to showMap. An empty
     * array, any other ALLOWED value, or any exception while parsing each closes the dialog and
     * shows a message; for an exception the message is the exception's text.
     */
    private void fetchAndShowLocation(){
        TaskRunner taskRunner=new TaskRunner();
        String reqUrl = getString(R.string.getBusLocation) + "?allowed=TRUE&client_id=" + studentInfo.getClient_id() + "&bus_no=" + studentInfo.getBus_no();
        final ProgressDialog progressDialog = ProgressDialog.show(context, "Fetching Location. Please wait...",null, true, true);

        taskRunner.executeAsync(new LongRunningTask("GET", reqUrl, context), (result) -> {
            try{

                JSONArray auth_result = new JSONArray((String) result);
                if (auth_result.length() > 0) {
                    if (auth_result.getJSONObject(0).getString("ALLOWED").equals("Y")) {
                        String location = auth_result.getJSONObject(0).getString("LOCATION");
                        showMap(location);
                        progressDialog.dismiss();
                    }else{
                        progressDialog.dismiss();
                        new Utility().showMessageDialog("No Location found. Please contact the school", "No Location Found",R.drawable.ic_info, context);
                    }

                } else {
                    progressDialog.dismiss();
                    new Utility().showMessageDialog("No location data","No Location",R.drawable.ic_info, context);
                }
            } catch (Exception e)
            {
                progressDialog.dismiss();
                new Utility().showMessageDialog(e.toString(),"Error",R.drawable.ic_error, context);
            }

        });
    }

    private void showMap(String latlon){
        try{
            // The location string goes into the geo URI query as it is, with zoom 21 requested.
            // setPackage limits the intent to one maps app, and if that app is not installed,
            // startActivity throws and the error appears as a toast.
            Uri mapsUri = Uri.parse("geo:?q=" + latlon + "&z=21");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapsUri);

            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
