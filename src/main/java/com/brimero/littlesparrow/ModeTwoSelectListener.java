/*
 * Theme option 2: writes 2 to the static Settings.theme, clears the theme checks, marks this
 * listener's own box checked and calls applyTheme. The click is reported as handled by returning
 * true.
 */
package com.brimero.littlesparrow;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

    class ModeTwoSelectListener implements Preference.OnPreferenceClickListener
    {
        final Settings settings;
        private final CheckBoxPreference checkBoxPreference ;

        ModeTwoSelectListener(Settings settings, CheckBoxPreference checkBox)
        {
            this.settings=settings;
            this.checkBoxPreference = checkBox;
        }

        @Override
        public boolean onPreferenceClick(Preference arg0)
        {
            Settings.theme = 2;
            settings.clearThemeChecks();
            // The order matters: checking before clearThemeChecks would let the clear remove this
            // check.
            checkBoxPreference.setChecked(true);
            settings.applyTheme();
            return true;
        }
    }
