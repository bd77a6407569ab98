/*
 * Tests BitmapMgnt on a 100 x 50 image: setUp scales it and centres it on the screen, then each
 * test checks where it sits or how presses and releases fall inside or outside its pixel
 * rectangle.
 */
package at.lanmevex.snakyline.Model;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.lanmevex.snakyline.Model.BitmapMgnt.BitmapDrawPositions;
import at.lanmevex.snakyline.Settings;

/** Placing and pressing a 64 x 32 image on the 320 x 470 screen. */
@RunWith(RobolectricTestRunner.class)
public class BitmapMgntTest {
    private final BitmapMgnt image = new BitmapMgnt(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));

    @Before
    public void setUp() {
        // Transform reads the screen size from Settings, so load must run first; ScaleBitmap runs
        // before Transform because the offsets use the scaled size.
        Settings.load(RuntimeEnvironment.getApplication());
        // Width 64 gives height 50 × 64 / 100 = 32.
        image.ScaleBitmap(64);
        image.Transform(0.5f, 0.5f, BitmapDrawPositions.Center, BitmapDrawPositions.Center);
    }

    private static MotionEvent.PointerCoords at(float x, float y) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        return coords;
    }

    @Test
    public void anchorsPutTheImageEdgeOrCentreAtThePoint() {
        // Centred on (160, 235): 160 - 32 = 128 and 235 - 16 = 219, so the image covers x 128 to
        // 192 and y 219 to 251, right and bottom edges excluded.
        assertEquals(128, image.getX(), 0.01);
        assertEquals(219, image.getY(), 0.01);
        image.Transform(0.25f, 0.1f, BitmapDrawPositions.Left, BitmapDrawPositions.Top);
        assertEquals(80, image.getX(), 0.01);
        assertEquals(47, image.getY(), 0.01);
        image.Transform(1, 1, BitmapDrawPositions.Right, BitmapDrawPositions.Bottom);
        assertEquals(256, image.getX(), 0.01);
        assertEquals(438, image.getY(), 0.01);
    }

    @Test
    public void releaseCountsOnlyAfterAPressOnTheImageAndOnIt() {
        // No press has begun, so the release is false even on the image.
        assertFalse(image.onTouchUp(at(160, 235)));
        image.onTouchDown(at(10, 10));
        assertFalse(image.onTouchUp(at(160, 235)));
        image.onTouchDown(at(130, 220));
        assertTrue(image.onTouchUp(at(190, 249)));
        image.onTouchDown(at(160, 235));
        // x = 192 is the excluded right edge, so this release misses.
        assertFalse(image.onTouchUp(at(192, 235)));
        // The previous release cleared the press, so a second one fails.
        assertFalse(image.onTouchUp(at(160, 235)));
    }

    @Test
    public void touchedImageShowsOnlyWhilePressedOverTheImage() {
        Bitmap plain = image.getActualBitmap(at(160, 235));
        image.addTouchedBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        image.onTouchDown(at(160, 235));
        Bitmap touched = image.getActualBitmap(at(160, 235));
        assertEquals(64, touched.getWidth());
        assertEquals(32, touched.getHeight());
        assertSame(plain, image.getActualBitmap(at(10, 10)));
        image.onTouchUp(at(160, 235));
        assertSame(plain, image.getActualBitmap(at(160, 235)));
    }
}
