/*
 * Glare overlay for the date dial: one region from the given atlas, drawn through the shader
 * handled by GlareGroup.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class DateDialGlare extends GlareGroup {
  public DateDialGlare(final TextureAtlas atlas, final ShaderProgram shaderProgram) {
    super(shaderProgram);

    addGlare(atlas, "glare_date_dial", 2737, 851);
  }
}
