/*
 * Glare overlay with four regions, for the flask parts and the pistons, each at a fixed position
 * and drawn through GlareGroup's shader.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class FlaskGlare extends GlareGroup {
  public FlaskGlare(final TextureAtlas atlas, final ShaderProgram shaderProgram) {
    super(shaderProgram);

    addGlare(atlas, "glare_flask_top", 284, 695);
    addGlare(atlas, "glare_flask_middle", 284, 976);
    addGlare(atlas, "glare_flask_bottom", 389, 1315);
    addGlare(atlas, "glare_pistons", 1740, 668);
  }
}
