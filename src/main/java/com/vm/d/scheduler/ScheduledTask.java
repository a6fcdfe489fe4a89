/*
 * Dispatches one keyed payload through the EventBus once per interval when it is checked.
 */
package com.vm.d.scheduler;

import com.vm.events.EventBus;
import com.vm.events.Subscription;
import com.vm.core.AppLog;

import java.io.Serializable;

public final class ScheduledTask {
  private String key;
  private Serializable payload;
  private long lastRunMillis = 0;
  private int intervalSeconds;

  public ScheduledTask(String key, Serializable payload) {
    this.key = key;
    this.payload = payload;
    this.intervalSeconds = 30 * 60;
  }

  public final String getKey() {
    return this.key;
  }

  public final void checkDue(long now) {
    // The interval is 1800 seconds and elapsed time is truncated to whole seconds, so a dispatch
    // needs at least 1801 seconds. Because lastRunMillis starts at 0, the first check against the
    // current time is due at once, and a null subscription leaves the task due for the next check.
    if (Math.abs(now - this.lastRunMillis) / 1000 > this.intervalSeconds) {
      Subscription s = EventBus.getInstance().dispatch(this.key, this.payload);
      if (s != null) {
        this.lastRunMillis = now;
        s.cancel();
      }
    }
    else {
      final long secondsPassed = Math.abs(now - this.lastRunMillis) / 1000;
      AppLog.info("OnResumeScheduler", "time to " + this.key + ": " + (this.intervalSeconds - secondsPassed)
          + " seconds");
    }
  }
}
