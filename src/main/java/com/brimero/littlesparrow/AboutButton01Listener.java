/*
 * Click listener that reaches the settings screen through its AboutMenuListener and starts a view
 * intent for a store page.
 */
package com.brimero.littlesparrow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the full version, whose package is this one's with ".full" added.
 */
class AboutButton01Listener implements View.OnClickListener
{
    final AboutMenuListener aboutMenu;

    AboutButton01Listener(AboutMenuListener aboutMenu)
    {
        this.aboutMenu = aboutMenu;
    }

    @Override
    public void onClick(View arg0)
    {
        Settings settings = aboutMenu.settings;
        // A package named x.y leads to the page for x.y.full. If no app handles market links,
        // startActivity throws ActivityNotFoundException.
        settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName() + ".full")));
    }
}
