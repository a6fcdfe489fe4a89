/*
 * A glare-shaded group of flask and tube images, plus one particle effect whose emitters are found
 * by the names in its file. startFluid loads the effect once, tilts the bottom stream angles,
 * applies halveEffect and turns boiling off. setBoiling has no effect before startFluid. draw
 * renders the effect only while it is loaded and visible. dispose frees the effect and clears the
 * field so that startFluid can load it again.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;
import com.vm.d.graphics.GraphicsUtils;

public final class FlaskTubes extends GlareGroup implements Disposable {

	private ParticleEffect fluid;
	private boolean fluidVisible;

	public FlaskTubes(TextureAtlas atlas, ShaderProgram glareProgram) {
		super(glareProgram);
		fluidVisible = true;
		
		final AtlasImage bigFlask = AtlasImage.fromAtlas(atlas, "tube_flask");
		bigFlask.placeAt(211, 798);
		addActor(bigFlask);

		final AtlasImage bottomLeft = AtlasImage.fromAtlas(atlas, "tube_bottom_left");
		bottomLeft.placeAt(478, 1382);
		addActor(bottomLeft);

		final AtlasImage bottomRight = AtlasImage.fromAtlas(atlas, "tube_bottom_right");
		bottomRight.placeAt(603, 1592);
		addActor(bottomRight);

		final AtlasImage bottom2Left = AtlasImage.fromAtlas(atlas, "tube_bottom2_left");
		bottom2Left.placeAt(2022, 1585);
		addActor(bottom2Left);

		final AtlasImage bottom2Right = AtlasImage.fromAtlas(atlas, "tube_bottom2_right");
		bottom2Right.placeAt(2849, 877);
		addActor(bottom2Right);

		final AtlasImage smallRight = AtlasImage.fromAtlas(atlas, "tube_small_right");
		smallRight.placeAt(2449, 332);
		addActor(smallRight);

	}

	public final void startFluid(TextureAtlas atlas) {
		if (fluid == null) {
			fluid = new ParticleEffect();
			fluid.load(Gdx.files.internal("particles/fluid2.p"), atlas);

			// slightly adjust the angles of the bottom streams
			float[] timeline = fluid.findEmitter("bottomLeft").getAngle().getTimeline();
			timeline[1] -= 0.05f;
			timeline[2] -= 0.02f;

			timeline = fluid.findEmitter("bottomRight").getAngle().getTimeline();
			timeline[1] -= 0.01f;
			timeline[2] -= 0.01f;

			GraphicsUtils.halveEffect(fluid);
			// Boiling starts off, so a fresh effect shows only the streams until setBoiling(true)
			// is called.
			setBoiling(false);
		}
	}

	public final void setBoiling(boolean boiling) {
		if (fluid != null) {
			if (boiling) {
				fluid.findEmitter("flaskMainBoil").start();
				fluid.findEmitter("flaskLeftBoil").start();
				fluid.findEmitter("flaskRightBoil").start();
			} else {
				// allowCompletion stops new emission but lets the existing boil particles finish,
				// instead of cutting them off.
				fluid.findEmitter("flaskMainBoil").allowCompletion();
				fluid.findEmitter("flaskLeftBoil").allowCompletion();
				fluid.findEmitter("flaskRightBoil").allowCompletion();
			}
		}
	}

	public final void setFluidVisible(boolean visible) {
		fluidVisible = visible;
	}
	
	@Override
	public final void dispose() {
		if (fluid != null) {
			fluid.dispose();
			// Clearing the field lets a later startFluid load a new effect.
			fluid = null;
		}
	}

	@Override
	public final void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);

		if (fluid != null) {
			if (fluidVisible)
				fluid.draw(batch, Gdx.graphics.getDeltaTime());
		}
	}

}
