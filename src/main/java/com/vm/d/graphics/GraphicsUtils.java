/*
 * Static helpers for libGDX scenes: shrinking or rescaling particle effects by multiplying their
 * emitter value ranges, building a Drawable from a texture atlas entry with optional horizontal
 * mirroring, and wrapping large actor rotations into a smaller range across an actor tree. Each
 * particle helper changes the emitters in place, so its effect compounds if it is called again on
 * the same effect.
 */
package com.vm.d.graphics;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class GraphicsUtils {
    /**
     * Halves both ends of the high and low ranges for scale, velocity, gravity, wind and spawn
     * size, but only the low range of the offsets, since those are ranged values without a high
     * range. Emission, life and the other values keep their settings.
     */
    public static void halveEffect(ParticleEffect effect) {
        for (ParticleEmitter emitter : effect.getEmitters()) {
            emitter.getXScale().setHigh(emitter.getXScale().getHighMin() * 0.5f, emitter.getXScale().getHighMax() * 0.5f);
            emitter.getXScale().setLow(emitter.getXScale().getLowMin() * 0.5f, emitter.getXScale().getLowMax() * 0.5f);
            emitter.getYScale().setHigh(emitter.getYScale().getHighMin() * 0.5f, emitter.getYScale().getHighMax() * 0.5f);
            emitter.getYScale().setLow(emitter.getYScale().getLowMin() * 0.5f, emitter.getYScale().getLowMax() * 0.5f);

            emitter.getVelocity().setHigh(emitter.getVelocity().getHighMin() * 0.5f,
                    emitter.getVelocity().getHighMax() * 0.5f);
            emitter.getVelocity().setLow(emitter.getVelocity().getLowMin() * 0.5f,
                    emitter.getVelocity().getLowMax() * 0.5f);

            emitter.getGravity().setHigh(emitter.getGravity().getHighMin() * 0.5f,
                    emitter.getGravity().getHighMax() * 0.5f);
            emitter.getGravity().setLow(emitter.getGravity().getLowMin() * 0.5f,
                    emitter.getGravity().getLowMax() * 0.5f);

            emitter.getWind().setHigh(emitter.getWind().getHighMin() * 0.5f, emitter.getWind().getHighMax() * 0.5f);
            emitter.getWind().setLow(emitter.getWind().getLowMin() * 0.5f, emitter.getWind().getLowMax() * 0.5f);

            emitter.getSpawnWidth().setHigh(emitter.getSpawnWidth().getHighMin() * 0.5f,
                    emitter.getSpawnWidth().getHighMax() * 0.5f);
            emitter.getSpawnWidth().setLow(emitter.getSpawnWidth().getLowMin() * 0.5f,
                    emitter.getSpawnWidth().getLowMax() * 0.5f);

            emitter.getSpawnHeight().setHigh(emitter.getSpawnHeight().getHighMin() * 0.5f,
                    emitter.getSpawnHeight().getHighMax() * 0.5f);
            emitter.getSpawnHeight().setLow(emitter.getSpawnHeight().getLowMin() * 0.5f,
                    emitter.getSpawnHeight().getLowMax() * 0.5f);

            emitter.getXOffsetValue().setLow(emitter.getXOffsetValue().getLowMin() * 0.5f,
                    emitter.getXOffsetValue().getLowMax() * 0.5f);
            emitter.getYOffsetValue().setLow(emitter.getYOffsetValue().getLowMin() * 0.5f,
                    emitter.getYOffsetValue().getLowMax() * 0.5f);
        }
    }

    /**
     * Looks up the region by name only when index is negative, otherwise by name and index. The
     * entry must exist in the atlas, because findRegion gives null for a missing one and the
     * rotate check needs a region.
     */
    public static Drawable loadDrawable(TextureAtlas atlas, String path, int index, boolean flip) {
        AtlasRegion region = null;
        if (index < 0) {
            region = atlas.findRegion(path);
        } else {
            region = atlas.findRegion(path, index);
        }

        Drawable result = null;
        if (!region.rotate) {
            if (flip) {
                // The region is copied before flipping so that later lookups of the same atlas
                // entry still get it unflipped.
                region = new AtlasRegion(region);
                region.flip(true, false);
            }
            result = new TextureRegionDrawable(region);
        } else {
            // Packed-rotated regions are drawn through a sprite from createSprite, which accounts
            // for the packing rotation that a TextureRegionDrawable would ignore.
            Sprite sprite = null;
            if (index < 0) {
                sprite = atlas.createSprite(path);
            } else {
                sprite = atlas.createSprite(path, index);
            }
            if (flip) {
                // Both paths mirror left to right on screen: an AtlasSprite (a stripped region)
                // flips in screen axes, a plain sprite turned by rotate90 in texture axes.
                if (sprite instanceof AtlasSprite) sprite.flip(true, false);
                else sprite.flip(false, true);
            }
            result = new SpriteDrawable(sprite);
        }

        return result;
    }

    public static void normalizeRotation(Actor actor) {
        // Only rotations beyond 1000 degrees in either direction are wrapped, and % keeps the
        // sign: 1090 becomes 10 and -1090 becomes -10.
        if (Math.abs(actor.getRotation()) > 1000) {
            actor.setRotation(actor.getRotation() % 360);
        }

        // Recurses depth-first so every descendant of a group is normalized as well.
        if (actor instanceof Group) {
            for (Actor a : ((Group) actor).getChildren()) {
                normalizeRotation(a);
            }
        }
    }

    /**
     * Scales the particles' velocity and emission by targetArea / standardArea and restarts the
     * effect.
     */
    public static void rescaleAndStart(ParticleEffect effect, float targetArea, float standardArea) {
        // A target area of 2000 over a standard area of 1000 doubles velocity and emission.
        // standardArea must be nonzero, and the factor multiplies the current values, not the ones
        // loaded from file.
        float scale = targetArea / standardArea;
        for (ParticleEmitter pe : effect.getEmitters()) {
            pe.getVelocity().setHigh(pe.getVelocity().getHighMin() * scale, pe.getVelocity().getHighMax() * scale);
            pe.getVelocity().setLow(pe.getVelocity().getLowMin() * scale, pe.getVelocity().getLowMax() * scale);

            pe.getEmission().setHigh(pe.getEmission().getHighMin() * scale, pe.getEmission().getHighMax() * scale);
            pe.getEmission().setLow(pe.getEmission().getLowMin() * scale, pe.getEmission().getLowMax() * scale);
        }

        effect.allowCompletion();
        effect.start();
    }
}
