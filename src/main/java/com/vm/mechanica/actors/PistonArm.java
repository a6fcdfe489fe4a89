/*
 * A gear and connecting rod in one group that turns forever around (axisX, 326.5) through a
 * RotateByAction. Each frame while spinning, act counter-rotates the rod so it leans by only the
 * crank-driven angle, then updates tip to the rod end in stage coordinates. PistonUnit reads that
 * tip through getTip. The speed factor times gives one turn every 1/times seconds, and mirror
 * picks the turning direction.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;

public final class PistonArm extends Group {

	private final AtlasImage rod;
	private Vector2 rodEnd;
	private Vector2 tip;

	private float rodLength;
	private float pivotOffset;
	private float direction;
	private float baseAngle;

	private float cosine;
	private float rodAngle;

	private boolean spinning = false;
	private RotateByAction spin;
	private RepeatAction spinLoop;

	private void updateTipPosition() {
		// A single Vector2 is reused, so anything holding the result of getTip sees it change in
		// place.
		tip.set(rodEnd);
		rod.localToStageCoordinates(tip);
	}

	private void startSpin(float times) {
		// Example: times 0.4 gives a full 360° turn every 2.5 s; mirrored arms turn by -360°.
		spin = Actions.rotateBy(360.0f * direction, 1.0f / times);
		spinLoop = Actions.forever(spin);
		addAction(spinLoop);
	}

	public PistonArm(TextureAtlas atlas, float axisX, boolean mirror) {
		tip = new Vector2();

		direction = mirror ? -1.0f : 1.0f;
		baseAngle = mirror ? 90.0f : -90.0f;

		setOrigin(axisX, 326.5f);

		final AtlasImage gear = AtlasImage.fromAtlas(atlas, "piston_gear");
		gear.setPosition(axisX - 0.5f * gear.getWidth(), 326.5f - 0.5f * gear.getHeight());
		addActor(gear);

		rod = AtlasImage.fromAtlas(atlas, "piston_rod");
		rod.setOriginAt(61, 386);

		final float originY = rod.getOriginY();
		// rodLength runs from the rod origin to its top, and pivotOffset is the origin height plus
		// 9. act needs pivotOffset no larger than rodLength, or the acos input leaves [-1,1] and
		// gives NaN.
		rodLength = rod.getHeight() - originY;
		pivotOffset = 9.0f + originY;

		rodEnd = new Vector2(31.0f, rod.getHeight() - 1.5f);
		rod.setPosition(axisX - 0.5f * rod.getWidth(), mirror ? 335.5f
				: (326.5f - pivotOffset - originY));
		addActor(rod);

		updateTipPosition();
	}

	public final Vector2 getTip() {
		return tip;
	}

	public final void start(float times) {
		if (!spinning) {
			// Drops any earlier loop before adding a new one, so only one rotation action runs at
			// a time.
			if (spinLoop != null)
				removeAction(spinLoop);
			startSpin(times);
			spinning = true;
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		if (spinning) {
			// keep the rod attached to the rotating crank
			cosine = -1.0f * direction * MathUtils.cosDeg(baseAngle + getRotation() * direction) * pivotOffset;
			rodAngle = 90.0f - (float) Math.acos(cosine / rodLength) * MathUtils.radiansToDegrees;
			rod.setRotation(-getRotation() - rodAngle);

			updateTipPosition();
		}
	}

	public final void stop() {
		// Stopping keeps the current rotation, so a restart continues from that angle.
		if (spinLoop != null)
			removeAction(spinLoop);
		spinning = false;
	}

	public final void setSpeed(float times) {
		// Ignored while stopped. Otherwise the loop restarts from the current angle with the new
		// turn time.
		if (spinning) {
			removeAction(spinLoop);
			startSpin(times);
		}
	}
}
