/*
 * Test helpers that launch the app, reach its screen view and current screen, draw frames and send
 * touches, plus a test that saves the first frame to target/screen.png and checks the main menu's
 * colours. Drawing a frame runs the screen's doDraw, so each frame call may advance or switch the
 * screen.
 */
package at.lanmevex.snakyline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import at.lanmevex.snakyline.Screens.IScreen;
import at.lanmevex.snakyline.Screens.MainMenu;

/** Starts the app and saves what it shows to target/screen.png; its helpers launch and touch the app for the other tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** Launches the manifest's launcher activity as Android does, on a 320 x 470 screen. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup takes the activity through create, start, resume and visible, so onCreate has
        // loaded Settings and set the screen view.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static View view(Activity activity) {
        // setContentView makes the screen view the content frame's first child.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static IScreen screen(Activity activity) {
        // The field is package-private, readable here because this class shares MainActivity's
        // package.
        return ((MainActivity.ScreenView) view(activity)).screen;
    }

    /** Draws one frame of the app's view, as the system does. */
    public static Bitmap frame(Activity activity) {
        View view = view(activity);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw calls onDraw, which replaces the current screen with what doDraw returns.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void touch(Activity activity, int action, float x, float y) {
        // The event goes through the activity to the view's onTouchEvent, which may switch
        // screens.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void startsOnTheMainMenuDrawnEveryFrame() throws Exception {
        Activity activity = launch().get();
        Bitmap frame = frame(activity);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertTrue(screen(activity) instanceof MainMenu);
        // onDraw ends with invalidate, which keeps frames coming.
        assertTrue(shadowOf(view(activity)).wasInvalidated());
        assertEquals(Color.BLACK, frame.getPixel(5, 5));
        assertEquals(Color.rgb(150, 60, 190), frame.getPixel(160, 117)); // title
        assertEquals(Color.rgb(40, 170, 60), frame.getPixel(160, 311)); // Play
        assertEquals(Color.rgb(40, 170, 60), frame.getPixel(27, 427)); // sound on
    }
}
