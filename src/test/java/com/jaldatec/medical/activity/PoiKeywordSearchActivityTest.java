/*
 * Tests the keyword place search screen under Robolectric, with the platform Geocoder replaced by
 * the NamedPlaces shadow, which records the name it was asked for and returns a shared static
 * list. Each test fills that list, then calls search(), which starts the activity, types the
 * keyword and clicks the search button. The test then checks the result list adapter, the map
 * camera bounds or a toast. The shadow's fields are static and outlive a test, so tests that reach
 * the geocoder clear found first.
 */
package com.jaldatec.medical.activity;

import android.location.Address;
import android.location.Geocoder;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldatec.medical.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import harness.AppTest;

import static org.junit.Assert.assertEquals;

/**
 * Registers the shadow, so every Geocoder used while these tests run answers from NamedPlaces.
 */
@Config(shadows = PoiKeywordSearchActivityTest.NamedPlaces.class)
public class PoiKeywordSearchActivityTest extends AppTest {

    /** The host's geocoder, knowing two places for any name. */
    @Implements(Geocoder.class)
    public static class NamedPlaces {
        /**
         * Shared by all tests; each test that expects a lookup clears it and adds its own places.
         */
        static final List<Address> found = new ArrayList<>();
        static String asked;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            asked = name;
            return found;
        }
    }

    /**
     * Builds an Address carrying only a feature name and coordinates, the fields the screen's list
     * and map read in these tests.
     */
    private static Address place(String name, double lat, double lng) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    private PoiKeywordSearchActivity search(String keyword) {
        PoiKeywordSearchActivity activity = start(PoiKeywordSearchActivity.class);
        ((TextView) activity.findViewById(R.id.poi_et)).setText(keyword);
        activity.findViewById(R.id.poi_btn).performClick();
        return activity;
    }

    @Test
    public void findsThePlacesOfAKeywordAndShowsThemOnTheMap() {
        NamedPlaces.found.clear();
        NamedPlaces.found.add(place("第一中学体育馆", 30.0, 120.0));
        NamedPlaces.found.add(place("市体育馆", 30.2, 120.3));
        // The keyword is padded with spaces; the assertion below expects the geocoder to receive
        // it trimmed.
        PoiKeywordSearchActivity activity = search(" 体育馆 ");
        ListView list = activity.findViewById(R.id.poi_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("体育馆", NamedPlaces.asked);
        assertEquals("市体育馆", list.getAdapter().getItem(1));
        MapView map = activity.findViewById(R.id.poi_map);
        // With both places shown, the bounds span them: southwest latitude 30.0 comes from the
        // first place and northeast longitude 120.3 from the second.
        LatLngBounds all = map.getMap().getCamera().getBounds();
        assertEquals(30.0, all.southwest.latitude, 1e-9);
        assertEquals(120.3, all.northeast.longitude, 1e-9);

        // Clicking row 1 narrows the camera to that one place, so both corners share its latitude
        // of 30.2.
        list.performItemClick(null, 1, 1);
        LatLngBounds one = map.getMap().getCamera().getBounds();
        assertEquals(30.2, one.southwest.latitude, 1e-9);
        assertEquals(30.2, one.northeast.latitude, 1e-9);
    }

    @Test
    public void saysSoWhenNothingIsFound() {
        NamedPlaces.found.clear();
        search("不存在的地方");
        waitForToast("未找到相关地点");
    }

    @Test
    public void needsAKeyword() {
        search(" ");
        assertEquals("请输入地点关键字", toast());
    }
}
