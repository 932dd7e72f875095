/*
 * On a preference click, shows a cancelable information dialog built from the sound-volume layout,
 * widened to fill its parent, with the Settings screen as its context. It attaches no listeners,
 * changes no settings and returns true.
 */
package com.brimero.littlesparrow;

import android.app.Dialog;
import android.preference.Preference;
import android.view.ViewGroup;
import android.view.WindowManager;

     class SoundVolumeInfoDialogListener implements Preference.OnPreferenceClickListener
    {
        final Settings settings;
        SoundVolumeInfoDialogListener(Settings settings) {
            this.settings=settings;
        }

        @Override
        public boolean onPreferenceClick(Preference arg0) {
            Dialog dialog = new Dialog(settings);
            dialog.setContentView(R.layout.layout_sound_volume_info);
            dialog.setTitle("Sound volume");
            dialog.setCancelable(true);
            // The attributes are edited and set back before show, so the dialog opens at full
            // width.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
            return true;
        }
    }
