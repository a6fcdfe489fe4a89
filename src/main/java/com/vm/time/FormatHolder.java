/*
 * Pool whose create makes a new SimpleDateFormat for one pattern and locale. This lets
 * CalendarTimeSource reuse formatters, which the JDK does not make thread-safe, one user at a
 * time.
 */
package com.vm.time;

import com.vm.core.ObjectPool;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class FormatHolder extends ObjectPool {

    final CalendarTimeSource owner;

    private final String formatStr;
    private final Locale locale;

    FormatHolder(CalendarTimeSource owner, String formatStr, Locale locale) {
        super();
        this.owner = owner;

        this.formatStr = formatStr;
        this.locale = locale;
    }

    @Override
    protected final Object create() {
        return new SimpleDateFormat(this.formatStr, this.locale);
    }
}
