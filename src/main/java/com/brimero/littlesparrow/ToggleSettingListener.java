/*
 * Reads this box's checked state, asks Settings to clear its item check boxes, then writes the
 * read state back to this box. Other boxes reset while this one keeps its value, and the click
 * counts as handled.
 */
package com.brimero.littlesparrow;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class ToggleSettingListener implements Preference.OnPreferenceClickListener
{
    final Settings settings;
    private final CheckBoxPreference checkBoxPreference ;

    ToggleSettingListener(Settings settings, CheckBoxPreference checkBox)
    {
        this.settings=settings;
        this.checkBoxPreference = checkBox;
    }

    @Override
    public boolean onPreferenceClick(Preference arg0)
    {
        // The read happens before clearItemChecksSubset, so the restored value is the pre-clear
        // one.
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
