/*
 * Tests CalendarTimeSource in two ways: counting days in its own zone while the JVM default is
 * UTC, and calling format from four threads at once.
 */
package com.vm.time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CalendarTimeSourceTest {
    // Rule: days are counted in the source's own zone, not the machine's.
    @Test
    public void daysAreCountedInTheSourcesZone() {
        TimeZone machine = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            TimeSource early = new CalendarTimeSource();
            // In +13, 00:30 and 23:30 of one day are 11:30 of the day before and 10:30 of the same
            // day in UTC, so counting in the machine's zone would give 1 instead of 0.
            early.setZone(new SimpleZoneInfo(new SimpleTimeZone(13 * 3600000, "+13")));
            early.setHourMinute(0, 30);
            TimeSource late = early.copy();
            late.setHourMinute(23, 30);
            assertEquals(0, early.daysBetween(late));
            late.nextDay();
            assertEquals(1, early.daysBetween(late));
        } finally {
            TimeZone.setDefault(machine);
        }
    }

    // Rule: threads formatting patterns not seen before each get their own text.
    @Test
    public void threadsFormatNewPatternsTogether() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Future<?>> runs = new ArrayList<>();
            for (int t = 0; t < 4; t++) {
                final String thread = "t" + t + "n";
                runs.add(pool.submit((Callable<Void>) () -> {
                    TimeSource time = new CalendarTimeSource();
                    // A pattern of quoted text formats to that text, so each call uses a new
                    // pattern and the result shows whether a thread got another thread's output.
                    for (int i = 0; i < 3000; i++) assertEquals(thread + i, time.format("'" + thread + i + "'"));
                    return null;
                }));
            }
            // get rethrows any assertion failure from a worker wrapped in an ExecutionException,
            // which fails the test.
            for (Future<?> run : runs) run.get();
        } finally {
            pool.shutdown();
        }
    }
}
