/*
 * On a preference click, asks the Settings screen to clear its theme check boxes. It does not set
 * Settings.theme or apply anything, and it returns true.
 */
package com.brimero.littlesparrow;

import android.preference.Preference;

    class ResetClickListener implements Preference.OnPreferenceClickListener
    {
        final Settings settings;

        ResetClickListener(Settings settings)
        {
            this.settings=settings;
        }

        @Override
        public boolean onPreferenceClick(Preference arg0)
        {
            settings.clearThemeChecks();
            return true;
        }
    }
