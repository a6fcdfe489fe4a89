/*
 * Constants naming the four periods of a day, with dayPeriods listing them night, morning, midday,
 * evening; classes that implement the interface use the names unqualified.
 */
package com.vm.weather;

import com.vm.weather.model.PeriodType;

public interface DayPeriod {
    public static final PeriodType nightPeriod = PeriodType.Night;
    public static final PeriodType morningPeriod = PeriodType.Morning;
    public static final PeriodType middayPeriod = PeriodType.Midday;
    public static final PeriodType eveningPeriod = PeriodType.Evening;
    public static final PeriodType[] dayPeriods =
            new PeriodType[]
            {
                DayPeriod.nightPeriod,
                DayPeriod.morningPeriod,
                DayPeriod.middayPeriod,
                DayPeriod.eveningPeriod
            };
}
