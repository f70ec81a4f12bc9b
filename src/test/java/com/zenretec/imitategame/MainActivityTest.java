/*
 * Checks the kinds page under Robolectric. Launch must show one image per entry of the kinds
 * array, in the same order, each made from a drawable whose resource name equals that kind. A tap
 * on a row must start MusicListActivity carrying that kind's name.
 */
package com.zenretec.imitategame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the RecyclerView lay out and bind its rows before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchShowsOneImagePerKind() {
        MainActivity activity = launch();
        String[] kinds = activity.getResources().getStringArray(R.array.kinds);
        RecyclerView kindList = activity.findViewById(R.id.rv_kind);

        // RecyclerView creates children only for rows it lays out, so this count equals the array
        // length only while every kind fits on the screen.
        assertEquals(kinds.length, kindList.getChildCount());
        for (int i = 0; i < kinds.length; i++) {
            ImageView image = (ImageView) kindList.getChildAt(i);
            // For example, the kind "yznly" must be drawn from a drawable named "yznly".
            int shown = shadowOf(image.getDrawable()).getCreatedFromResId();
            assertEquals(kinds[i], activity.getResources().getResourceEntryName(shown));
        }
    }

    @Test
    public void tappingAKindOpensItsSongList() {
        MainActivity activity = launch();
        RecyclerView kindList = activity.findViewById(R.id.rv_kind);

        // The second row, so the kinds array's entry at index 1 must be "yznly" for the assertion
        // below.
        kindList.getChildAt(1).performClick();

        // Under Robolectric the started intent is only recorded, not run, so it can be inspected
        // here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("yznly", started.getStringExtra("kindname"));
    }
}
