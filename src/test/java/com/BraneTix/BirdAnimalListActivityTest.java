/*
 * Checks the category list screen under Robolectric. The list must show only the chosen category's
 * animals, in the order the asset file gives them, and an unknown category must give an empty
 * list. The arrow's sound must behave well when its source is slow or refused. The shared open
 * helper builds the screen from a category extra and runs pending main-thread work. The sound
 * tests read the adapter's player field m through Robolectric's MediaPlayer shadow.
 */
package com.BraneTix;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BirdAnimalListActivityTest {

    /**
     * Also used by AnimalDetailsActivityTest; idling the main looper runs any tasks queued during
     * setup before callers read the rows.
     */
    static BirdAnimalListActivity open(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirdAnimalListActivity.class)
                .putExtra("name", category);
        BirdAnimalListActivity activity = Robolectric.buildActivity(BirdAnimalListActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listShowsOnlyItsCategoryAnimals() {
        BirdAnimalListActivity activity = open("bird");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.recycler_view.getChildCount(); i++) {
            TextView name = activity.recycler_view.getChildAt(i).findViewById(R.id.tv_id);
            names.add(name.getText().toString());
        }
        assertEquals(Arrays.asList("Parrot", "Owl"), names);

        // An unknown key makes getJSONArray throw inside loadAnimals, which catches it and returns
        // the empty list.
        assertEquals(0, open("no such category").recycler_view.getAdapter().getItemCount());
    }

    @Test
    public void arrowPlaysTheRowSoundAndToastsEndWhenDone() {
        // Installed before the screen opens, so it is in force for any player the screen creates.
        AppStart.useEmulatedPlayer();
        // A slow source: the tap must return while it is still being prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///android_asset/sounds/owl.mp3"),
                new ShadowMediaPlayer.MediaInfo(500, 2000));
        BirdAnimalListActivity activity = open("bird");
        activity.recycler_view.getChildAt(1).findViewById(R.id.arrow_id).performClick();

        ShadowMediaPlayer player = shadowOf(((ViewUserAdapter) activity.recycler_view.getAdapter()).m);
        // With a 2000 ms preparation delay the player is still PREPARING right after the click, so
        // the tap must not wait for preparation.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds covers the preparation delay, after which the player has started on the
        // owl's sound.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource("file:///android_asset/sounds/owl.mp3"), player.getDataSource());
        // The 500 ms clip ends within the next second, and its completion shows the "End" toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("End", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSoundLeavesTheScreenRunning() {
        AppStart.useEmulatedPlayer();
        // The parrot is row 0, so its arrow's source makes the shadow player throw this
        // IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource("file:///android_asset/sounds/parrot.mp3"),
                new IOException("refused"));
        BirdAnimalListActivity activity = open("bird");
        View arrow = activity.recycler_view.getChildAt(0).findViewById(R.id.arrow_id);
        arrow.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        ShadowMediaPlayer player = shadowOf(((ViewUserAdapter) activity.recycler_view.getAdapter()).m);
        // The player must not reach STARTED, and the activity must keep running, so the tap copes
        // with the refused source itself.
        assertFalse(player.getState() == ShadowMediaPlayer.State.STARTED);
        assertFalse(activity.isFinishing());
    }
}
