/*
 * A scene2d Image built from an atlas region through GraphicsUtils.loadDrawable, with helpers that
 * turn layout coordinates into actor positions. Those coordinates are given in doubled units with
 * y counted down from a top edge at 960. placeAt positions by the top-left corner, while
 * placeCentered and centerOn position by the centre. replaceTexture swaps the drawable but keeps
 * the image centred where it was, and it relies on applyDrawable resizing first so that centring
 * reads the new size.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.vm.d.graphics.GraphicsUtils;

public class AtlasImage extends Image {

	protected AtlasImage(Drawable drawable) {
		super(drawable);
	}

	public static AtlasImage empty() {
		return new AtlasImage(null);
	}

	public static AtlasImage fromAtlas(TextureAtlas atlas, String name) {
		return fromAtlasFlipped(atlas, name, false);
	}

	public static AtlasImage fromAtlasFlipped(TextureAtlas atlas, String name, boolean flip) {
		return new AtlasImage(GraphicsUtils.loadDrawable(atlas, name, -1, flip));
	}

	/**
	 * Reads the current width, height and scale, so the size must already match the drawable
	 * before this runs.
	 */
	private void centerOn(float x, float y) {
		setPosition(x - 0.5f * (getWidth() * getScaleX()), y - 0.5f * (getHeight() * getScaleY()));
	}

	/**
	 * Takes coordinates in doubled units with y measured down from the top, halves them and flips
	 * y about 960, while offsetting for scale around the origin. Example: 741 gives x=370.5 at
	 * scale 1.
	 */
	public final void placeAt(float x, float y) {
		// Subtracting the height makes y address the image's top edge, and the scale terms keep
		// the unscaled top-left corner in place when the image is scaled about its origin.
		setPosition(0.5f * x - getOriginX() * (1.0f - getScaleX()),
				960.0f - 0.5f * y - getHeight() + (getHeight() - getOriginY()) * (1.0f - getScaleY()));
	}

	/**
	 * Resizing to the new preferred size keeps later centring correct; any pending layout runs at
	 * once so the size is settled before the caller reads it.
	 */
	public final void applyDrawable(Drawable drawable) {
		super.setDrawable(drawable);
		setSize(getPrefWidth(), getPrefHeight());
		if (needsLayout())
			layout();
	}

	public final void placeCentered(float x, float y) {
		// Without a drawable there is nothing to centre, so the converted point becomes the corner
		// directly.
		if (getDrawable() != null)
			centerOn(0.5f * x, 960.0f - 0.5f * y);
		else
			setPosition(0.5f * x, 960.0f - 0.5f * y);
	}

	public final void replaceTexture(TextureAtlas atlas, String name) {
		float px;
		float py;

		// With no drawable the current position is kept as the anchor; otherwise the scaled centre
		// is kept, e.g. x=100, width 40, scale 1 keeps 120 as the centre.
		if (getDrawable() == null) {
			px = getX();
			py = getY();
		} else {
			px = getX() + 0.5f * (getWidth() * getScaleX());
			py = getY() + 0.5f * (getHeight() * getScaleY());
		}

		applyDrawable(GraphicsUtils.loadDrawable(atlas, name, -1, false));
		centerOn(px, py);
	}

	public final void setOriginAt(float x, float y) {
		// The y value counts down from the image top; e.g. y=386 on height 250 gives an origin y
		// of 250-193=57.
		setOrigin(0.5f * x, getHeight() - 0.5f * y);
	}

}
