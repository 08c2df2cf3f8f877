/*
 * Follows one row from the bird list into the details screen. Tapping the second row's icon must
 * start AnimalDetailsActivity with that row's map. The started screen must then show the owl's
 * name and icon. Native graphics mode makes Robolectric draw real bitmaps, so the loaded icon's
 * pixels can be read.
 */
package com.BraneTix;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimalDetailsActivityTest {

    @Test
    public void iconOpensDetailsOfItsRowAnimal() throws Exception {
        BirdAnimalListActivity list = BirdAnimalListActivityTest.open("bird");
        // Row 1 is the owl, the second of the bird category's two animals (Parrot, Owl).
        list.recycler_view.getChildAt(1).findViewById(R.id.logoimage).performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AnimalDetailsActivity.class.getName(), intent.getComponent().getClassName());
        HashMap<?, ?> hashMap = (HashMap<?, ?>) intent.getSerializableExtra("hashMap");
        assertEquals("file:///android_asset/icons/owl.png", hashMap.get("iconURL"));

        AnimalDetailsActivity details = Robolectric.buildActivity(AnimalDetailsActivity.class, intent).setup().get();
        // Without settling, Picasso's background load would not yet have set the drawable read
        // below.
        AppStart.settle();
        assertEquals("Owl", details.tv_name.getText().toString());
        // The owl's icon is a brown disc: its centre shows once Picasso has loaded it.
        BitmapDrawable image = (BitmapDrawable) details.img_animal.getDrawable();
        assertEquals(0xFF5D4037, image.getBitmap().getPixel(32, 32));
    }
}
