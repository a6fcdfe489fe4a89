/*
 * Checks that SquareButton measures as a square whose side is the smaller of the two offered
 * sizes, with EXACTLY and AT_MOST specs on either axis.
 */
package com.vm.android.view;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareButtonTest {

    // The button measures square, on the smaller side, whatever the offered modes.
    @Test
    public void measuresSquareOnTheSmallerSide() {
        SquareButton button = new SquareButton(RuntimeEnvironment.getApplication(), null);
        // Each row gives width size, width mode, height size, height mode and the expected side.
        // For example, 300 exact by 200 at-most gives 200, so the exact width is not honoured.
        int[][] offers = {{300, MeasureSpec.EXACTLY, 200, MeasureSpec.AT_MOST, 200},
                {150, MeasureSpec.AT_MOST, 400, MeasureSpec.EXACTLY, 150}};
        for (int[] o : offers) {
            button.measure(MeasureSpec.makeMeasureSpec(o[0], o[1]), MeasureSpec.makeMeasureSpec(o[2], o[3]));
            assertEquals(o[4], button.getMeasuredWidth());
            assertEquals(o[4], button.getMeasuredHeight());
        }
    }
}
