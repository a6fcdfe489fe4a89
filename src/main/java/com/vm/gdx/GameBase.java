/*
 * Base libGDX listener that fits a fixed 1500x960 world into a FillViewport, hands it to a stage
 * made by the subclass, routes input to that stage and forwards each frame's delta to it. On
 * resize it works out how much of the world width shows on screen. When scrolling is enabled, it
 * moves the camera across the hidden width by a scroll fraction, where 0 shows the left edge and 1
 * the right edge; otherwise the camera stays centred.
 */
package com.vm.gdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.core.AppLog;

public abstract class GameBase implements ApplicationListener {

	private GameStage stage;
	private boolean scrollEnabled = false;
	private float scrollPosition = 0;
	/**
	 * Visible world width once the world height fills the screen. It is set in resize, so it is 0
	 * until the first resize.
	 */
	private float scaledWidth;
	private float worldWidth = 1500;
	private float worldHeight = 960;
	private float aspectRatio = worldWidth / worldHeight;
	
	/**
	 * Example: a 1080x1920 screen gives scaledWidth = 960*1080/1920 = 540. At scroll 0.5 the
	 * camera x is (1500-540)*0.5 + 540*0.5 = 480 + 270 = 750, the world centre.
	 */
	private void updateCamera() {
		if (scrollEnabled) {
			final float scrollPx = (worldWidth - scaledWidth) * scrollPosition;
			final float offset = scrollPx + scaledWidth * 0.5f;
			stage.getCamera().position.set(offset, worldHeight * 0.5f, 0);
		} else {
			stage.getCamera().position.set(worldWidth * 0.5f, worldHeight * 0.5f, 0);
		}
	}
	
	protected final GameStage getStage() {
		return stage;
	}
	
	protected abstract GameStage createStage(Viewport viewport);
	
	/**
	 * The position may arrive before create. It is stored and applied on the next resize once the
	 * stage exists.
	 */
	public final void setScroll(final float position) {
		this.scrollPosition = position;
		if (stage != null)
			updateCamera();
	}
	
	protected final void enableScrolling() {
		scrollEnabled = true;
	}
	
	@Override
	public void create() {		
		final Viewport viewport = new FillViewport(worldWidth, worldHeight);
		stage = createStage(viewport);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void dispose() {
		AppLog.info("GdxWallpaper", "dispose");
		stage.dispose();
	}

	@Override
	public void pause() {
		AppLog.info("GdxWallpaper", "pause");
	}

	@Override
	public void render() {
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}
	
	
	@Override
	public void resize(final int width, final int height) {
		AppLog.info("GdxWallpaper", "resize: " + width + ", " + height);
		// A screen narrower than 1500/960 = 1.5625 crops the world sideways, so only part of the
		// width shows. A wider screen shows the full width, leaving scrollPx at 0.
		float deviceAspectRatio = (float)width / (float)height;
		if (deviceAspectRatio < aspectRatio) {
			scaledWidth = worldHeight * (float)width / height;
		} else {
			scaledWidth = worldWidth;
		}
		stage.getViewport().update(width, height);
		updateCamera();
	}

	@Override
	public void resume() {
		AppLog.info("GdxWallpaper", "resume");
		// On resume, the stage re-normalises the rotation of its root.
		stage.layoutRoot();
	}

}
