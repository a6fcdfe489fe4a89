/*
 * An atlas image that turns 180° about its centre on each accepted toggle and reports the new
 * state to an optional ToggleListener. Both touch and direct toggle() calls are ignored until
 * enableClick has run.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ToggleImage extends AtlasImage {
	
	private boolean open;
	private boolean clickable;
	private ToggleListener listener;
	
	private ToggleImage(Drawable drawable) {
		super(drawable);
		open = true;
		clickable = false;
		// A centred origin makes rotateBy flip the image in place.
		setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
	}

	public static ToggleImage create(TextureAtlas atlas, String region) {
		final AtlasRegion ar = atlas.findRegion(region);
		// Rotated atlas regions go through createSprite and a SpriteDrawable so they display
		// upright; plain regions use TextureRegionDrawable.
		return !ar.rotate
				? new ToggleImage(new TextureRegionDrawable(ar))
				: new ToggleImage(new SpriteDrawable(atlas.createSprite(region)));
	}

	public final void setListener(ToggleListener listener) {
		this.listener = listener;
	}
	
	public final void enableClick() {
		// The guard keeps repeated calls from adding a second touch listener.
		if(!clickable) {
			clickable = true;
			addListener(new ToggleTouchListener(this));
		}
	}
	
	public final void toggle() {
		if(clickable) {
			rotateBy(180.0f);
			open = !open;
			if(listener != null)
				listener.onToggle(!open);
		}
	}
}
