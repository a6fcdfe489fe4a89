/*
 * Settings view that inflates a layout holding a time-zone spinner, gives the spinner a
 * TimeZoneAdapter and maps between spinner positions and TimeZoneOption values. The constructor
 * selects TimeZoneOption.getInstance() at start, and the clock dialogs then read and write the
 * selection through getSelectedValue and setSelectedValue.
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.vm.a.TimeZoneOption;
import com.vm.mechanica.Layouts;
import com.vm.mechanica.ViewIds;

public class ClockSettingsChooser extends LinearLayout {
  /**
   * Looks the spinner up again on each call; the cast holds because the constructor installs a
   * TimeZoneAdapter.
   */
  private TimeZoneAdapter getSpinnerAdapter() {
    return (TimeZoneAdapter)((Spinner)this.findViewById(ViewIds.timeZoneSpinner)).getAdapter();
  }

  public ClockSettingsChooser(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(Layouts.clockSettingsChooser, this);
    ((Spinner)this.findViewById(ViewIds.timeZoneSpinner)).setAdapter(new TimeZoneAdapter(context));
    this.setSelectedValue(TimeZoneOption.getInstance());
  }

  /**
   * Returns the adapter item at the spinner's current position.
   */
  public final TimeZoneOption getSelectedValue() {
    int position = ((Spinner)this.findViewById(ViewIds.timeZoneSpinner)).getSelectedItemPosition();
    return (TimeZoneOption)this.getSpinnerAdapter().getItem(position);
  }

  /**
   * The default option always maps to position 0. Any other value is found by a linear search
   * using equals, and the first match wins; if nothing matches, the previous selection stays.
   */
  public final void setSelectedValue(TimeZoneOption value) {
    Spinner list = (Spinner)this.findViewById(ViewIds.timeZoneSpinner);
    if(value.isDefault()) {
      list.setSelection(0);
    } else {
      TimeZoneAdapter adapter = this.getSpinnerAdapter();
      int i = 0;

      for(int count = adapter.getCount(); i < count; ++i) {
        if(((TimeZoneOption)adapter.getItem(i)).equals(value)) {
          list.setSelection(i);
          break;
        }
      }
    }

  }
}
