/*
 * A steam engine group made of two mirrored piston units, a cylinder image, two steam particle
 * effects and a button that cycles the speed. level indexes LEVELS and starts at 2. start runs
 * once and passes the current factor to the steam effects and, if enabled, to the pistons.
 * decreaseLevel and the pistons share that factor, and steam is drawn only while running and
 * visible.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Disposable;
import com.vm.d.graphics.GraphicsUtils;

public final class SteamMachine extends Group implements Disposable {

	/**
	 * Speed factors; decreaseLevel walks the index 2→1→0→2, so the speed goes 0.4→0.7→1.0→0.4.
	 */
	private static final float LEVELS[] = { 1.0f, 0.7f, 0.4f };

	private PistonUnit leftPiston;
	private PistonUnit rightPiston;

	private ParticleEffect leftSteam;
	private ParticleEffect rightSteam;

	private int level;
	private boolean running;
	private boolean steamVisible;
	private Button button;

	private boolean pistonsEnabled;

	public final void start() {
		if (!running) {
			running = true;
			float speed = LEVELS[level];
			// The new factor is passed with the previous one, which is 1.0 on the first start.
			GraphicsUtils.rescaleAndStart(leftSteam, speed, 1.0f);
			GraphicsUtils.rescaleAndStart(rightSteam, speed, 1.0f);

			if (pistonsEnabled) {
				leftPiston.start(speed);
				rightPiston.start(speed);
			}
		}
	}

	public final void setSteamVisible(boolean visible) {
		steamVisible = visible;
	}
	
	public final void decreaseLevel() {
		if (running) {
			float prev = LEVELS[level];
			// Adding the length before the modulo keeps the index non-negative; e.g. level 0 gives
			// (0+2)%3=2.
			level = (level + LEVELS.length - 1) % LEVELS.length;
			float now = LEVELS[level];

			GraphicsUtils.rescaleAndStart(leftSteam, now, prev);
			GraphicsUtils.rescaleAndStart(rightSteam, now, prev);

			// setSpeed only affects arms that are spinning, so disabled pistons stay still.
			leftPiston.setSpeed(now);
			rightPiston.setSpeed(now);
		}
	}

	public final void setPistonsEnabled(boolean enabled) {
		if (pistonsEnabled != enabled) {
			pistonsEnabled = enabled;
			// Enabling starts the pistons at the current level even if start has not been called
			// yet.
			if (pistonsEnabled) {
				leftPiston.start(LEVELS[level]);
				rightPiston.start(LEVELS[level]);
			} else {
				leftPiston.stop();
				rightPiston.stop();
			}
		}
	}

	public SteamMachine(TextureAtlas atlas) {
		level = 2;
		running = false;
		steamVisible = true;
		pistonsEnabled = true;

		leftPiston = new PistonUnit(atlas, 1067.0f, true);
		addActor(leftPiston);

		rightPiston = new PistonUnit(atlas, 1232.5f, false);
		addActor(rightPiston);

		final AtlasImage cylinders = AtlasImage.fromAtlas(atlas, "pistons_cylinders");
		cylinders.placeAt(1740, 668);
		addActor(cylinders);

		leftSteam = new ParticleEffect();
		leftSteam.load(Gdx.files.internal("particles/steam1.p"), atlas);
		leftSteam.setPosition(876.0f, 570.0f);

		rightSteam = new ParticleEffect();
		rightSteam.load(Gdx.files.internal("particles/steam2.p"), atlas);
		rightSteam.setPosition(901.0f, 539.0f);

		button = new Button(
				GraphicsUtils.loadDrawable(atlas, "button", 0, false),
				GraphicsUtils.loadDrawable(atlas, "button", 1, false));

		// Offsets by the height so the button's top edge sits at y 750.
		button.setPosition(1341.0f, 750.0f - button.getHeight());
		button.addListener(new SteamButtonListener(this));
		addActor(button);
	}

	@Override
	public final void dispose() {
		leftSteam.dispose();
		rightSteam.dispose();
	}

	@Override
	public final void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);

		// Skipping draw also stops the steam effects from advancing while they are hidden.
		if (running && steamVisible) {
			leftSteam.draw(batch, Gdx.graphics.getDeltaTime());
			rightSteam.draw(batch, Gdx.graphics.getDeltaTime());
		}
	}

}
