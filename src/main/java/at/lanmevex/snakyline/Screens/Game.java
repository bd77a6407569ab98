package at.lanmevex.snakyline.Screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import at.lanmevex.snakyline.Model.Barrier;
import at.lanmevex.snakyline.Model.PlayerLine;
import at.lanmevex.snakyline.Settings;

/**
 * The game: the line moves on by itself, a held touch steers it, and a barrier ends it.
 */
public class Game extends View implements IScreen {
    // Each frame the head moves STEP (a fraction of the screen) and, while a touch is held, turns TURN radians.
    private static final float STEP = 0.005f, TURN = 0.08f;

    PlayerLine Line = new PlayerLine(0.1f, 0.5f, 0);
    Barrier barr = new Barrier();

    // -1 turns left, 1 right, 0 runs straight.
    private int turn;
    private Paint linePaint = new Paint();

    public Game(Context context) {
        super(context);
        linePaint.setARGB(255, 255, 255, 255);
        linePaint.setStrokeWidth(Settings.ScreenHeight() / 100);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public IScreen doDraw(Canvas canvas) {
        Line.turn(turn * TURN);
        if (barr.crosses(Line.step(STEP))) {
            return new MainMenu(getContext());
        }

        canvas.drawColor(Color.BLACK);
        float[] linepoints = Line.getLine(Settings.ScreenWidth(), Settings.ScreenHeight());
        for (int i = 0; i < Line.getPointCount() - 1; i++) {
            canvas.drawLine(linepoints[i*2], linepoints[i*2+1], linepoints[i*2+2], linepoints[i*2+3], linePaint);
        }
        canvas.drawLines(barr.getBarrier(Settings.ScreenWidth(), Settings.ScreenHeight()), linePaint);
        return this;
    }

    @Override
    public IScreen doOnTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            turn = 0;
        } else {
            // Held on the left half turns left, on the right half right.
            turn = event.getX() < Settings.ScreenWidth() / 2f ? -1 : 1;
        }
        return this;
    }
}
