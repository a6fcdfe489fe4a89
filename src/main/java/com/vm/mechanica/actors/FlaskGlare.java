/*
 * Glare overlay with four regions, for the flask parts and the pistons, each at a fixed position
 * and drawn through GlareGroup's shader.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class FlaskGlare extends GlareGroup {
  public FlaskGlare(final TextureAtlas cogWheels, final ShaderProgram shaderProgram) {
    super(shaderProgram);

    addGlare(cogWheels, "glare_flask_top", 284, 695);
    addGlare(cogWheels, "glare_flask_middle", 284, 976);
    addGlare(cogWheels, "glare_flask_bottom", 389, 1315);
    addGlare(cogWheels, "glare_pistons", 1740, 668);
  }
}
