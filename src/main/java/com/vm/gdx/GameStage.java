/*
 * Scene2d stage that routes long frame deltas to the default act step and re-normalises its root
 * rotation on request. On dispose it first disposes each top-level actor that is Disposable, then
 * calls the subclass hook, then disposes the stage itself.
 */
package com.vm.gdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.d.graphics.GraphicsUtils;

public class GameStage extends Stage {

	private float timeScale = 1.0f;
	
	public GameStage(final Viewport viewport) {
		super(viewport);
		timeScale = 0.5f;
	}
	
	protected void onDispose() {
		
	} 	
	
	@Override
	public void act(final float delta) {
		// a delta of a second or more falls back to the stage's default step
		if (delta < 1) {
			super.act(delta);
		} else {
			super.act();
		}
	}
	
	public void layoutRoot() {
		GraphicsUtils.normalizeRotation(getRoot());
	}
		
	@Override
	public final void dispose() {
		for (final Actor actor : getActors()) {
			if (actor instanceof Disposable) {
				((Disposable) actor).dispose();
			}
		}
		// Subclass cleanup runs before super.dispose, while the stage's own resources still exist.
		onDispose();
		super.dispose();
	}

}
