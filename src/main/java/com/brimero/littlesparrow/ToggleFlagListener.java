/*
 * Makes this check box keep its state while the rest are cleared. The state is read first,
 * Settings.clearItemChecksSubset is called, and then this box is set back to the read value,
 * checked or unchecked. The click is consumed by returning true.
 */
package com.brimero.littlesparrow;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

   class ToggleFlagListener implements Preference.OnPreferenceClickListener
    {
        final Settings settings;
        private final CheckBoxPreference checkBoxPreference ;

        ToggleFlagListener(Settings settings, CheckBoxPreference checkBox)
        {
            this.settings=settings;
            this.checkBoxPreference = checkBox;
        }

        @Override
        public boolean onPreferenceClick(Preference arg0)
        {
            // Reading the state before the clear keeps the value the box had when the listener
            // ran.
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
