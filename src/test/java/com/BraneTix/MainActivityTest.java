/*
 * Checks the home screen. Its title must read "Home" in a font from the assets. Each of six images
 * must start the list screen with its own category name, while clicking the title starts nothing.
 * An intro sound from splashaudio.mp3 must start on creation and show an "end" toast when it
 * finishes.
 */
package com.BraneTix;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTitleInAssetFontAndEachImageOpensItsCategory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Home", activity.tv_Home.getText().toString());
        // Robolectric's Typeface shadow keeps the asset path the font was created from, reported
        // here as its family name.
        ShadowTypeface font = Shadow.extract(activity.tv_Home.getTypeface());
        assertEquals("fonts/cupcakePartyDemo.ttf", font.getFontDescription().getFamilyName());

        // images and names are paired by index, so the two arrays must stay in the same order.
        int[] images = {R.id.img_pet_animal, R.id.img_animal_animal, R.id.img_bird_animal,
                R.id.img_nature_animal, R.id.img_form_animal, R.id.img_jungle_animal};
        String[] names = {"pet", "animal", "bird", "nature", "form", "jungle"};
        for (int i = 0; i < images.length; i++) {
            activity.findViewById(images[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(BirdAnimalListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(names[i], intent.getStringExtra("name"));
        }
        // The title is passed to onClick directly, and a null next intent shows that it starts
        // nothing.
        activity.onClick(activity.tv_Home);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void introSoundStartsOnSplashAudioAndToastsEndWhenDone() throws Exception {
        AppStart.useEmulatedPlayer();
        // An asset file descriptor has no path, so this transform names the data source by its
        // start offset, letting the check below compare against the asset's own offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowMediaPlayer player = shadowOf(activity.m);
        // The sound has already started once setup ends, since useEmulatedPlayer's default media
        // info has no preparation delay.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        long offset = activity.getAssets().openFd("splashaudio.mp3").getStartOffset();
        assertEquals(DataSource.toDataSource("asset at " + offset), player.getDataSource());
        // One second covers the 500 ms default clip, after which the completion toast reads a
        // lower-case "end".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("end", ShadowToast.getTextOfLatestToast());
    }
}
