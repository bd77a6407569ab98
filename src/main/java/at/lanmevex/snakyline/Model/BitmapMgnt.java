package at.lanmevex.snakyline.Model;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import at.lanmevex.snakyline.Settings;

/**
 * An image on the screen: scales and places it, and tells whether a touch presses it.
 */
public class BitmapMgnt {
    public enum BitmapDrawPositions { Left, Center, Right, Top, Bottom }

    private Bitmap bitmap, touchedBitmap;
    private float x, y;
    private boolean pressed;

    public BitmapMgnt(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Scales the image to the given width in pixels, keeping its aspect ratio. */
    public void ScaleBitmap(int width) {
        bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
    }

    /** The image shown while pressed, at the size of the (scaled) image. */
    public void addTouchedBitmap(Bitmap touched) {
        touchedBitmap = Bitmap.createScaledBitmap(touched, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Places the image at x and y, fractions of the screen's width and height; the positions say
     * which edge (or the centre) of the image stands there.
     */
    public void Transform(float x, float y, BitmapDrawPositions horizontal, BitmapDrawPositions vertical) {
        this.x = x * Settings.ScreenWidth() - offset(horizontal, bitmap.getWidth());
        this.y = y * Settings.ScreenHeight() - offset(vertical, bitmap.getHeight());
    }

    private static float offset(BitmapDrawPositions position, int size) {
        switch (position) {
            case Center: return size / 2f;
            case Right:
            case Bottom: return size;
            default: return 0;
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean onTouchRect(MotionEvent.PointerCoords coords) {
        return coords.x >= x && coords.x < x + bitmap.getWidth() && coords.y >= y && coords.y < y + bitmap.getHeight();
    }

    public void onTouchDown(MotionEvent.PointerCoords coords) {
        pressed = onTouchRect(coords);
    }

    /** True only when a press that began on the image ends on it; the press ends either way. */
    public boolean onTouchUp(MotionEvent.PointerCoords coords) {
        boolean released = pressed && onTouchRect(coords);
        pressed = false;
        return released;
    }

    public Bitmap getActualBitmap(MotionEvent.PointerCoords coords) {
        return pressed && touchedBitmap != null && onTouchRect(coords) ? touchedBitmap : bitmap;
    }
}
