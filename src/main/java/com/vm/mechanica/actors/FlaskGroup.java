/*
 * Stacks the flask's top, middle and bottom images from one atlas at fixed positions; it does
 * nothing beyond drawing them in that order.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class FlaskGroup extends Group {
  public FlaskGroup(final TextureAtlas atlas) {
    final AtlasImage flaskTop = AtlasImage.fromAtlas(atlas, "flask_top");
    flaskTop.placeAt(284, 562);
    addActor(flaskTop);

    final AtlasImage flaskMiddle = AtlasImage.fromAtlas(atlas, "flask_middle");
    flaskMiddle.placeAt(284, 976);
    addActor(flaskMiddle);

    final AtlasImage flaskBottom = AtlasImage.fromAtlas(atlas, "flask_bottom");
    flaskBottom.placeAt(389, 1315);
    addActor(flaskBottom);
  }
}
