/*
 * Handles the frame's red switch: it rescales the frame's steam, using 1 and 0.5 on true and 0.5
 * and 1 on false, then forwards the value to the frame's listener if one is set.
 */
package com.vm.mechanica.actors;

import com.vm.d.graphics.GraphicsUtils;

final class FrameSwitchListener implements ToggleListener {
  final FrameGroup frame;

  FrameSwitchListener(final FrameGroup frame) {
    this.frame = frame;
  }

  @Override
  public final void onToggle(final boolean on) {
    GraphicsUtils.rescaleAndStart(frame.steamEffect, on ? 1f : 0.5f, !on ? 1f : 0.5f);

    if (null != this.frame.switchListener) this.frame.switchListener.onToggle(on);
  }
}
