/*
 * Keeps hours, minutes and seconds for a scene2d group and reports changes through onTimeChanged.
 * syncTime loads the fields from a CalendarTimeSource set to the stored zone. Subclasses then feed
 * frame deltas to advance, which counts forward and resyncs after passing 24 hours. setSource
 * replaces the zone and format and resyncs immediately.
 */
package com.vm.d.clock;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.vm.a.TimeZoneOption;
import com.vm.time.AppServices;
import com.vm.time.CalendarTimeSource;
import com.vm.time.SimpleZoneInfo;
import com.vm.time.TimeFormat;
import com.vm.time.TimeSource;
import com.vm.time.ZoneInfo;

public abstract class ClockGroup extends Group {
  private float millis;

  private float seconds;
  private int minutes;
  private int hours;
  private boolean ticked;

  private TimeFormat timeFormat = TimeFormat.H24;

  private boolean running = false;

  private ZoneInfo zone = new SimpleZoneInfo(TimeZoneOption.getInstance().getTimeZone());

  public void syncTime() {
    AppServices.getInstance();
    final TimeSource source = new CalendarTimeSource();
    source.setZone(this.zone);
    final float now = source.getDecimalHour();
    // The source value is split in units of 60: 754.5 gives hours 12, minutes 34 and seconds 60 *
    // 0.5 = 30.
    this.hours = (int) (now / 60);
    this.minutes = (int) (now % 60);
    this.seconds = 60f * (now - (60 * this.hours + this.minutes));
    this.millis = 60f * now - (int) this.seconds;
    this.millis *= 1000f;

    onTimeChanged(this.hours, this.minutes, timeFormat);
  }

  protected final void advance(float delta) {
    this.ticked = false;

    if (this.running) {
      this.millis += delta * 1000;
      if (this.millis >= 1000f) {
        this.millis %= 1000f;
        this.ticked = true;
      }
    }

    // Seconds advance on every call whether or not running is set, so 59.5 seconds plus a delta of
    // 1.0 gives 60.5, which adds one minute and leaves 0.5.
    this.seconds += delta;
    if (this.seconds >= 60) {
      this.minutes += this.seconds / 60;
      this.seconds %= 60;

      if (this.minutes >= 60) {
        this.hours += this.minutes / 60;
        this.minutes %= 60;

        // Past midnight the fields are reloaded from the source. That sync reports the time
        // itself, and the tick below then reports it again.
        if (this.hours >= 24) {
          this.hours %= 24;
          syncTime();
        }
      }
      this.ticked = true;
    }
    if (this.ticked) {
      onTimeChanged(this.hours, this.minutes, timeFormat);
    }
  }

  protected abstract void onTimeChanged(int hour, int minute, TimeFormat format);

  public final void setSource(ZoneInfo zone, TimeFormat format) {
    this.zone = zone;
    this.timeFormat = format;
    syncTime();
  }
}
