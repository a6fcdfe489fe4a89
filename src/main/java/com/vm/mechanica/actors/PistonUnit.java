/*
 * Pairs a PistonArm with a piston image that slides vertically after the arm's tip, updated each
 * frame only while running.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class PistonUnit extends Group {

	private PistonArm arm;
	private AtlasImage pistonImage;

	// follows the tip of the rod
	private void updateImagePosition() {
		// A linear map in which tip y 560 gives image y 517, and every 85 units lower at the tip
		// moves the image 49 lower; e.g. tip 475 gives 468.
		pistonImage.setY(517.0f - (49 * (560.0f - arm.getTip().y) / 85.0f));
	}

	private boolean running = false;

	public PistonUnit(TextureAtlas atlas, float baseX, boolean mirror) {
		arm = new PistonArm(atlas, baseX, mirror);
		addActor(arm);
		pistonImage = AtlasImage.fromAtlas(atlas, "piston");
		pistonImage.setX(baseX - 71.5f);
		// Run once at construction so the image starts aligned with the resting tip.
		updateImagePosition();
		addActor(pistonImage);
	}

	public final void stop() {
		arm.stop();
		running = false;
	}

	public final void start(float times) {
		if (!running) {
			arm.start(times);
			running = true;
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		if (running)
			updateImagePosition();
	}

	public final void setSpeed(float times) {
		arm.setSpeed(times);
	}
}
