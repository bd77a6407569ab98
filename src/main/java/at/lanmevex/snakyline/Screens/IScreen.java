package at.lanmevex.snakyline.Screens;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A screen of the game; each handler returns the screen to show next, or this to stay.
 */
public interface IScreen {
    IScreen doDraw(Canvas canvas);

    IScreen doOnTouchEvent(MotionEvent event);
}
