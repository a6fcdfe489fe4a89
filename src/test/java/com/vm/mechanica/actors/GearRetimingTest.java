/*
 * Checks how gear groups time their endless spin actions. Each gear's first action is a
 * RepeatAction wrapping a TemporalAction whose duration is one turn, which spin reaches. setUp
 * starts the shared headless libGDX application and loads the atlas on its render thread. Every
 * step of each test runs there too, since actors and textures belong to that thread.
 */
package com.vm.mechanica.actors;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.vm.testing.GdxHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GearRetimingTest {
    private TextureAtlas atlas;

    @Before
    public void setUp() {
        GdxHarness.start();
        GdxHarness.onGdx(() -> atlas = new TextureAtlas(Gdx.files.internal("mechanica.atlas")));
    }

    @After
    public void tearDown() {
        GdxHarness.onGdx(atlas::dispose);
    }

    // Rule: speeds set before start time the gears at start; later changes retime only the changed group, boost both; the gears keep turning.
    @Test
    public void gearGroupRetimesChangedGroupsAndKeepsTurning() {
        GdxHarness.onGdx(() -> {
            GearGroup gears = new GearGroup(atlas);
            gears.setSpeeds(2f, 4f);
            gears.start();
            // Speeds set before start apply at start: child 0 follows the first speed and child 4
            // the second.
            assertEquals(7.5f, spin(gears, 0).getDuration(), 0.001f);
            assertEquals(5f, spin(gears, 1).getDuration(), 0.001f);
            assertEquals(1.25f, spin(gears, 4).getDuration(), 0.001f);
            gears.act(0.5f);
            gears.setSpeeds(2f, 1f);
            // Child 0's group kept its speed, so its action is not restarted and still holds the
            // 0.5 s already played.
            assertEquals(0.5f, spin(gears, 0).getTime(), 0.001f);
            assertEquals(5f, spin(gears, 4).getDuration(), 0.001f);
            // Boost shortens both groups by the same factor of 1.5: 7.5 becomes 5 and 5 becomes
            // 10/3.
            gears.setBoost(true);
            assertEquals(5f, spin(gears, 0).getDuration(), 0.001f);
            assertEquals(10f / 3f, spin(gears, 4).getDuration(), 0.001f);
            gears.act(1f);
            // Rotations keep what was turned before the change. Child 0 turned 0.5/7.5 of 360 = 24
            // degrees, then 1/5 of 360 = 72, both in the negative direction. Child 4 turned
            // 0.5/1.25 of 360 = 144, then 1 s at 10/3 s a turn = 108.
            assertEquals(-24f - 72f, gears.getChildren().get(0).getRotation(), 0.01f);
            assertEquals(144f + 108f, gears.getChildren().get(4).getRotation(), 0.01f);
        });
    }

    // Rule: the big clock's gear takes 20 s a turn divided by its scale and the boost, and keeps turning when retimed.
    @Test
    public void clockGearRetimesWithScaleAndBoost() {
        GdxHarness.onGdx(() -> {
            ClockGroup clock = new ClockGroup(atlas);
            clock.setSpeedScale(2f);
            assertEquals(10f, spin(clock, 0).getDuration(), 0.001f);
            clock.setSpeedBoost(true);
            assertEquals(20f / 3f, spin(clock, 0).getDuration(), 0.001f);
            clock.act(1f);
            // One second at 20/3 s a turn is 360 * 3 / 20 = 54 degrees.
            assertEquals(54f, clock.getChildren().get(0).getRotation(), 0.01f);
        });
    }

    private static TemporalAction spin(com.badlogic.gdx.scenes.scene2d.Group group, int child) {
        Actor gear = group.getChildren().get(child);
        return (TemporalAction) ((RepeatAction) gear.getActions().get(0)).getAction();
    }
}
