/*
 * Robolectric tests drive GameActivity from the start screen through the 36-cell grid and the
 * fifteen picks to the paged result, checking which fragments sit in the top and main containers,
 * which drawable each image came from, and which intents are started. The helpers build on each
 * other: start gives a fully set-up activity, openGrid taps the main card and drains the main
 * looper, and pick15 uses openGrid and then drains the looper again so the result fragment is in
 * place. The ad counter reads the log lines the stub interstitial writes each time it is shown.
 */
package com.dorridex.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.cards.activity.GameActivity;
import com.dorridex.cards.fragment.MainFragment;
import com.dorridex.cards.fragment.MainTopFragment;
import com.dorridex.cards.fragment.StartTopFragment;
import com.dorridex.cards.object.Data;
import com.dorridex.cards.util.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private GameActivity start() {
        // setup() runs the whole create-to-resume sequence, so each call yields a new, visible
        // activity that shares the app's preferences with earlier ones in the same test.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static int resId(View imageView) {
        // Robolectric's drawable shadow keeps the resource id the image was inflated from, so
        // images are compared by id; a view that is not an ImageView throws ClassCastException
        // here.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /** Taps the start screen's main card and returns the grid that it opens. */
    private GridView openGrid(GameActivity activity) {
        activity.findViewById(R.id.main_card).performClick();
        // Draining the main looper lets the queued fragment transaction run, since gv_main exists
        // only after that.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.gv_main);
    }

    /** Taps 15 cells of the grid, checking each cell and hint, and returns the tapped cards' names. */
    private List<String> pick15(GameActivity activity) {
        String[] names = activity.getResources().getStringArray(R.array.namesOfCards);
        int[] hints = {R.drawable.cards_04, R.drawable.cards_05, R.drawable.cards_06, R.drawable.cards_07};
        GridView grid = openGrid(activity);
        List<String> picked = new ArrayList<>();
        for (int tap = 1; tap <= 15; tap++) {
            // Because 7 and 36 share no factor, the taps land on distinct cells: 7, 14, 21, 28,
            // 35, 6, 13 and so on, with tap 15 at 105 % 36 = 33.
            int position = (tap * 7) % 36;
            View cell = grid.getChildAt(position);
            grid.performItemClick(cell, position, 0);
            assertEquals(View.INVISIBLE, cell.getVisibility());
            // The cell's tag is an index into namesOfCards, so picks are recorded in tap order.
            picked.add(names[(int) cell.getTag()]);
            // The hint advances after every third pick except the fifteenth: tap 3 gives cards_04
            // and tap 12 gives cards_07, while tap 15 instead hides the hint and shows finish.
            if (tap % 3 == 0 && tap < 15) {
                assertEquals(hints[tap / 3 - 1], resId(activity.findViewById(R.id.topmain_downtext)));
            }
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.topmain_downtext).getVisibility());
        assertEquals(R.drawable.finish, resId(activity.findViewById(R.id.topmain_toptext)));
        // This lets the result fragment's transaction run before the caller reads main_container.
        shadowOf(Looper.getMainLooper()).idle();
        return picked;
    }

    private int adsShown() {
        // The stub logs one line per show() under this tag, so the count is the number of ads
        // shown so far in the test.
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
        // The test expects the fragment restored on recreation not to be joined by a second one
        // added by the new activity.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void showsOneAdADay() {
        GameActivity activity = start();
        // The first start finds no stored day, while DAY_OF_MONTH runs 1 to 31 and so never
        // matches it; the test expects an ad and today's day to be stored.
        assertEquals(1, adsShown());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), new AdManager(activity).getDay());
        start();
        assertEquals(1, adsShown());
        // Storing 0 makes the stored day differ from today, so the next start must show a second
        // ad.
        new AdManager(activity).setDay(0);
        start();
        assertEquals(2, adsShown());
    }

    @Test
    public void mainCardOpensGridOf36AndTopBar() {
        GameActivity activity = start();
        // A quick double tap: openGrid taps again before the first transaction runs.
        activity.findViewById(R.id.main_card).performClick();
        // The expected count stays 36, so the doubled tap must not stack a second grid.
        GridView grid = openGrid(activity);
        assertEquals(36, grid.getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.top_container) instanceof MainTopFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topmain_toptext).getVisibility());
    }

    @Test
    public void fifteenthPickOpensResultWithPicksInTapOrder() {
        GameActivity activity = start();
        List<String> picked = pick15(activity);
        MainFragment result = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The result fragment receives the picked names under the key "data", in the same order
        // they were tapped.
        assertEquals(picked, result.getArguments().getStringArrayList("data"));
    }

    @Test
    public void everyCardNameHasImageAndText() {
        Resources res = start().getResources();
        for (String name : res.getStringArray(R.array.namesOfCards)) {
            assertTrue(name, res.getIdentifier(name, "drawable", "com.dorridex.cards") != 0);
            assertTrue(name, res.getIdentifier(name, "string", "com.dorridex.cards") != 0);
        }
    }

    @Test
    public void dataIdsAreAShuffleOfAllPositions() {
        Data data = new Data(new ArrayList<String>(), 36);
        List<Integer> ids = new ArrayList<>();
        // Sorting the ids and matching them to 0 through 35 shows that each position appears
        // exactly once; if getSize() returned fewer than 36, ids.get would throw.
        for (int i = 0; i < data.getSize(); i++) {
            ids.add(data.getId(i));
        }
        Collections.sort(ids);
        for (int i = 0; i < 36; i++) {
            assertEquals(i, (int) ids.get(i));
        }
    }

    @Test
    public void resultShowsPicksThreeAPageThenRestartsToNewRound() {
        GameActivity activity = start();
        List<String> picked = pick15(activity);
        Resources res = activity.getResources();
        int[] cards = {R.id.first_card, R.id.second_card, R.id.third_card};
        int[] texts = {R.id.first_card_txt, R.id.second_card_txt, R.id.third_card_txt};
        int[] hints = {R.drawable.res_01, R.drawable.res_02, R.drawable.res_03, R.drawable.res_04, R.drawable.res_05};
        View next = activity.findViewById(R.id.next_btn);
        // Five pages of three cover all fifteen picks; page p shows picks 3p to 3p+2, so page 4
        // shows picks 12 to 14.
        for (int page = 0; page < 5; page++) {
            if (page > 0) {
                next.performClick();
            }
            for (int k = 0; k < 3; k++) {
                String name = picked.get(page * 3 + k);
                assertEquals(res.getIdentifier(name, "drawable", activity.getPackageName()), resId(activity.findViewById(cards[k])));
                assertEquals(res.getString(res.getIdentifier(name, "string", activity.getPackageName())),
                        ((TextView) activity.findViewById(texts[k])).getText().toString());
            }
            assertEquals(hints[page], resId(activity.findViewById(R.id.topmain_downtext)));
            // The rate button shows only on the last page, where the next button's image becomes
            // restart.
            assertEquals(page == 4 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.rate_btn).getVisibility());
            assertEquals(page == 4 ? R.drawable.restart : R.drawable.next_btn, resId(next));
        }
        // A sixth tap restarts the round: the start top bar returns, the main container empties,
        // and a fresh 36-cell grid opens.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.top_container) instanceof StartTopFragment);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
        assertEquals(36, openGrid(activity).getChildCount());
    }

    @Test
    public void rateOpensMarketThenWebPageWhenNoAppTakesMarketLinks() {
        GameActivity activity = start();
        pick15(activity);
        View next = activity.findViewById(R.id.next_btn);
        // Four taps reach the last page, where the rate button is visible.
        for (int page = 1; page < 5; page++) {
            next.performClick();
        }
        View rate = activity.findViewById(R.id.rate_btn);
        rate.performClick();
        // By default Robolectric starts intents without checking that anything resolves them, so
        // the market link is recorded.
        assertEquals("market://details?id=com.dorridex.cards", shadowOf(activity).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dorridex.cards"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Only the web link is given a handler, and activity checking is switched on, so the
        // market intent no longer resolves; the test expects the activity to fall back to the web
        // address.
        shadowOf(activity.getApplication()).checkActivities(true);
        rate.performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
