/*
 * Clears the item check boxes through Settings, then sets this listener's box back to the checked
 * state it showed when the click reached the listener. The result is that at most this box stays
 * checked among those the clear handles.
 */
package com.brimero.littlesparrow;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class ToggleOptionListener implements Preference.OnPreferenceClickListener
    {
        final Settings settings;
        private final CheckBoxPreference checkBoxPreference ;

        ToggleOptionListener(Settings settings, CheckBoxPreference checkBox)
        {
            this.settings=settings;
            this.checkBoxPreference = checkBox;
        }

        @Override
        public boolean onPreferenceClick(Preference arg0)
        {
            // Each branch restores the value just read, after the clear.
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
