/*
 * Preference screen for the wallpaper that mirrors its options into static fields the wallpaper
 * reads directly. The change listener copies each edited widget key into its field as it changes.
 * onPause then writes the fields to the same file under the wallpaper's own s-prefixed keys and
 * makes the live components refresh. Theme presets in applyTheme overwrite background, branch,
 * effects and items as a set and update the matching widgets, while helper methods untick groups
 * of checkboxes.
 */
package com.brimero.littlesparrow;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

public class Settings extends PreferenceActivity implements OnSharedPreferenceChangeListener {
    /**
     * LiveWallpaper.onCreateScene overwrites these defaults from stored preferences, whose own
     * defaults can differ, for example background 3 there against 2 here.
     */
    static int theme = 1;
    static int background = 2;
    static boolean settingsShortcut = true;
    static boolean touchEnabled = true;
    static boolean soundEnabled = true;
    static boolean snowEnabled = true;
    
    /**
     * Happiness is saved and restored by the wallpaper's pause and resume, not by onPause here.
     */
    static int happiness = 5;
    static boolean petMiiEnabled = true;
    static int sleepingMode = 1;
    static boolean huntEnabled = true;
    static boolean drinkEnabled = true;
    static boolean catapultEnabled = true;
    static boolean tCloudsEnabled = true;
    /**
     * Minutes per happiness step in the wallpaper's resume decay. It is parsed from a string list
     * preference.
     */
    static int petmiiInterval = 20;
static boolean fireFliesEnabled = false;
    static int branch = 1;
    /**
     * Eight item flags indexed 0 to 7. Index i is stored as sItems plus i and edited through the
     * cb_item_i checkbox.
     */
    static boolean[] items = new boolean[8];
    static boolean shakeEnabled = true;
    /**
     * Applies the preset for the current theme. It clears effects and all items, then sets
     * background and branch to the theme number and turns on one effect and its items. For theme
     * 1, background and branch become 1, and snow and item 3 are on. A theme outside 0 to 3 leaves
     * background and branch unchanged with everything else cleared. The widgets are then set to
     * match, and a toast is shown.
     */
    final void applyTheme() { 
    	fireFliesEnabled = false;
    	snowEnabled = false;
    	// Unticking the widgets persists false for each changed key. The loop below also clears
    	// the array directly, so items[] ends all false either way.
    	clearAllItemChecks();
    	for(int a=0;a<8;a++) {items[a]=false;}
    	fireFliesEnabled = false;
    			
    	if(Settings.theme==0) { background = 0; branch = 0; fireFliesEnabled = true;items[5]=true; } 
    	if(Settings.theme==1) { background = 1; branch = 1; snowEnabled = true;items[3]=true; } 
    	if(Settings.theme==2) { background = 2; branch = 2; fireFliesEnabled = true; items[7]=true; } 
    	if(Settings.theme==3) { background = 3; branch = 3; items[1]=true; items[2]=true; } 
    	ListPreference backgroundList = (ListPreference) findPreference("lp_backgrounds");
        CheckBoxPreference cbFireFlies = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_fireflies");
        CheckBoxPreference cbSnow = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_snow");
        CheckBoxPreference checkBoxItem0 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_0");
        CheckBoxPreference checkBoxItem1 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_1");
        CheckBoxPreference checkBoxItem2 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_2");
        CheckBoxPreference checkBoxItem3 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_3");
        CheckBoxPreference checkBoxItem5 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_5");
        CheckBoxPreference checkBoxItem7 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_7");

        
        // setValueIndex selects by position in the list, so background also serves as the index of
        // the list entry.
        backgroundList.setValueIndex(background);
        cbFireFlies.setChecked(fireFliesEnabled);
        cbSnow.setChecked(snowEnabled);
        checkBoxItem0.setChecked(items[0]);
        checkBoxItem1.setChecked(items[1]);
        checkBoxItem2.setChecked(items[2]);
        checkBoxItem3.setChecked(items[3]);
        checkBoxItem5.setChecked(items[5]);
        checkBoxItem7.setChecked(items[7]);
        Toast.makeText(this, "Theme has been set!", Toast.LENGTH_SHORT).show();
    }
    /**
     * Replaces the title with a copy that has one foreground color over its full length. Any spans
     * on the original title are dropped, because it is turned into a plain String first.
     */
    private void setTitleColor(Preference pre, int pColor) {
        CharSequence title = pre.getTitle();
        String titleStr = title.subSequence(0, title.length()).toString();
        Spannable spannableTitle = new SpannableString(titleStr);
        spannableTitle.setSpan(new ForegroundColorSpan(pColor), 0, spannableTitle.length(), 0);
        pre.setTitle(spannableTitle);
    }
    
    /**
     * Unticks all four theme checkboxes. Each change is persisted under its cb_theme_ key, which
     * the change listener ignores.
     */
    final void clearThemeChecks() {
        CheckBoxPreference cbTheme0 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_theme_0");
        CheckBoxPreference cbTheme1 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_theme_1");
        CheckBoxPreference cbTheme2 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_theme_2");
        CheckBoxPreference cbTheme3 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_theme_3");
        cbTheme0.setChecked(false);
        cbTheme1.setChecked(false);
        cbTheme2.setChecked(false);
        cbTheme3.setChecked(false);
    }
    /**
     * Unticks only items 2, 5, 6 and 7, the four that get their own click listeners in onCreate.
     * For any box that was ticked, the registered change listener then sets the matching items[]
     * entry to false.
     */
    final void clearItemChecksSubset() {
        CheckBoxPreference checkBoxItem2 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_2");
        CheckBoxPreference checkBoxItem5 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_5");
        CheckBoxPreference checkBoxItem6 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_6");
        CheckBoxPreference checkBoxItem7 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_7");
        checkBoxItem2.setChecked(false);
        checkBoxItem5.setChecked(false);
        checkBoxItem6.setChecked(false);
        checkBoxItem7.setChecked(false);
    }
    /**
     * Unticks all eight item checkboxes, cb_item_0 to cb_item_7.
     */
    private void clearAllItemChecks() {
        CheckBoxPreference cb0 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_0");
        CheckBoxPreference cb1 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_1");
        CheckBoxPreference cb2 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_2");
        CheckBoxPreference cb3 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_3");
        CheckBoxPreference cb4 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_4");
        CheckBoxPreference cb5 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_5");
        CheckBoxPreference cb6 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_6");
        CheckBoxPreference cb7 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_7");
        cb0.setChecked(false);
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
        cb5.setChecked(false);
        cb6.setChecked(false);
        cb7.setChecked(false);
    }
    /**
     * Order matters here. The theme is set before super.onCreate, and the preferences file name is
     * set before addPreferencesFromResource, so the widgets read and write littlesparrow001, the
     * file the wallpaper uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(android.R.style.Theme_Black);
        super.onCreate(savedInstanceState);
        this.getPreferenceManager().setSharedPreferencesName("littlesparrow001");
        addPreferencesFromResource(R.xml.wallpaper_settings);
        setContentView(R.layout.main);
        // Registered here and removed in onDestroy. While it is registered, every widget change is
        // copied into the static fields by onSharedPreferenceChanged.
        this.getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        findPreference("aboutapofiss").setOnPreferenceClickListener(new AboutMenuListener(this));
        findPreference("checkBoxSettingsInfo").setOnPreferenceClickListener(new ShortcutInfoDialogListener(this));
        findPreference("soundInfo").setOnPreferenceClickListener(new SoundVolumeInfoDialogListener(this));
        CheckBoxPreference cbTheme0 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_theme_0");
        CheckBoxPreference cbTheme1 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_theme_1");
        CheckBoxPreference cbTheme2 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_theme_2");
        CheckBoxPreference cbTheme3 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_theme_3");
        // Each theme checkbox gets its own listener, built with that box, one per theme 0 to 3.
        cbTheme0.setOnPreferenceClickListener(new ModeZeroSelectListener(this, cbTheme0));
        cbTheme1.setOnPreferenceClickListener(new ModeOneSelectListener(this, cbTheme1));
        cbTheme2.setOnPreferenceClickListener(new ModeTwoSelectListener(this, cbTheme2));
        cbTheme3.setOnPreferenceClickListener(new ModeThreeSelectListener(this, cbTheme3));

        PreferenceScreen pScreenThemes = (PreferenceScreen) this.getPreferenceManager().findPreference("pre_screen_themes");
        // A click on the themes sub-screen entry goes to ResetClickListener.
        pScreenThemes.setOnPreferenceClickListener(new ResetClickListener(this));

        CheckBoxPreference checkBoxItem2 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_2");
        CheckBoxPreference checkBoxItem5 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_5");
        CheckBoxPreference checkBoxItem6 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_6");
        CheckBoxPreference checkBoxItem7 = (CheckBoxPreference) this.getPreferenceManager().findPreference("cb_item_7");

        // Items 2, 5, 6 and 7 have their own click listeners. The other four items rely only on
        // the change listener.
        checkBoxItem2.setOnPreferenceClickListener(new ToggleFlagListener(this, checkBoxItem2));
        checkBoxItem5.setOnPreferenceClickListener(new ToggleCheckPreferenceListener(this, checkBoxItem5));
        checkBoxItem6.setOnPreferenceClickListener(new ToggleSettingListener(this, checkBoxItem6));
        checkBoxItem7.setOnPreferenceClickListener(new ToggleOptionListener(this, checkBoxItem7));
        // Colors are opaque ARGB values, applied to the titles of the two sub-screens.
        setTitleColor(pScreenThemes, 0xFFFFCC99);
        PreferenceScreen psItems = (PreferenceScreen) this.getPreferenceManager().findPreference("pre_screen_items");
        setTitleColor(psItems, 0xFFEEEEAA);
    }

    /**
     * Unregisters the change listener so the shared preferences stop calling this destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        this.getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Saves the static fields under the keys LiveWallpaper.onCreateScene reads, then refreshes the
     * live components in the same order the wallpaper uses after loading. It runs on every pause,
     * so leaving the screen applies changes without a restart. Neither the theme nor the happiness
     * and minute values are written here.
     */
    @Override
    protected void onPause() {
        Log.i(">>>>>>>>>>>>>>", "Settings.onPause");
        super.onPause();
        SharedPreferences sp = this.getSharedPreferences("littlesparrow001", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        ed.putBoolean("sSettingsShortcut", Settings.settingsShortcut);

        ed.putInt("sCurrBackground", Settings.background);
        ed.putBoolean("sTouch", Settings.touchEnabled);
        ed.putBoolean("sSound", Settings.soundEnabled);
        ed.putBoolean("sSnow", Settings.snowEnabled);
        ed.putBoolean("sFireFlies", Settings.fireFliesEnabled);
        ed.putInt("sCurBranch", Settings.branch);

        // Item i is written as sItems plus i, for example items[4] as sItems4.
        for (int a = 0; a < 8; a++) {
            ed.putBoolean("sItems" + a, Settings.items[a]);
        }

        ed.putBoolean("sShake", Settings.shakeEnabled);
        ed.putBoolean("sPetMii", Settings.petMiiEnabled);
        ed.putBoolean("sHunt", Settings.huntEnabled);
        ed.putBoolean("sDrink", Settings.drinkEnabled);
        ed.putBoolean("sCatapult", Settings.catapultEnabled);
        ed.putBoolean("sTClouds", Settings.tCloudsEnabled);
        ed.putInt("sSleepingMode", Settings.sleepingMode);
        ed.putInt("sPetmiiInterval", Settings.petmiiInterval);


        ed.commit();
        //Update Scene
        LiveWallpaper.menuButtons.applySettings();
        LiveWallpaper.themeSelector.updateSelection();
        LiveWallpaper.paddleController.refreshFrames();
        LiveWallpaper.menuSlots.applySettings();
        LiveWallpaper.bubbleField.updateVisibility();
        LiveWallpaper.particleSystem.updateVisibility();
        LiveWallpaper.powerMeter.refreshVisibility();
        LiveWallpaper.itemCounterBar.refresh();
        LiveWallpaper.menuButtons.applySettings();
    }

    /**
     * Maps a changed widget key to its static field. Each key is tested separately, and unlisted
     * keys such as cb_theme_0 change nothing. The getter defaults only matter if the key has been
     * removed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("cb_item_0")) {
            items[0] = sharedPreferences.getBoolean("cb_item_0", true);
        }
        if (key.equals("cb_item_1")) {
            items[1] = sharedPreferences.getBoolean("cb_item_1", true);
        }
        if (key.equals("cb_item_2")) {
            items[2] = sharedPreferences.getBoolean("cb_item_2", true);
        }
        if (key.equals("cb_item_3")) {
            items[3] = sharedPreferences.getBoolean("cb_item_3", true);
        }
        if (key.equals("cb_item_4")) {
            items[4] = sharedPreferences.getBoolean("cb_item_4", true);
        }
        if (key.equals("cb_item_5")) {
            items[5] = sharedPreferences.getBoolean("cb_item_5", true);
        }
        if (key.equals("cb_item_6")) {
            items[6] = sharedPreferences.getBoolean("cb_item_6", true);
        }
        if (key.equals("cb_item_7")) {
            items[7] = sharedPreferences.getBoolean("cb_item_7", true);
        }
        if (key.equals("lp_backgrounds")) {
            // List preferences store strings, so the value is parsed. A non-numeric string would
            // throw NumberFormatException.
            background = Integer.parseInt(sharedPreferences.getString("lp_backgrounds", "3"));
        }
        if (key.equals("cb_touch")) {
            touchEnabled = sharedPreferences.getBoolean("cb_touch", true);
        }
        if (key.equals("cb_sound")) {
            soundEnabled = sharedPreferences.getBoolean("cb_sound", true);
        }
        if (key.equals("cb_snow")) {
            snowEnabled = sharedPreferences.getBoolean("cb_snow", false);
        }
        if (key.equals("cb_fireflies")) {
            fireFliesEnabled = sharedPreferences.getBoolean("cb_fireflies", true);
        }
        if (key.equals("lp_branches")) {
            branch = Integer.parseInt(sharedPreferences.getString("lp_branches", "3"));
        }
        if (key.equals("cb_shake")) {
            shakeEnabled = sharedPreferences.getBoolean("cb_shake", true);
        }
        if (key.equals("cb_petmii")) {
            petMiiEnabled = sharedPreferences.getBoolean("cb_petmii", true);
        }
        if (key.equals("cb_hunt")) {
            huntEnabled = sharedPreferences.getBoolean("cb_hunt", true);
        }
        if (key.equals("cb_pubblepotion")) {
            drinkEnabled = sharedPreferences.getBoolean("cb_pubblepotion", true);
        }
        if (key.equals("cb_catapult")) {
            catapultEnabled = sharedPreferences.getBoolean("cb_catapult", true);
        }
        if (key.equals("cb_tclouds")) {
            tCloudsEnabled = sharedPreferences.getBoolean("cb_tclouds", true);
        }
        if (key.equals("pl_sleep_mode")) {
            sleepingMode = Integer.parseInt(sharedPreferences.getString("pl_sleep_mode", "1"));
        }
        if (key.equals("petmii_interval")) {
            petmiiInterval = Integer.parseInt(sharedPreferences.getString("petmii_interval", "20"));
        }
    }
}
