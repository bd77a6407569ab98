/*
 * Shows the start screen: a black background with a title image, a play button and a sound icon,
 * and turns touches into either a switch to a new Game screen or a toggle of the global sound
 * setting. The constructor loads and sizes every bitmap once. doOnTouchEvent writes the latest
 * touch position into curCoords, and doDraw hands that same object to each image, so the bitmap
 * drawn can follow the touch. A screen change is signalled only through the return value of
 * doOnTouchEvent, while doDraw always returns this.
 */
package at.lanmevex.snakyline.Screens;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import at.lanmevex.snakyline.Model.BitmapMgnt;
import at.lanmevex.snakyline.R;
import at.lanmevex.snakyline.Settings;

public class MainMenu extends View implements IScreen {
    private Paint imagePaint = new Paint();
    /**
     * Shared state: doOnTouchEvent overwrites it on every event and doDraw reads it, so it holds
     * default values until the first touch.
     */
    MotionEvent.PointerCoords curCoords = new MotionEvent.PointerCoords();
    /**
     * Field initializers run after super(context), so getResources() is already usable here.
     */
    private BitmapMgnt PlayImage = new BitmapMgnt(BitmapFactory.decodeResource(getResources(), R.drawable.play));
    private BitmapMgnt titleImage, soundOnImage, soundOffImage;

    public MainMenu(Context context) {
        super(context);

        // Position Play-Image
        PlayImage.ScaleBitmap(Settings.ScreenWidth() / 6);
        PlayImage.Transform(0.5f, 0.7f, BitmapMgnt.BitmapDrawPositions.Center, BitmapMgnt.BitmapDrawPositions.Center);
        PlayImage.addTouchedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.play_hover));

        // Position Title-Image
        titleImage = new BitmapMgnt(BitmapFactory.decodeResource(getResources(), R.drawable.title));
        // The cast truncates: on a 1080 px wide screen the title gets 720, the play button 1080 /
        // 6 = 180, and each sound icon 75 from 75.6.
        titleImage.ScaleBitmap((int)(Settings.ScreenWidth() / 1.5f));
        titleImage.Transform(0.5f, 0.25f, BitmapMgnt.BitmapDrawPositions.Center, BitmapMgnt.BitmapDrawPositions.Center);

        // Position SoundOn-Image
        soundOnImage = new BitmapMgnt(BitmapFactory.decodeResource(getResources(), R.drawable.musik));
        soundOnImage.ScaleBitmap((int)(Settings.ScreenWidth() * 0.07f));
        soundOnImage.Transform(0.05f, 0.95f, BitmapMgnt.BitmapDrawPositions.Left, BitmapMgnt.BitmapDrawPositions.Bottom);

        // Position SoundOff-Image
        soundOffImage = new BitmapMgnt(BitmapFactory.decodeResource(getResources(), R.drawable.musik1));
        soundOffImage.ScaleBitmap((int)(Settings.ScreenWidth() * 0.07f));
        // Same size and placement as the sound-on icon, so both occupy one spot and doDraw shows
        // only one of them.
        soundOffImage.Transform(0.05f, 0.95f, BitmapMgnt.BitmapDrawPositions.Left, BitmapMgnt.BitmapDrawPositions.Bottom);

        // Opaque alpha; for ordinary bitmaps drawBitmap uses the paint's alpha, not its black
        // colour.
        imagePaint.setARGB(255, 0, 0, 0);

    }

    @Override
    public IScreen doDraw(Canvas canvas) {

        // Clear Background
        canvas.drawColor(Color.BLACK);

        // Draw Bitmaps (Play-Image etc.)
        canvas.drawBitmap(PlayImage.getActualBitmap(curCoords), PlayImage.getX(), PlayImage.getY(), imagePaint);
        canvas.drawBitmap(titleImage.getActualBitmap(curCoords), titleImage.getX(), titleImage.getY(), imagePaint);
        // Which icon appears is decided again on every frame from the current Settings.sound
        // value.
        if(Settings.sound) canvas.drawBitmap(soundOnImage.getActualBitmap(curCoords), soundOnImage.getX(), soundOnImage.getY(), imagePaint);
        if(!Settings.sound) canvas.drawBitmap(soundOffImage.getActualBitmap(curCoords), soundOffImage.getX(), soundOffImage.getY(), imagePaint);

        return this;
    }

    @Override
    public IScreen doOnTouchEvent(MotionEvent event) {
        // Stays this unless a release lands on a button, so every other event keeps the menu.
        IScreen NextScreen = this;

        // Get Touch-Coordinates
        event.getPointerCoords(event.getActionIndex(), curCoords);

        // If Touch
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getAction() is compared unmasked, so ACTION_POINTER_DOWN/UP from extra fingers match
            // neither branch and only the primary finger drives the buttons.
            PlayImage.onTouchDown(curCoords);
        }
        // If Touch-Up
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // if on Play-Button, start switch to game
            if (PlayImage.onTouchUp(curCoords)){
                // A fresh Game is built on each press, so nothing carries over from an earlier
                // run.
                NextScreen = new Game(super.getContext());
            }
            // if on SoundOff-Button, switch sound
            else if (soundOffImage.onTouchRect(curCoords)){
                // Only the sound-off rectangle is tested, which covers both states because both
                // icons share one position; the play button is checked first, so it wins any
                // overlap.
                Settings.sound = !Settings.sound;

                // Writes the toggled value back under the key "sound" at once, in the same release
                // that flipped it.
                Settings.configfile.edit().putBoolean("sound", Settings.sound).commit();
            }
        }

        return NextScreen;
    }
}
