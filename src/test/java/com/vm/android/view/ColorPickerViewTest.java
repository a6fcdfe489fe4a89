/*
 * Drives ColorPickerView with synthetic touches and reads its centre colour by drawing into a
 * Canvas that records the filled circle of radius 32. Touches on the ring set the centre to the
 * colour under the finger. A touch that starts in the centre ignores moves over the ring, and a
 * release inside the centre restores the initial colour. Measured with unspecified specs, the view
 * reports 200 by 200.
 */
package com.vm.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerViewTest {
    private final ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication(), null);

    // The centre takes the ring's colour under a touch, and the initial colour back on a release inside it.
    @Test
    public void centreFollowsRingAndResetsOnCentreRelease() {
        assertEquals(0xFF0000FF, centre());
        // Ring points sit 84 px from the middle at (100, 100). (184, 100) is straight right and
        // (16, 100) straight left. (142, 172.75) has dx 42 and dy 72.75, which is also 84 px away,
        // at 60 degrees below the right.
        touch(MotionEvent.ACTION_DOWN, 184, 100);
        assertEquals(0xFFFF0000, centre());
        touch(MotionEvent.ACTION_MOVE, 142, 172.75f);
        assertEquals(0xFFFF00FF, centre());
        touch(MotionEvent.ACTION_UP, 142, 172.75f);
        touch(MotionEvent.ACTION_DOWN, 16, 100);
        assertEquals(0xFF00FFFF, centre());

        touch(MotionEvent.ACTION_DOWN, 110, 110);
        touch(MotionEvent.ACTION_MOVE, 184, 100);
        touch(MotionEvent.ACTION_UP, 184, 100);
        // The centre keeps the last ring colour because the drag began in the centre.
        assertEquals(0xFF00FFFF, centre());
        touch(MotionEvent.ACTION_DOWN, 110, 110);
        touch(MotionEvent.ACTION_UP, 105, 95);
        assertEquals(0xFF0000FF, centre());

        // A spec of 0 is UNSPECIFIED mode with size 0, so the 200 comes from the view itself.
        picker.measure(0, 0);
        assertEquals(200, picker.getMeasuredWidth());
        assertEquals(200, picker.getMeasuredHeight());
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // onTouchEvent must claim every event, including those that start or end in the centre.
        assertTrue(picker.onTouchEvent(event));
        event.recycle();
    }

    // The colour the view fills its centre disc with when drawn.
    private int centre() {
        int[] fill = new int[1];
        // Only a filled circle of radius 32 is captured. If none is drawn, the result stays 0.
        picker.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                if (radius == 32 && paint.getStyle() == Paint.Style.FILL)
                    fill[0] = paint.getColor();
            }
        });
        return fill[0];
    }
}
