/*
 * Base for glare overlays: images added with addGlare draw through one shader program, with a hue
 * uniform set on every draw. The group ignores touch input, so glare never blocks clicks on what
 * lies below it.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GlareGroup extends Group {
  private ShaderProgram shader;
  /**
   * Starts at -1 until setHue is called; the value is sent to the shader on every draw.
   */
  private float hue = -1f;

  public GlareGroup(final ShaderProgram shaderProgram) {
    this.shader = shaderProgram;

    this.setTouchable(Touchable.disabled);
  }

  public final AtlasImage addGlare(final TextureAtlas atlas, final String region, final float x, final float y) {
    final AtlasImage glare = AtlasImage.fromAtlas(atlas, region);
    glare.placeAt(x, y);
    addActor(glare);

    return glare;
  }

  public final void setHue(final float value) {
    this.hue = value;
  }

  @Override
  public void draw(final Batch batch, final float parentAlpha) {
    batch.setShader(this.shader);

    // Set after setShader so the value goes to the program the batch is now using.
    this.shader.setUniformf("hue", this.hue);

    super.draw(batch, parentAlpha);

    // Resets to the batch's default shader, not to whatever shader was active before this group
    // drew.
    batch.setShader(null);
  }
}
