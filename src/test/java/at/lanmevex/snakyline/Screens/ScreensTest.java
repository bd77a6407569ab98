/*
 * Drives the launched app through the Start helpers and checks screens, pixel colours, the line's
 * points and the saved sound choice. Each frame call runs one onDraw, so it moves a running game
 * one step.
 */
package at.lanmevex.snakyline.Screens;

import static at.lanmevex.snakyline.Start.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import at.lanmevex.snakyline.Settings;

/** Playing, pausing and the sound toggle, through the app as launched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    private static final int YELLOW = Color.rgb(240, 200, 40), GREY = Color.rgb(100, 100, 100);

    /**
     * Checks the colour under the finger in a frame drawn while the touch is held, before
     * releasing it.
     */
    private static void tap(Activity activity, float x, float y, int hover) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        assertEquals(hover, frame(activity).getPixel((int) x, (int) y));
        touch(activity, MotionEvent.ACTION_UP, x, y);
    }

    private static Game play(Activity activity) {
        tap(activity, 160, 311, YELLOW);
        return (Game) screen(activity);
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void soundIconFlipsTheSettingAndIsReadBackAtTheNextStart() throws Exception {
        int red = Color.rgb(190, 40, 40);
        tap(launch().get(), 27, 427, Color.rgb(40, 170, 60));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("sound", true));
        // Settings.sound is static and outlives the first activity, so it is reset to show that
        // the relaunch reads the value back from the config file.
        Settings.sound = true; // as in a new process
        Activity activity = launch().get();
        assertFalse(Settings.sound);
        assertEquals(red, frame(activity).getPixel(27, 427));
    }

    @Test
    public void gameMovesOnTurnsWhileHeldAndEndsOnABarrier() throws Exception {
        Activity activity = launch().get();
        Game game = play(activity);
        frame(activity);
        float[] line = game.Line.getLine(1, 1);
        frame(activity);
        float[] next = game.Line.getLine(1, 1);
        assertEquals(line.length + 2, next.length);
        assertTrue(next[next.length - 2] > line[line.length - 2]);
        // Heading 0 gives sin 0 = 0, so y stays exactly 0.5.
        assertEquals(0.5f, next[next.length - 1], 0);

        // x = 50 is on the left half of 320, so each frame turns the heading by -0.08 and y falls.
        touch(activity, MotionEvent.ACTION_DOWN, 50, 200);
        for (int i = 0; i < 10; i++) frame(activity);
        touch(activity, MotionEvent.ACTION_UP, 50, 200);
        line = game.Line.getLine(1, 1);
        assertTrue(line[line.length - 1] < 0.5f);

        // 1000 steps of 0.005 would carry the head 5 screen fractions, so it must reach at least
        // the border.
        for (int i = 0; i < 1000 && screen(activity) == game; i++) frame(activity);
        assertTrue(screen(activity) instanceof MainMenu);
    }

    @Test
    public void backPausesTheGameAndResumeGoesOnWithIt() throws Exception {
        Activity activity = launch().get();
        Game game = play(activity);
        for (int i = 0; i < 5; i++) frame(activity);
        back(activity);

        Bitmap paused = frame(activity);
        // The line starts at 0.1 × 320 = 32 px on y = 0.5 × 470 = 235 and moves 0.005 × 320 = 1.6
        // px a frame.
        assertEquals(GREY, paused.getPixel(36, 235)); // the line
        // Inside the barrier at x = 0.5 × 320 = 160, which runs from y 164.5 to 305.5.
        assertEquals(GREY, paused.getPixel(160, 200)); // a barrier
        int points = game.Line.getPointCount();
        tap(activity, 230, 317, YELLOW);
        assertSame(game, screen(activity));
        frame(activity);
        // Exactly one more point shows that the frames drawn on the pause screen did not move the
        // line.
        assertEquals(points + 1, game.Line.getPointCount());
        assertFalse(activity.isFinishing());

        back(activity = launch().get());
        // A new launch starts on the main menu, so back reaches the default handler and finishes
        // the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenPausesAndMenuShowsANewMainMenu() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        play(controller.get());
        controller.pause();

        assertTrue(screen(controller.get()) instanceof Pause);
        tap(controller.get(), 90, 317, Color.rgb(80, 210, 230));
        assertTrue(screen(controller.get()) instanceof MainMenu);
    }
}
