/*
 * Checks ItemLayout's touch handling on a 200 by 50 row that holds one TextView. The child shows
 * pressed while a touch is down, and up, cancel or a move far outside the row clears that. The
 * second test puts a touch listener on the row and checks that it still receives the down and up
 * events while the child is pressed.
 */
package net.ixvazo.boss.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemLayoutTest {
    private ItemLayout row;
    private TextView child;

    @Before
    public void setUp() {
        row = new ItemLayout(RuntimeEnvironment.getApplication());
        child = new TextView(RuntimeEnvironment.getApplication());
        row.addView(child);
        // The row is laid out at 200 by 50, so touch coordinates fall plainly inside or outside
        // it.
        row.layout(0, 0, 200, 50);
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds one event stamped with the current uptime and sends it through
        // dispatchTouchEvent; the result says whether the row consumed it.
        return row.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void childrenShowPressedWhileTouched() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(child.isPressed());
        touch(MotionEvent.ACTION_MOVE, 20, 20);
        assertTrue(child.isPressed());
        touch(MotionEvent.ACTION_UP, 20, 20);
        assertFalse(child.isPressed());

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_CANCEL, 10, 10);
        assertFalse(child.isPressed());

        // y = 50 + slop + 1 lies more than the touch slop below the row's bottom edge at 50, so
        // pressed must clear.
        int slop = ViewConfiguration.get(RuntimeEnvironment.getApplication()).getScaledTouchSlop();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 10, 50 + slop + 1);
        assertFalse(child.isPressed());
    }

    @Test
    public void aListenerSetOnTheRowStillGetsEveryEvent() {
        final List<Integer> seen = new ArrayList<Integer>();
        row.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                seen.add(event.getAction());
                // The listener consumes every event, yet the child must still show pressed. The
                // row's pressed handling must therefore not depend on the listener returning
                // false.
                return true;
            }
        });
        assertTrue(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertTrue(child.isPressed());
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), seen);
    }
}
