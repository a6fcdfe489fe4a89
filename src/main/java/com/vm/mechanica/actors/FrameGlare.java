/*
 * Glare overlay for the frame: six regions at fixed positions. Drawing and the hue uniform come
 * from GlareGroup; this class only fills it with images.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class FrameGlare extends GlareGroup {
  public FrameGlare(final TextureAtlas atlas, final ShaderProgram shaderProgram) {
    super(shaderProgram);

    addGlare(atlas, "glare_top", 0, 84);
    addGlare(atlas, "glare_left", 95, 770);
    addGlare(atlas, "glare_left_bottom", 244, 1466);
    addGlare(atlas, "glare_right_bottom", 1868, 1516);
    addGlare(atlas, "glare_right_middle", 2713, 1310);
    addGlare(atlas, "glare_right_top", 2772, 835);
  }
}
