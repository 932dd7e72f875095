/*
 * On a click, has the Settings screen clear its subset of item check boxes, then writes back the
 * checked state this box reported when the listener ran. This box keeps the value it had at that
 * moment while the other boxes in the subset are cleared. Returns true.
 */
package com.brimero.littlesparrow;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class ToggleCheckPreferenceListener implements Preference.OnPreferenceClickListener
{
    final Settings settings;
    private final CheckBoxPreference checkBoxPreference ;

    ToggleCheckPreferenceListener(Settings settings, CheckBoxPreference checkBox)
    {
        this.settings=settings;
        this.checkBoxPreference = checkBox;
    }

    @Override
    public boolean onPreferenceClick(Preference arg0)
    {
        // Both branches clear first and differ only in the value restored.
        if (checkBoxPreference.isChecked())
        {
            settings.clearItemChecksSubset();
            checkBoxPreference.setChecked(true);
        }
        else
        {
            settings.clearItemChecksSubset();
            checkBoxPreference.setChecked(false);
        }
        return true;
    }
}
