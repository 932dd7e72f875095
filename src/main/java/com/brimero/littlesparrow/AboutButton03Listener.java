/*
 * Click listener that opens this app's own store page, started from the settings screen of its
 * AboutMenuListener.
 */
package com.brimero.littlesparrow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of this wallpaper, where the user leaves an opinion.
 */
class AboutButton03Listener implements View.OnClickListener
{
    final AboutMenuListener aboutMenu;

    AboutButton03Listener(AboutMenuListener aboutMenu)
    {
        this.aboutMenu = aboutMenu;
    }

    @Override
    public void onClick(View arg0)
    {
        Settings settings = aboutMenu.settings;
        // The id is the package name unchanged, unlike the other two about buttons.
        settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName())));
    }
}
