/*
 * Checks that both entries on the patrol map menu open their screens: the place list and the point
 * upload. The idle between the two taps lets ButterKnife's click debounce clear, so the second tap
 * is accepted.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import com.dalrania.securityenterprise.R;

import org.junit.Test;

import harness.AppTest;

public class SelMapActivityTest extends AppTest {

    @Test
    public void J055_opensThePlaceListOrThePointUpload() {
        loggedIn();
        SelMapActivity activity = start(SelMapActivity.class);
        activity.findViewById(R.id.room_ll).performClick();
        follow(activity, PatrolListActivity.class);
        idle();
        activity.findViewById(R.id.post_lat_ll).performClick();
        follow(activity, PostLatLngActivity.class);
    }
}
