/*
 * Draws the date dial: a dial image, a hand whose angle follows the month, a year label, a
 * day-of-month label, and a steam effect drawn over them. refreshLabels reads the calendar once at
 * construction and again only when a caller asks, so the display keeps its last refreshed values.
 * The steam effect belongs to this group and is released by dispose.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.vm.d.graphics.GraphicsUtils;
import com.vm.time.AppServices;
import com.vm.time.CalendarTimeSource;
import com.vm.time.TimeSource;

public final class DateDialGroup extends Group implements Disposable {
  private Label dateLabel;
  private Label dayLabel;
  private AtlasImage dialHand;
  private ParticleEffect steamEffect;
  /**
   * Controls only the steam effect; the dial, hand and labels draw regardless.
   */
  private boolean visible = true;

  public DateDialGroup(final TextureAtlas atlas, final TextureAtlas particleAtlas, final BitmapFont labelsFont) {
    final AtlasImage dateDial = AtlasImage.fromAtlas(atlas, "date_dial");
    dateDial.placeAt(2609, 851);
    addActor(dateDial);

    dialHand = AtlasImage.fromAtlas(atlas, "date_dial_hand");
    dialHand.setOriginAt(1, 60);
    dialHand.placeAt(2790, 944);
    dialHand.setScaleY(1.3f);
    addActor(dialHand);

    // Both labels share this style and font and are sized separately with setFontScale.
    final Label.LabelStyle style = new Label.LabelStyle(labelsFont, new Color(0.6156863f, 0.16862746f, 0.023529412f, 1));

    dateLabel = new Label("", style);
    dateLabel.setFontScale(0.6f);
    dateLabel.setPosition(1376, 432);
    addActor(dateLabel);

    dayLabel = new Label("", style);
    dayLabel.setFontScale(0.65f);
    dayLabel.setPosition(1382.5f, 397.5f);
    addActor(dayLabel);

    steamEffect = new ParticleEffect();
    steamEffect.load(Gdx.files.internal("particles/steam_date_dial.p"), particleAtlas);
    steamEffect.setPosition(1301f, 450.5f);
    GraphicsUtils.halveEffect(steamEffect);

    refreshLabels();
  }

  public final void refreshLabels() {
    AppServices.getInstance();

    final TimeSource calendarTime = new CalendarTimeSource();

    dateLabel.setText(String.valueOf(calendarTime.getYear()));
    dayLabel.setText(calendarTime.format("dd"));
    // The hand turns 15.2 degrees per month value, starting from 84. Example: a month value of 5
    // gives 84 - 76 = 8 degrees.
    dialHand.setRotation(84 - 15.2f * calendarTime.getMonth());
  }

  public final void setSteamVisible(final boolean shouldSteam) {
    visible = shouldSteam;
  }

  @Override
  public final void dispose() {
    steamEffect.dispose();
  }

  @Override
  public final void draw(final Batch batch, final float parentAlpha) {
    super.draw(batch, parentAlpha);

    // The effect advances by the frame's delta time only when drawn, so hiding it pauses its
    // particles instead of letting them run on.
    if (visible) steamEffect.draw(batch, Gdx.graphics.getDeltaTime());
  }
}
