package at.lanmevex.snakyline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import at.lanmevex.snakyline.Screens.IScreen;
import at.lanmevex.snakyline.Screens.MainMenu;

/**
 * Launcher activity: one view that shows the current screen, draws it every frame and hands it
 * every touch.
 */
public class MainActivity extends Activity {
    private ScreenView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Settings.load(this);
        view = new ScreenView(this);
        setContentView(view);
    }

    static class ScreenView extends View {
        IScreen screen;

        ScreenView(Context context) {
            super(context);
            screen = new MainMenu(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            screen = screen.doDraw(canvas);
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            screen = screen.doOnTouchEvent(event);
            return true;
        }
    }
}
