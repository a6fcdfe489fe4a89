/*
 * Builds a texture atlas with three regions of one texture and compares the texture coordinates at
 * each drawable's corners with and without the flip flag. The regions cover a plain layout, a
 * rotated one, and a rotated one whose original width exceeds its packed size. All GL work runs
 * inside GdxHarness.onGdx after start.
 */
package com.vm.d.graphics;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.vm.testing.GdxHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphicsUtilsTest {
    // Rule: a flipped drawable is mirrored left to right on screen, whether its region is stored plain, rotated, or rotated and stripped.
    @Test
    public void flippedDrawablesMirrorLeftToRight() {
        GdxHarness.start();
        GdxHarness.onGdx(() -> {
            TextureAtlas atlas = new TextureAtlas();
            // On this 8 by 4 texture, the plain region takes the left 4 by 2 corner and both
            // rotated regions take the right 2 by 4 strip.
            Texture texture = new Texture(new Pixmap(8, 4, Pixmap.Format.RGBA8888));
            atlas.addRegion("plain", texture, 0, 0, 4, 2);
            atlas.addRegion("turned", texture, 4, 0, 2, 4).rotate = true;
            AtlasRegion stripped = atlas.addRegion("stripped", texture, 4, 0, 2, 4);
            stripped.rotate = true;
            // An original width of 6 against a packed region 2 wide and 4 tall tells the atlas
            // that whitespace was stripped from this region.
            stripped.originalWidth = 6;
            for (String name : new String[] {"plain", "turned", "stripped"}) {
                float[][] shown = corners(GraphicsUtils.loadDrawable(atlas, name, -1, false));
                float[][] mirrored = corners(GraphicsUtils.loadDrawable(atlas, name, -1, true));
                // corners run bottom-left, top-left, top-right, bottom-right
                assertArrayEquals(name, shown[3], mirrored[0], 0.0001f);
                assertArrayEquals(name, shown[2], mirrored[1], 0.0001f);
            }
            atlas.dispose();
        });
    }

    private static float[][] corners(Drawable drawable) {
        // loadDrawable may return either drawable kind, so both are turned into a Sprite to read
        // the same vertex layout.
        Sprite sprite = drawable instanceof SpriteDrawable
                ? ((SpriteDrawable) drawable).getSprite()
                : new Sprite(((TextureRegionDrawable) drawable).getRegion());
        float[] vertices = sprite.getVertices();
        float[][] uv = new float[4][];
        // A Sprite stores 5 floats per corner: x, y, packed colour, u and v. Offsets 3 and 4 are
        // therefore the texture coordinates.
        for (int i = 0; i < 4; i++) uv[i] = new float[] {vertices[i * 5 + 3], vertices[i * 5 + 4]};
        return uv;
    }
}
