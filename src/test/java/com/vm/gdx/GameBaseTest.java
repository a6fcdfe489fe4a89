package com.vm.gdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.testing.GdxHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBaseTest {
    private static final class Base extends GameBase {
        @Override
        protected GameStage createStage(Viewport viewport) {
            return new GameStage(viewport);
        }

        void scrolling() {
            enableScrolling();
        }

        float cameraX() {
            return getStage().getCamera().position.x;
        }
    }

    private Base base;

    @Before
    public void setUp() {
        GdxHarness.start();
        base = new Base();
        GdxHarness.onGdx(base::create);
    }

    @After
    public void tearDown() {
        GdxHarness.onGdx(base::dispose);
    }

    // Rule: with scrolling on, a screen as wide as the world shows all of it, whatever the offset.
    @Test
    public void aScreenAsWideAsTheWorldShowsAllOfIt() {
        GdxHarness.onGdx(() -> {
            base.scrolling();
            base.setScroll(1f);
            base.resize(1920, 1080);
            assertEquals(750f, base.cameraX(), 0.01f);
        });
    }

    // Rule: an offset set before the stage exists is kept, and places the camera once the screen is known.
    @Test
    public void anOffsetSetBeforeCreateIsKept() {
        Base early = new Base();
        early.scrolling();
        early.setScroll(1f);
        GdxHarness.onGdx(() -> {
            early.create();
            early.resize(1080, 1920);
            assertEquals(1230f, early.cameraX(), 0.01f);
            early.dispose();
        });
    }

    // Rule: a frame of a second or more acts one default step, and resume brings wound-up rotations back within a turn.
    @Test
    public void longFramesAreClampedAndResumeNormalisesRotations() {
        Actor turning = new Actor();
        Actor wound = new Actor();
        Actor back = new Actor();
        Group group = new Group();
        GdxHarness.onGdx(() -> {
            turning.addAction(Actions.rotateBy(360f, 1f));
            base.getStage().addActor(turning);
            base.getStage().act(5f);
            assertTrue(String.valueOf(turning.getRotation()), turning.getRotation() <= 12.01f);
            base.getStage().act(0.5f);
            assertTrue(String.valueOf(turning.getRotation()), turning.getRotation() >= 180f);
            wound.setRotation(1090f);
            back.setRotation(-1450f);
            group.addActor(back);
            base.getStage().addActor(wound);
            base.getStage().addActor(group);
            base.resume();
        });
        assertEquals(10f, wound.getRotation(), 0.01f);
        assertEquals(-10f, back.getRotation(), 0.01f);
    }
}
