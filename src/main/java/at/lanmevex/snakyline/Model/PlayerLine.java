package at.lanmevex.snakyline.Model;

import java.util.Arrays;

/**
 * The player's line: its points as fractions of the screen, a flat x,y array, and the heading of
 * its head.
 */
public class PlayerLine {
    private float[] points = new float[64];
    private int length;
    private float heading;

    public PlayerLine(float x, float y, float heading) {
        add(x, y);
        this.heading = heading;
    }

    private void add(float x, float y) {
        if (length == points.length) points = Arrays.copyOf(points, length * 2);
        points[length++] = x;
        points[length++] = y;
    }

    /** Turns the heading by the angle in radians; negative turns left. */
    public void turn(float angle) {
        heading += angle;
    }

    /** Moves the head on in its heading, the line growing behind it; returns the step (x1, y1, x2, y2). */
    public float[] step(float distance) {
        add(points[length - 2] + (float) Math.cos(heading) * distance, points[length - 1] + (float) Math.sin(heading) * distance);
        return Arrays.copyOfRange(points, length - 4, length);
    }

    public int getPointCount() {
        return length / 2;
    }

    /** The points in pixels; point k at 2k and 2k+1. */
    public float[] getLine(int width, int height) {
        return Barrier.scale(points, length, width, height);
    }
}
