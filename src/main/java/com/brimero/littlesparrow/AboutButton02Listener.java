/*
 * Click listener that opens a store search, started from the settings screen held by its
 * AboutMenuListener.
 */
package com.brimero.littlesparrow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of more wallpapers: a search for the packages under this one's publisher prefix.
 */
class AboutButton02Listener implements View.OnClickListener
{
    final AboutMenuListener aboutMenu;

    AboutButton02Listener(AboutMenuListener aboutMenu)
    {
        this.aboutMenu = aboutMenu;
    }

    @Override
    public void onClick(View arg0)
    {
        Settings settings = aboutMenu.settings;
        // Cuts the package name at its last dot, so x.y.z searches for x.y. A name with no dot
        // gives lastIndexOf -1, and substring throws.
        settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + settings.getPackageName().substring(0, settings.getPackageName().lastIndexOf('.')))));
    }
}
