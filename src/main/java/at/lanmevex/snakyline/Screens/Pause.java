/*
 * Draws a paused view of a game: the game's line and barriers in grey, behind a title image and
 * two buttons, resume and menu. The Game must be supplied through setGame. doDraw skips the game
 * shapes while it is null, and a release on resume returns that same Game object, so play
 * continues from its stored state. doOnTouchEvent stores each touch in curCoords, which doDraw
 * later hands to every image, and returns the next screen: this, the stored game or a new
 * MainMenu.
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

public class Pause extends View implements IScreen{

    // references
    private Game game;

    // bitmaps and Images
    private BitmapMgnt resumeImage, menuImage, pauseImage;

    //paint-Objects
    private Paint imagePaint = new Paint();     //for pictures
    private Paint linePaint = new Paint();      //for lines

    // Pointer-Coords
    private MotionEvent.PointerCoords curCoords = new MotionEvent.PointerCoords();

    public Pause(Context context) {
        super(context);

        //init pause-buttons
        resumeImage = new BitmapMgnt(BitmapFactory.decodeResource(getResources(), R.drawable.resume));
        resumeImage.ScaleBitmap((int)(Settings.ScreenWidth() / 3.5f));
        resumeImage.addTouchedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resume_hover));
        resumeImage.Transform(6f/7f, 2f/3f, BitmapMgnt.BitmapDrawPositions.Right, BitmapMgnt.BitmapDrawPositions.Top);


        menuImage = new BitmapMgnt(BitmapFactory.decodeResource(getResources(), R.drawable.menu));
        menuImage.ScaleBitmap((int)(Settings.ScreenWidth() / 3.5f));
        menuImage.addTouchedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.menu_hover));
        // Resume is anchored by its right edge at 6/7 and menu by its left edge at 1/7, both at
        // 2/3 by their top edges, so the pair mirror each other.
        menuImage.Transform(1f/7f, 2f/3f, BitmapMgnt.BitmapDrawPositions.Left, BitmapMgnt.BitmapDrawPositions.Top);

        pauseImage = new BitmapMgnt(BitmapFactory.decodeResource(getResources(), R.drawable.paused));
        pauseImage.ScaleBitmap((int)(Settings.ScreenWidth() / 3.5f));
        // No touched bitmap is added and doOnTouchEvent never tests this image, so it is display
        // only.
        pauseImage.Transform(0.5f, 0.1f, BitmapMgnt.BitmapDrawPositions.Center, BitmapMgnt.BitmapDrawPositions.Top);

        //init paint-objects
        imagePaint.setARGB(255, 0, 0, 0);
        linePaint.setARGB(255, 100, 100, 100);
        // One hundredth of the screen height, e.g. about 19 px on a 1920 px high screen.
        linePaint.setStrokeWidth(Settings.ScreenHeight() / 100);
        // Round caps let consecutive segments meet at shared points without visible notches.
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGame(Game game){
        this.game = game;
    }

    @Override
    public IScreen doDraw(Canvas canvas) {
        // Clear Background
        canvas.drawColor(Color.BLACK);

        //draw games line
        if(game != null) {
            // getLine gives flat x,y pairs for the given width and height; the barriers later go
            // through drawLines, which reads every four floats as one separate segment.
            float[] linepoints = game.Line.getLine(Settings.ScreenWidth(), Settings.ScreenHeight());
            // The bound comes from getPointCount, so the array must hold at least 2 * count
            // floats; three points draw (x0,y0)-(x1,y1) then (x1,y1)-(x2,y2), and one point draws
            // nothing.
            for (int i = 0; i < game.Line.getPointCount() - 1; i++) {
                canvas.drawLine(linepoints[i*2], linepoints[i*2+1], linepoints[i*2+2], linepoints[i*2+3], linePaint);
            }
            //draw games barriers
            canvas.drawLines(game.barr.getBarrier(Settings.ScreenWidth(), Settings.ScreenHeight()), linePaint);
        }

        // Draw Bitmaps (Resume- and Menu-Image etc.)
        canvas.drawBitmap(resumeImage.getActualBitmap(curCoords), resumeImage.getX(), resumeImage.getY(), imagePaint);
        canvas.drawBitmap(menuImage.getActualBitmap(curCoords), menuImage.getX(), menuImage.getY(), imagePaint);
        canvas.drawBitmap(pauseImage.getActualBitmap(curCoords), pauseImage.getX(), pauseImage.getY(), imagePaint);

        return this;
    }

    @Override
    public IScreen doOnTouchEvent(MotionEvent event) {
        // Stays this unless a release lands on one of the two buttons.
        IScreen NextScreen = this;

        // Get Touch-Coordinates
        event.getPointerCoords(event.getActionIndex(), curCoords);

        // If Touch
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both buttons receive every press, leaving the hit test to onTouchDown.
            resumeImage.onTouchDown(curCoords);
            menuImage.onTouchDown(curCoords);
        }
        // If Touch-Up
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // if on Resume-Button, switch back to game
            if (resumeImage.onTouchUp(curCoords)){
                // Hands back the stored Game rather than a new one, which requires setGame to have
                // been called.
                NextScreen = game;
            }
            // if on Menu-Button, switch to menu
            else if (menuImage.onTouchUp(curCoords)){
                // Resume is tested first; the new MainMenu gets no reference to this game.
                NextScreen = new MainMenu(super.getContext());
            }
        }

        return NextScreen;
    }
}
