/*
 * A glare-shaded group of three tube images, with an optional fluid particle effect drawn on top
 * of them. startFluid loads the effect only while the field is null, so repeated calls do nothing.
 * draw renders the effect only while it exists and fluidVisible is set. dispose releases the
 * effect.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;
import com.vm.d.graphics.GraphicsUtils;

public final class BigTubes extends GlareGroup implements Disposable {

	private ParticleEffect fluid;
	private boolean fluidVisible;
	
	public BigTubes(TextureAtlas atlas, ShaderProgram glareProgram) {
		super(glareProgram);
		fluidVisible = true;
		
		final AtlasImage bottomLeft = AtlasImage.fromAtlas(atlas, "tube_big_left");
		bottomLeft.placeAt(0, 0);
		addActor(bottomLeft);

		// The right tube reuses the left region mirrored, placed at doubled x 2640, which is 1320
		// after halving.
		final AtlasImage bottomRight = AtlasImage.fromAtlasFlipped(atlas, "tube_big_left", true);
		bottomRight.placeAt(2640, 0);
		addActor(bottomRight);

		final AtlasImage center = AtlasImage.fromAtlas(atlas, "tube_center");
		center.placeAt(770, 446);
		addActor(center);
	}

	public final void startFluid(TextureAtlas atlas) {
		if (fluid == null) {
			fluid = new ParticleEffect();
			fluid.load(Gdx.files.internal("particles/fluid_center.p"), atlas);
			// The position is set in actor units rather than through placeAt's conversion, and it
			// is set before GraphicsUtils.halveEffect is applied.
			fluid.setPosition(1088, 712);
			GraphicsUtils.halveEffect(fluid);
		}
	}
	
	public final void setFluidVisible(boolean visible) {
		fluidVisible = visible;
	}

	@Override
	public final void dispose() {
		if(fluid != null)
			fluid.dispose();
	}

	@Override
	public final void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);

		if (fluid != null) {
			// ParticleEffect.draw(batch, delta) both advances and renders the effect, so while it
			// is hidden the effect's time stands still.
			if(fluidVisible)
				fluid.draw(batch, Gdx.graphics.getDeltaTime());
		}
	}
}
