/*
 * Runs a live wallpaper on the bundled game engine and links its parts through static fields. The
 * engine starts at a 480 by 800 portrait design size. Two texture atlases are cut into regions
 * from layout tables, and one shared Scene is handed to each component in turn before stored
 * settings are applied. Each resume re-registers the shake sensor, refits the camera to the
 * orientation and, when the pet option is on, counts items down by time away. Each pause stores
 * the minute and happiness so the next resume can measure the gap.
 */
package com.brimero.littlesparrow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.brimero.engine.core.Engine;
import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.core.options.ScreenOrientation;
import com.brimero.engine.core.options.resolution.ResolutionPolicy;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.util.UpdateHandler;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.TextureOptions;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.source.AssetTextureSource;
import com.brimero.lwextensiongls1.BaseLiveWallpaperService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LiveWallpaper extends BaseLiveWallpaperService {
    /**
     * Design resolution the camera shows. updateCamera swaps the two values for landscape, and
     * both scale factors divide these by the real screen size.
     */
    public static int designWidth = 480;
    public static int designHeight = 800;

    static double minFrameStep = 0.1f;
    public static String versionName;
    public static Scene scene2;
    static int hour;
    /**
     * Regions cut from the atlases in onCreateResources, in the row order of the matching layout
     * table, so other classes fetch them by index, for example backgroundSprites.get(10).
     */
    static ArrayList<TextureRegion> backgroundSprites = new ArrayList<TextureRegion>();
    static ArrayList<TextureRegion> foregroundSprites = new ArrayList<TextureRegion>();
    static UpdateHandler frameRateLogger;
    static float scaleX;
    static float scaleY;
    static int screenWidth;
    static int screenHeight;
    /**
     * Components are static and created with the class, so Settings reaches them through
     * LiveWallpaper. Each one is wired to the scene only in onCreateScene.
     */
    static ThemeSelector themeSelector = new ThemeSelector();
    static TouchStateController touchStateController = new TouchStateController();
    static MenuButtons menuButtons = new MenuButtons();
    static PaddleController paddleController = new PaddleController();
    static GameScene gameScene = new GameScene();
    static SparrowController sparrowController = new SparrowController();
    static ScrollController scrollController = new ScrollController();
    static ParticleSystem particleSystem = new ParticleSystem();
    static BubbleField bubbleField = new BubbleField();
    static SoundManager soundManager = new SoundManager();
    static DropField dropField = new DropField();
    static LaunchController launchController = new LaunchController();
    static StageEffects stageEffects = new StageEffects();
    static MenuSlots menuSlots = new MenuSlots();
    static ItemCounterBar itemCounterBar = new ItemCounterBar();
    static LivesIndicator livesIndicator = new LivesIndicator();
    static PendulumManager pendulumManager = new PendulumManager();
    static PowerMeter powerMeter = new PowerMeter();
    private final String backgroundAssetName = "little_sparrow";
    private final String foregroundAssetName = "little_sparrow1";
    long lastFrameTime = System.currentTimeMillis();
    public AssetTable backgroundLayout = new AssetTable();
    public AssetTable foregroundLayout = new AssetTable();
    private Texture backgroundAtlas;
    private Texture foregroundAtlas;
    private Display display;
    private SensorManager sensorManager;
    private ShakeDetector accelerometerListener;

    /**
     * Only registers a GameLoop update handler, bound to this service, on the scene.
     */
    private void registerTouchHandler(Scene pScene) {
        pScene.registerUpdateHandler(new GameLoop(this));
    }

    /**
     * Refits the view to the current orientation and screen size, then has each component re-lay
     * itself out against the moved scene. Example: a 720x1280 portrait screen gives scaleX =
     * 480/720 ≈ 0.667 and scaleY = 800/1280 = 0.625.
     */
    private void updateCamera() {
        if (!this.landscape) {
            designWidth = 480;
            designHeight = 800;
        }
        if (this.landscape) {
            designWidth = 800;
            designHeight = 480;
        }

        // The screen size is read again here rather than reused from onCreateEngine2, so the scale
        // factors follow the display at each call.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        scaleX = ((float) designWidth / (float) screenWidth);
        scaleY = ((float) designHeight / (float) screenHeight);
        Log.i(">>>>>>>>>>>>>>>>", "SetCamera() W=" + designWidth + "  H=" + designHeight);
        this.engine.getCamera().set(0, 0, designWidth, designHeight);

        // The camera is centered on the middle of the design area, and the scene is shifted 160
        // units along one axis: left in portrait, up in landscape.
        if (!this.landscape) {
            this.engine.getCamera().setCenter(240, 400);
            this.scene2.setScale(1.0f);
            this.scene2.setPosition(-160, 0);
        }
        if (this.landscape) {
            this.engine.getCamera().setCenter(400, 240);
            this.scene2.setScale(1.0f);
            this.scene2.setPosition(0, -160);
        }
        // These calls must follow setPosition. ThemeSelector, for one, places its marker at an
        // offset minus the scene's X and Y, which cancels the shift.
        themeSelector.updatePosition(scene2);
        menuButtons.layoutButtons(scene2);
        paddleController.updateOffsets(scene2);
        sparrowController.updateLayout();
        itemCounterBar.updatePosition();
        livesIndicator.updatePosition();
        powerMeter.layout();
    }

    /**
     * Builds the engine before any resources exist: it sets up the shake detector, reads the app
     * version and computes scale factors from the screen. The camera and resolution policy use the
     * portrait design size, because updateCamera has not run yet. The engine is fixed to portrait,
     * with sound and music on and vertex buffer objects off.
     */
    @Override
    public com.brimero.engine.core.Engine onCreateEngine2() {

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometerListener = new ShakeDetector();
        accelerometerListener.setShakeListener(new TapHandler(this));
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v(">>>>>>>>>>>>", e.getMessage());
        }

        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        scaleX = ((float) designWidth / (float) screenWidth);
        scaleY = ((float) designHeight / (float) screenHeight);
        Camera camera = new Camera(0, 0, designWidth, designHeight);
        EngineOptions options = new EngineOptions(true, ScreenOrientation.PORTRAIT, new ResolutionPolicy(designWidth, designHeight), camera).setNeedsSound(true).setNeedsMusic(true);
        options.getRenderOptions().disableExtensionVertexBufferObjects();
        return new com.brimero.engine.core.Engine(options);

    }

    /**
     * Always opens Settings, whatever class is passed. FLAG_ACTIVITY_NEW_TASK is required when an
     * activity is started from a non-activity context such as a service.
     */
    public void openSettings(Class pActivityClass) {
        Intent i = new Intent(this.getBaseContext(), Settings.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(i);
    }

    /**
     * Loads both atlases and cuts them into regions: the four values of each layout row are passed
     * in order to TextureRegion. This must run before onCreateScene, whose components look regions
     * up by index in the two lists.
     */
    @Override
    public void onCreateResources() {
        // The atlases are power-of-two squares of 1024 and 512. Each PNG is placed at the origin,
        // so layout coordinates are relative to its top-left corner.
        this.backgroundAtlas = new Texture(1024, 1024, TextureOptions.BILINEAR);
        this.foregroundAtlas = new Texture(512, 512, TextureOptions.BILINEAR);
        this.backgroundLayout.load(this, backgroundAssetName + ".txt");
        AssetTextureSource backgroundTextureSource = new AssetTextureSource(this, backgroundAssetName + ".png");
        this.backgroundAtlas.addTextureSource(backgroundTextureSource, 0, 0);
        this.engine.getTextureManager().loadTexture(this.backgroundAtlas);
        // Row f becomes list entry f, so a list index equals the table row number.
        for (int f = 0; f < backgroundLayout.size(); f++) {
            TableRow row = backgroundLayout.getRow(f);
            TextureRegion item = new TextureRegion(backgroundAtlas, row.firstValue, row.secondValue, row.thirdValue, row.fourthValue);
            backgroundSprites.add(item);
        }
        this.foregroundLayout.load(this, foregroundAssetName + ".txt");
        AssetTextureSource foregroundTextureSource = new AssetTextureSource(this, foregroundAssetName + ".png");
        this.foregroundAtlas.addTextureSource(foregroundTextureSource, 0, 0);
        engine.getTextureManager().loadTexture(this.foregroundAtlas);
        for (int f = 0; f < foregroundLayout.size(); f++) {
            TableRow row = foregroundLayout.getRow(f);
            TextureRegion item = new TextureRegion(foregroundAtlas, row.firstValue, row.secondValue, row.thirdValue, row.fourthValue);
            foregroundSprites.add(item);
        }
        soundManager.load(this);
    }

    /**
     * Builds one scene created with 6 layers and lets each component attach its sprites, then
     * loads saved settings and pushes them into the components. Components are set up before the
     * settings are read, so the refresh calls at the end are what bring them in line with the
     * stored options.
     */
    @Override
    public Scene onCreateScene() {
        frameRateLogger = new UpdateHandler();
        this.engine.registerUpdateHandler(frameRateLogger);
        scene2 = new Scene(6);
        themeSelector.attachButtons(scene2);
        menuButtons.createButtons(scene2);
        gameScene.initialize(scene2);
        paddleController.initialize(scene2);
        sparrowController.init(scene2);
        scrollController.init(scene2);
        particleSystem.initParticles(scene2);
        bubbleField.init(scene2);
        dropField.init(scene2);
        stageEffects.init(scene2);
        menuSlots.init(scene2);
        launchController.initialize(scene2);
        itemCounterBar.createItems(scene2);
        livesIndicator.attach(scene2);
        pendulumManager.init(scene2);
        powerMeter.createItems(scene2);
        registerTouchHandler(scene2);


        // Reads the same preferences file that Settings.onPause writes, under the same keys.
        // Defaults apply on first run, for example background 3 and branch 3.
        SharedPreferences sp = this.getSharedPreferences("littlesparrow001", MODE_PRIVATE);
        Settings.settingsShortcut = sp.getBoolean("sSettingsShortcut", true);
        Settings.background = sp.getInt("sCurrBackground", 3);
        Settings.touchEnabled = sp.getBoolean("sTouch", true);
        Settings.soundEnabled = sp.getBoolean("sSound", true);
        Settings.snowEnabled = sp.getBoolean("sSnow", false);
        Settings.fireFliesEnabled = sp.getBoolean("sFireFlies", true);
        Settings.branch = sp.getInt("sCurBranch", 3);
        // All eight items default to off. Items 1 and 2 are then re-read with a default of on, so
        // a fresh install starts with just those two set.
        for (int i = 0; i < 8; i++) {
            Settings.items[i] = sp.getBoolean("sItems" + i, false);
        }
        Settings.items[1] = sp.getBoolean("sItems1", true);
        Settings.items[2] = sp.getBoolean("sItems2", true);
        Settings.shakeEnabled = sp.getBoolean("sShake", true);
        Settings.petMiiEnabled = sp.getBoolean("sPetMii", true);
        Settings.huntEnabled = sp.getBoolean("sHunt", true);
        Settings.drinkEnabled = sp.getBoolean("sDrink", true);
        Settings.catapultEnabled = sp.getBoolean("sCatapult", true);
        Settings.tCloudsEnabled = sp.getBoolean("sTClouds", true);
        Settings.sleepingMode = sp.getInt("sSleepingMode", 1);
        Settings.petmiiInterval = sp.getInt("sPetmiiInterval", 20);
        Log.i(">>>>>>>>>>>>>>>>>", "mPetmiiInterval = " + Settings.petmiiInterval);
        // Same refresh sequence as Settings.onPause, so both paths bring the components in line
        // with the static settings.
        menuButtons.applySettings();
        themeSelector.updateSelection();
        paddleController.refreshFrames();
        menuSlots.applySettings();
        bubbleField.updateVisibility();
        particleSystem.updateVisibility();
        powerMeter.refreshVisibility();
        itemCounterBar.refresh();
        menuButtons.applySettings();
        return scene2;
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Reactivates the wallpaper: listens to the accelerometer at UI rate, records the hour, resets
     * the touch state to 0 and refits the camera, then applies pet time decay.
     */
    @Override
    public void resumeScene() {
        super.resumeScene();
        sensorManager.registerListener(accelerometerListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        hour = getHour();
        TouchStateController.state = 0;
        updateCamera();
        //Petmii
        SharedPreferences sp = this.getSharedPreferences("littlesparrow001", MODE_PRIVATE);
        // sMinutes holds the minutes since the epoch saved by pauseScene. A value of 0 means
        // nothing was saved yet, and then no decay is applied.
        long oldMinutes = sp.getLong("sMinutes", 0);
        Settings.happiness = sp.getInt("sHappiness", 3);
        Date d = new Date();
        long curMin = d.getTime() / 60000;
        int minDiff = 0;
        if (oldMinutes != 0) {
            minDiff = (int) (curMin - oldMinutes);
        }
        // Integer division drops partial intervals: with an interval of 20 and 65 minutes away,
        // decrease is 3. A stored interval of 0 makes this division throw ArithmeticException.
        int decrease = minDiff / Settings.petmiiInterval;
        // Happiness is first restored into the counter bar and then reduced by the elapsed
        // intervals. With the pet option off, neither step happens.
        if (Settings.petMiiEnabled) {
            itemCounterBar.showItems(Settings.happiness);
            //Decrease
            itemCounterBar.decrement(decrease);
        }
    }

    /**
     * Stops activity while hidden: resets the game scene, stops sounds and drops the accelerometer
     * listener. It then saves the current minute and happiness for the decay step in resumeScene.
     */
    @Override
    protected void pauseScene() {
        super.pauseScene();
        gameScene.reset();
        soundManager.stopAll();
        sensorManager.unregisterListener(accelerometerListener);
        soundManager.stopAll();

        //Petmii
        Date d = new Date();
        long curMin = d.getTime() / 60000;
        SharedPreferences sp = this.getSharedPreferences("littlesparrow001", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putLong("sMinutes", curMin);
        ed.putInt("sHappiness", Settings.happiness);
        // commit writes synchronously, so the values are stored before the pause returns.
        ed.commit();
    }

    /**
     * Returns the local hour of day, 0 to 23, from the default calendar.
     */
    public int getHour() {
        Log.i(">>>>>>>>>>>>>>>", "GetTime()");
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Releases sounds and empties the static region lists and layout tables. This matters because
     * the lists are static and outlive the service: onCreateResources only appends, so stale
     * regions would otherwise stay at the indices components read.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        soundManager.release();
        backgroundSprites.clear();
        backgroundLayout.clear();
        foregroundSprites.clear();
        foregroundLayout.clear();
    }
}
