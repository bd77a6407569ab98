package at.lanmevex.snakyline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import at.lanmevex.snakyline.Screens.Game;
import at.lanmevex.snakyline.Screens.IScreen;
import at.lanmevex.snakyline.Screens.MainMenu;
import at.lanmevex.snakyline.Screens.Pause;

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

    @Override
    public void onBackPressed() {
        if (!pauseGame()) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseGame();
    }

    // If a game is showing, shows the pause screen for it instead; returns whether it did.
    private boolean pauseGame() {
        if (!(view.screen instanceof Game)) return false;
        Pause pause = new Pause(this);
        pause.setGame((Game) view.screen);
        view.screen = pause;
        return true;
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
