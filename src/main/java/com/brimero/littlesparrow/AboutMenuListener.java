/*
 * Opens an About dialog when a settings preference is clicked. It builds a cancelable dialog on
 * the Settings activity and stretches the dialog's window to full width. It then shows the app
 * version and gives each of three image buttons its own listener, built with this listener.
 */
package com.brimero.littlesparrow;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

class AboutMenuListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	AboutMenuListener(Settings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceClick(Preference preference) {
				final Dialog dialog = new Dialog(settings);
				dialog.setContentView(R.layout.about);
				dialog.setTitle("About");
				dialog.setCancelable(true);
				
				// These attributes are read from and written to the dialog's window.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
				// The width changes only after the edited attributes are set back on the window.
				params.width = WindowManager.LayoutParams.FILL_PARENT;
				dialog.getWindow().setAttributes(params);
				
				TextView appVersion = (TextView)dialog.findViewById(R.id.appVersion);
				appVersion.setText("app version "+LiveWallpaper.versionName);
				
				ImageButton leaveOpinion = (ImageButton)dialog.findViewById(R.id.ImageButton03);
				leaveOpinion.setOnClickListener(new AboutButton03Listener(this));

				ImageButton moreFreeWallpapers = (ImageButton)dialog.findViewById(R.id.ImageButton02);
				moreFreeWallpapers.setOnClickListener(new AboutButton02Listener(this));

				ImageButton fullVersion = (ImageButton)dialog.findViewById(R.id.ImageButton01);
				fullVersion.setOnClickListener(new AboutButton01Listener(this));
								
				dialog.show();
		// Returning true marks the preference click as handled.
		return true;
	}
}
