package at.lanmevex.snakyline.Model;

/**
 * The game's barriers: line segments as fractions of the screen, four floats (x1, y1, x2, y2) a
 * segment.
 */
public class Barrier {
    private final float[] segments = {
            // the screen's border
            0, 0, 1, 0, 1, 0, 1, 1, 1, 1, 0, 1, 0, 1, 0, 0,
            // inside, away from where the line starts at the left
            0.5f, 0.35f, 0.5f, 0.65f,
            0.25f, 0.15f, 0.75f, 0.15f,
            0.25f, 0.85f, 0.75f, 0.85f,
            0.75f, 0.4f, 0.75f, 0.6f,
    };

    /** The segments in pixels, as Canvas.drawLines takes them. */
    public float[] getBarrier(int width, int height) {
        return scale(segments, segments.length, width, height);
    }

    /** Whether a step (x1, y1, x2, y2) crosses or touches a segment. */
    public boolean crosses(float[] step) {
        for (int i = 0; i < segments.length; i += 4) {
            if (side(segments, i, step[0], step[1]) * side(segments, i, step[2], step[3]) <= 0
                    && side(step, 0, segments[i], segments[i + 1]) * side(step, 0, segments[i + 2], segments[i + 3]) <= 0) {
                return true;
            }
        }
        return false;
    }

    // Which side of the segment at s[i] the point lies on: the sign of the cross product, 0 on its line.
    private static float side(float[] s, int i, float x, float y) {
        return (s[i + 2] - s[i]) * (y - s[i + 1]) - (s[i + 3] - s[i + 1]) * (x - s[i]);
    }

    /** The first length floats of a flat x,y array of fractions, scaled to pixels. */
    static float[] scale(float[] points, int length, int width, int height) {
        float[] scaled = new float[length];
        for (int i = 0; i < length; i++) {
            scaled[i] = points[i] * (i % 2 == 0 ? width : height);
        }
        return scaled;
    }
}
