/*
 * On a preference click, builds and shows a cancelable dialog from the settings-shortcut layout,
 * widened to fill its parent. Its check box is first set from Settings.settingsShortcut and then
 * given a ShortcutCheckBoxListener. The box therefore opens showing the stored flag, and each
 * click writes the new state back to it.
 */
package com.brimero.littlesparrow;

import android.app.Dialog;
import android.preference.Preference;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

    class ShortcutInfoDialogListener implements Preference.OnPreferenceClickListener
    {
        final Settings settings;
        ShortcutInfoDialogListener(Settings settings)
        {
            this.settings=settings;
        }

        @Override
        public boolean onPreferenceClick(Preference arg0)
        {
            // The Settings screen is passed in as the dialog's Context.
            Dialog dialog = new Dialog(settings);
            dialog.setContentView(R.layout.layout_settings_shortcut);
            dialog.setTitle("Info about settings shortcut");
            dialog.setCancelable(true);
            // The window attributes are copied, given a full-width value and written back, so the
            // width applies when the dialog is shown.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
            dialog.getWindow().setAttributes(layoutParams);

            final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox012);
            // Seeded before the listener is attached, so setting the initial state does not go
            // through it.
            checkBox.setChecked(Settings.settingsShortcut);
            checkBox.setOnClickListener(new ShortcutCheckBoxListener(this, checkBox));

            dialog.show();
            return true;
        }
    }
