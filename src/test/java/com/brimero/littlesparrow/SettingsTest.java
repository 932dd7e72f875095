/*
 * Opens Settings as a user would, by tapping the wallpaper's settings button through WallpaperHost
 * and building the activity from the intent the wallpaper started. The tests then check that
 * stored preference values reach Settings' static fields, that theme and item boxes check and
 * clear one another, and that pausing saves values both the running wallpaper and a rebuilt
 * service read back. The about, shortcut and sound entries are checked through the dialogs they
 * show. Settings' statics outlive each test, so a test that flips one sets it back itself.
 */
package com.brimero.littlesparrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private WallpaperHost host;
    private ActivityController<Settings> controller;
    private Settings settings;

    @Before
    public void openFromTheWallpapersButton() {
        host = new WallpaperHost(LiveWallpaper.class, 480, 800);
        // (40, 80) is the same settings button settingsButtonStartsTheSettingsActivity taps; a
        // frame follows each step, so the down and the up reach separate updates before the
        // started intent is read.
        host.setVisible(true);
        host.frame();
        host.touch(MotionEvent.ACTION_DOWN, 40, 80);
        host.frame();
        host.touch(MotionEvent.ACTION_UP, 40, 80);
        host.frame();
        host.frame();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building Settings from the very intent the wallpaper sent means the activity sees its
        // extras and flags; setup() runs create, start, resume and makes the activity visible.
        controller = Robolectric.buildActivity(Settings.class, intent).setup();
        settings = controller.get();
    }

    @After
    public void close() {
        // Only the host is destroyed; the activity is left as it is.
        host.destroy();
    }

    private void click(String key) {
        // Clicks as a user would: a check box toggles once its change listener accepts, and any
        // click listener runs.
        settings.findPreference(key).performClick(settings.getPreferenceScreen());
    }

    private boolean checked(String key) {
        // Casts, so only keys of check boxes may be passed here.
        return ((CheckBoxPreference) settings.findPreference(key)).isChecked();
    }

    @Test
    public void everyPreferenceIsThereAndAChangeWritesItsStatic() {
        for (String key : new String[] {"aboutapofiss", "checkBoxSettingsInfo", "soundInfo", "pre_screen_themes", "pre_screen_items",
                "lp_backgrounds", "lp_branches", "cb_fireflies", "cb_snow", "cb_touch", "cb_sound", "cb_shake", "cb_petmii", "cb_hunt",
                "cb_pubblepotion", "cb_catapult", "cb_tclouds", "pl_sleep_mode", "petmii_interval", "cb_theme_3", "cb_item_7"}) {
            // The numbered theme and item boxes are checked through cb_theme_3 and cb_item_7 only.
            assertNotNull(key, settings.findPreference(key));
        }
        ((ListPreference) settings.findPreference("lp_branches")).setValue("2");
        ((ListPreference) settings.findPreference("pl_sleep_mode")).setValue("0");
        ((ListPreference) settings.findPreference("petmii_interval")).setValue("60");
        ((CheckBoxPreference) settings.findPreference("cb_hunt")).setChecked(false);
        // setValue and setChecked store the new value without calling a preference's change
        // listener, so these asserts hold only if Settings reacts to the stored preference itself
        // changing; the list values are strings such as "2", expected as the int 2.
        assertEquals(2, Settings.branch);
        assertEquals(0, Settings.sleepingMode);
        assertEquals(60, Settings.petmiiInterval);
        assertFalse(Settings.huntEnabled);
        // Put back because later tests, such as huntButtonRunsTheHuntUntilTheLauncherFinishes,
        // need the hunt button shown.
        Settings.huntEnabled = true;
    }

    @Test
    public void aThemeBoxAppliesItsThemeAndTheThemeScreenClearsTheBoxes() {
        click("cb_theme_1");
        // A theme writes both the statics the wallpaper reads and the preferences on screen, so
        // the boxes and the backgrounds list must agree with the values set.
        assertEquals(1, Settings.background);
        assertEquals(1, Settings.branch);
        assertTrue(Settings.snowEnabled);
        assertFalse(Settings.fireFliesEnabled);
        assertTrue(Settings.items[3]);
        assertFalse(Settings.items[1]);
        assertTrue(checked("cb_theme_1") && checked("cb_snow") && checked("cb_item_3"));
        assertEquals("1", ((ListPreference) settings.findPreference("lp_backgrounds")).getValue());

        // Theme boxes act as a single choice: checking theme 2 unticks theme 1, and its set of
        // values replaces the first, turning item 3 off again.
        click("cb_theme_2");
        assertFalse(checked("cb_theme_1"));
        assertEquals(2, Settings.background);
        assertTrue(Settings.fireFliesEnabled && Settings.items[7] && !Settings.items[3]);

        // Opening the themes screen clears every theme box, so none stays checked between visits.
        click("pre_screen_themes");
        assertFalse(checked("cb_theme_2"));
    }

    @Test
    public void ofItemsTwoFiveSixAndSevenOnlyTheLastClickedStaysChecked() {
        click("cb_item_2");
        // Items 2, 5, 6 and 7 form a group in which at most one box is checked at a time.
        click("cb_item_5");
        assertTrue(checked("cb_item_5"));
        assertFalse(checked("cb_item_2"));
        assertTrue(Settings.items[5]);
        assertFalse(Settings.items[2]);

        // Clicking the checked box again unticks it and leaves the whole group empty, with no
        // other box checked in its place.
        click("cb_item_5");
        assertFalse(checked("cb_item_5") || checked("cb_item_2") || checked("cb_item_6") || checked("cb_item_7"));
    }

    @Test
    public void pauseSavesTheKeysTheNextFramesShowAndTheNextStartReadsBack() throws Exception {
        click("cb_theme_1");
        // The sprites are checked straight after pause, before any frame, so saving is expected to
        // update the wallpaper's objects at once: theme button 1 and not 3, snow and no bubbles,
        // menu slot 3 and paddle frame 1.
        controller.pause();
        assertTrue(LiveWallpaper.themeSelector.buttons[1].isVisible());
        assertFalse(LiveWallpaper.themeSelector.buttons[3].isVisible());
        assertTrue(ParticleSystem.particles[0].sprite.isVisible());
        assertFalse(BubbleField.bubbles[0].sprite.isVisible());
        assertTrue(LiveWallpaper.menuSlots.slots[3].isVisible());
        assertTrue(LiveWallpaper.paddleController.frames[1].isVisible());
        float snowY = ParticleSystem.particles[0].y;
        host.frame();
        // The snow particle must move within a single frame, which shows the snow is running.
        assertTrue(ParticleSystem.particles[0].y != snowY);
        // A full-alpha flake draws white, not tinted by the frame time.
        java.lang.reflect.Field red = com.brimero.engine.entity.Entity.class.getDeclaredField("red");
        red.setAccessible(true);
        assertEquals(1f, red.getFloat(ParticleSystem.particles[0].sprite), 0f);

        host.destroy();
        // The statics are set to other values before the new host is built, so finding background
        // 1 and snow on again proves they were read back from what pause saved and not left over
        // in memory.
        Settings.background = 3;
        Settings.snowEnabled = false;
        host = new WallpaperHost(LiveWallpaper.class, 480, 800);
        assertEquals(1, Settings.background);
        assertTrue(Settings.snowEnabled);
        assertTrue(LiveWallpaper.themeSelector.buttons[1].isVisible());
    }

    @Test
    public void aboutDialogShowsTheVersionAndItsButtonsOpenTheStore() {
        click("aboutapofiss");
        // getLatestDialog gives the dialog shown last, here the one the about entry opened.
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("app version 1.0", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
        String[] pages = {"market://details?id=com.brimero.littlesparrow.full", "market://search?q=com.brimero",
                "market://details?id=com.brimero.littlesparrow"};
        int[] buttons = {R.id.ImageButton01, R.id.ImageButton02, R.id.ImageButton03};
        for (int i = 0; i < 3; i++) {
            about.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes one intent off the activity's queue per click, so pages
            // are matched to buttons in click order.
            Intent store = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(pages[i], store.getDataString());
        }
    }

    @Test
    public void shortcutBoxShowsAndWritesTheShortcutAndTheSoundInfoShowsItsText() {
        click("checkBoxSettingsInfo");
        CheckBox box = (CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkbox012);
        // The shortcut box is expected to start checked; one click clears both the box and
        // settingsShortcut, which is then set back for later tests.
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(Settings.settingsShortcut);
        Settings.settingsShortcut = true;

        click("soundInfo");
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The sound info text has no id of its own, so it is reached as the first child of the
        // dialog's content frame.
        TextView text = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("volume"));
    }
}
