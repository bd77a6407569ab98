/*
 * Checks Barrier.crosses with short steps near the inner segment at x = 0.5 and across the bottom
 * border.
 */
package at.lanmevex.snakyline.Model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BarrierTest {
    private final Barrier barrier = new Barrier();

    @Test
    public void aStepCrossesABarrierOnlyWhenItReachesIt() {
        // the barrier at x = 0.5 from y = 0.35 to 0.65, and the border
        assertTrue(barrier.crosses(new float[] {0.498f, 0.5f, 0.503f, 0.5f}));
        // A step that ends exactly on the segment counts, because a zero side product passes the
        // <= 0 test.
        assertTrue(barrier.crosses(new float[] {0.495f, 0.5f, 0.5f, 0.5f}));
        assertFalse(barrier.crosses(new float[] {0.49f, 0.5f, 0.495f, 0.5f}));
        assertFalse(barrier.crosses(new float[] {0.498f, 0.3f, 0.503f, 0.3f}));
        assertTrue(barrier.crosses(new float[] {0.2f, 0.998f, 0.2f, 1.003f}));
    }
}
