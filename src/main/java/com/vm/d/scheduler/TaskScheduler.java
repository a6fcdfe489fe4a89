/*
 * Keeps scheduled tasks keyed by name, replacing or removing them on events and polling them all
 * against one shared timestamp.
 */
package com.vm.d.scheduler;

import com.badlogic.gdx.utils.Array;
import com.vm.events.EventSink;
import com.vm.core.AppLog;

import java.io.Serializable;
import java.util.Iterator;

public final class TaskScheduler implements EventSink {
  private Array<ScheduledTask> tasks = new Array<ScheduledTask>(false, 8);

  public final void clearAll() {
    this.tasks.clear();
    AppLog.info("OnResumeScheduler", "stopped all tasks");
  }

  @Override
  public final void onEvent(String taskName) {
    // Removes every task with this key, not just the first.
    Iterator<ScheduledTask> it = this.tasks.iterator();
    while (it.hasNext()) {
      if (taskName.equals(it.next().getKey())) {
        AppLog.info("OnResumeScheduler", "unschedule " + taskName);
        it.remove();
      }
    }
  }

  @Override
  public final void onEvent(String taskName, Serializable event) {
    // Any task with the same key is dropped first. The new one is checked right away, which
    // dispatches it at once because its last run starts at 0.
    onEvent(taskName);

    ScheduledTask task = new ScheduledTask(taskName, event);
    this.tasks.add(task);
    AppLog.info("OnResumeScheduler", "scheduled " + taskName);
    task.checkDue(System.currentTimeMillis());
  }

  public final void checkAll() {
    long now = System.currentTimeMillis();
    for (ScheduledTask st : this.tasks) {
      st.checkDue(now);
    }
  }
}
