/*
 * Copies the dialog check box's current state into the static Settings.settingsShortcut on every
 * click, true when checked. ShortcutInfoDialogListener creates one per dialog after seeding the
 * box from that same flag.
 */
package com.brimero.littlesparrow;

import android.view.View;
import android.widget.CheckBox;

     class ShortcutCheckBoxListener implements View.OnClickListener
    {
        final ShortcutInfoDialogListener shortcutListener;

        private final CheckBox checkBox ;

        ShortcutCheckBoxListener(ShortcutInfoDialogListener shortcutListener, CheckBox checkBox)
        {
            this.shortcutListener = shortcutListener;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View arg0)
        {
            if (checkBox.isChecked())
            {
                Settings.settingsShortcut=true;
            }
            else
            {
                Settings.settingsShortcut=false;
            }
        }
    }
