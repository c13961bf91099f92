package com.dorridex.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.dorridex.cards.activity.GameActivity;
import com.dorridex.cards.fragment.StartTopFragment;
import com.dorridex.cards.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void startsFullScreenWithPulsingArrowAndMainCard() {
        GameActivity activity = start();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.top_container) instanceof StartTopFragment);
        assertNotNull(activity.findViewById(R.id.arrow_choosecards).getAnimation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_card).getVisibility());
    }

    @Test
    public void recreationKeepsOneTopFragment() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void showsOneAdADay() {
        GameActivity activity = start();
        assertEquals(1, adsShown());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), new AdManager(activity).getDay());
        start();
        assertEquals(1, adsShown());
        new AdManager(activity).setDay(0);
        start();
        assertEquals(2, adsShown());
    }
}
