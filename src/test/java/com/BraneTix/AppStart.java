package com.BraneTix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: runs the app under Robolectric, the Android host here. It launches
 * the manifest's MAIN/LAUNCHER activity as a device's launcher would, prints the texts that the
 * screen shows and writes a screenshot to target/screen-1.png. The system property "taps" names
 * views by id, comma-separated, to tap one after the other, as a user would (for example
 * -Dtaps=img_bird_animal,logoimage); each screen that a tap opens is printed and drawn too.
 * Robolectric's MediaPlayer shadow stands in for the device's player: it follows a real player's
 * state rules and accepts every source as half a second of sound.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Makes every new player accept any source and follow a real player's state rules. */
    static void useEmulatedPlayer() {
        // Every source reports a 500 ms duration and no preparation delay. Tests can still add
        // their own info for single sources.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // EMULATE makes calls in a wrong state act as on a device instead of passing silently.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** Lets Picasso's background work and the app's delayed messages reach the main thread. */
    static void settle() throws InterruptedException {
        // Each of the 20 rounds sleeps 50 ms and runs the looper for 100 ms. That gives about 1 s
        // for background threads and 2 s of main-thread time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void start() throws Exception {
        useEmulatedPlayer();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.BraneTix");
        Activity activity = open(launch, 1);
        String taps = System.getProperty("taps", "");
        int screen = 1;
        // An empty property means no taps, since splitting "" would give one empty id.
        for (String id : taps.isEmpty() ? new String[0] : taps.split(",")) {
            // Ids resolve by name against the current screen. An unknown name finds no view, and
            // the tap then throws.
            View view = activity.findViewById(activity.getResources().getIdentifier(id.trim(), "id", "com.BraneTix"));
            System.out.println("tap " + id);
            view.performClick();
            settle();
            printToast();
            // Only a started activity moves on to a new screen. Taps that merely play a sound or
            // toast stay on the current one.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = open(next, ++screen);
            }
        }
    }

    private Activity open(Intent intent, int screen) throws Exception {
        // The launcher intent names no class, so the manifest resolves it, as a launcher would.
        if (intent.getComponent() == null) {
            intent.setComponent(RuntimeEnvironment.getApplication()
                    .getPackageManager().resolveActivity(intent, 0).activityInfo.getComponentName());
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Settling first lets loaded images and posted toasts show in the print and the
        // screenshot.
        settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName());
        printTexts(root);
        printToast();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and writing fails if target/ does not
        // exist.
        File file = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        return activity;
    }

    private static void printToast() {
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Resetting here makes each screen or tap report only the toasts it caused.
        ShadowToast.reset();
    }

    private static void printTexts(View view) {
        // Only shown, non-empty text is printed. Hidden views are walked but stay silent.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
