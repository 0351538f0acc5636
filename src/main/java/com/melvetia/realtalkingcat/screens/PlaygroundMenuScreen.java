/*
 * Shows five playground panels that slide sideways and opens the one in front when its large panel
 * is tapped. update polls the touch on every frame. Arrow taps, like horizontal flings, set
 * slidingIn or slidingOut, and updateSlide then moves the five panel offsets until the targets of
 * the current phase are reached and the phase flag steps to its neighbour. A tap on the large
 * panel sets transitioning, and after the spinner count loadCatModel builds the shared
 * TalkingCatScreen.guitarCat and startPlayground saves the choice and switches screens. The back
 * button or key instead drops that shared model and goes to HomeScreen, and both exits end in
 * releaseAssets, after which draw does nothing.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.UBJsonReader;

import com.melvetia.realtalkingcat.HitTest;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.PositionedSprite;
import com.melvetia.realtalkingcat.TalkingCatView;

/**
 * Menu that slides five playground panels sideways and opens the chosen playground when the cat
 * area is tapped. All bounds, offsets and draw sizes are in one 480 by 800 space.
 */
public class PlaygroundMenuScreen
        extends BaseScreen
        implements GestureDetector.GestureListener {

    /**
     * Whether a finger was already down in the previous update. It is static, so every instance of
     * this screen shares it. update clears it on the first frame without a touch, which lets the
     * next press trigger an arrow again.
     */
    public static boolean touched;
    /**
     * Played when a slide finishes. It is static and reassigned by every constructor, so it always
     * refers to the sound loaded by the newest instance. releaseAssets releases it along with this
     * screen's other assets.
     */
    public static Sound cashSound;
    // The costume texture of the static guitarCat, released with it.
    private static Texture costumeTexture;
    /**
     * Used to switch screens and, in the constructor, to reach the platform view.
     */
    MainGame game;
    /**
     * Reused by draw on every frame for the 480 by 800 orthographic projection, so no matrix is
     * allocated per frame.
     */
    private final Matrix4 projection = new Matrix4();
    /**
     * State variables
     **/
    float spinAngle = 0;
    /**
     * Settings store opened by name in the constructor. playSound is read here and costume in
     * loadCatModel, and startPlayground writes playground and flushes it before switching screens.
     */
    Preferences prefs;
    TalkingCatView platform;
    float screenWidth, screenHeight;
    /**
     * Maps raw touch positions into the 480 by 800 layout in update and pan, so every hit
     * rectangle below can be written in layout units whatever the device resolution.
     */
    OrthographicCamera camera;
    /**
     * Delivers gestures to this class. It is installed in the constructor and again in show, and
     * it is the only input processor this screen installs.
     */
    GestureDetector inputHandler;
    /**
     * Hit areas in layout units, tested against touchPoint in update. Both arrow rectangles are 86
     * by 75 at y 340, the height at which draw places the arrows.
     */
    Rectangle rightButton, leftButton, catBounds, settingsButton, backButton;
    /**
     * Units per second applied to every panel offset. It is set once in the constructor.
     */
    private float scrollSpeed;
    /**
     * Set by a tap on catBounds and never cleared in this class. While it is set, update advances
     * spinAngle and then opens the playground, and draw shows the spinner.
     */
    private boolean transitioning;
    boolean ready;
    /**
     * Exactly one of these flags is true at a time, starting with phaseSakora. Each finished slide
     * clears all five and sets the next or previous one.
     */
    private boolean phaseSakora, phaseLabadi, phaseDumsor, phaseChorkor, phaseStage;
    /**
     * updateSlide tests slidingIn first, so while both are set only the forward slide runs. Each
     * flag is cleared when its slide reaches its targets.
     */
    private boolean slidingIn, slidingOut;
    /**
     * Left x positions of the five panels. A panel drawn at its resting value (40, 20, 60, 60 and
     * 60) is shown large; at any other value it is shown small.
     */
    private float slideOffset1, slideOffset2, slideOffset3, slideOffset4, slideOffset5;
    /**
     * The x at which draw places the right arrow. Only the finished Sakora-to-Labadi slide changes
     * it, from 360 to 390.
     */
    private int cursorX;
    /**
     * Owned by this screen and used by draw between a single begin and end per frame.
     */
    private SpriteBatch batch;
    /**
     * Textures
     **/
    private Texture items3Texture;
    private Texture items2Texture;
    private Texture items1Texture;
    private Texture items4Texture;
    /**
     * Each region is a pixel rectangle inside one of the four sheets above and holds no pixels of
     * its own. Once releaseAssets releases the sheets, none of them may be drawn.
     */
    private TextureRegion items1Screen;
    private TextureRegion items2Screen;
    private TextureRegion items4Panel;
    private TextureRegion items3Screen;
    private TextureRegion items4Screen;
    private TextureRegion items2Background;
    private TextureRegion items1Icon;
    private TextureRegion items1Arrow;
    /**
     * The 124 by 124 spinner drawn, rotated by spinAngle, while transitioning is set.
     */
    private TextureRegion spinnerFrame;
    /**
     * Played when an arrow tap or a fling starts a slide.
     */
    private Sound slideSound;
    /**
     * Static copy of the playSound preference, read in the constructor. playSound checks it before
     * every sound.
     */
    static boolean soundEnabled;

    /**
     * Static scratch vector that update overwrites with the unprojected touch on every frame a
     * finger is down. It is allocated once in the constructor.
     */
    public static Vector3 touchPoint;
    /**
     * Builds the state for the first playground, installs gesture input and loads the four sheets
     * and both sounds. Every instance owns its own textures and sounds, so each one has to end in
     * releaseAssets.
     */
    public PlaygroundMenuScreen(MainGame game) {
        this.game = game;
        prefs = Gdx.app.getPreferences("com.melvetia.alikoto.settings.prefs");
        platform = game.platform;
        // 17 * 50 = 850 units per second. At delta 1/60 each offset moves about 14.17 per frame.
        scrollSpeed = 17 * 50;
        spinAngle = 0;
        transitioning = false;
        ready = true;
        touched = false;
        // Only the first phase flag is set, which matches the starting offsets below.
        phaseSakora = true;
        phaseLabadi = false;
        phaseDumsor = false;
        phaseChorkor = false;
        phaseStage = false;
        slidingIn = false;
        slidingOut = false;
        soundEnabled = prefs.getBoolean("playSound", true);
        // Starting layout for phaseSakora: panel 1 large at 40, panel 2 to its right at 360, and
        // panels 3 to 5 at 680, past the 480-wide right edge.
        slideOffset1 = 40;
        slideOffset2 = 360;
        slideOffset3 = 680;
        slideOffset4 = 680;
        slideOffset5 = 680;
        // Right arrow position for the first playground.
        cursorX = 360;
        batch = new SpriteBatch();
        // Pixel size of the screen. All layout below uses the fixed 480 by 800 space instead.
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        // The viewport is 480 by 800 world units whatever the pixel size, so unprojecting a touch
        // yields layout coordinates. For example, a tap at the center of any screen maps to (240,
        // 400).
        camera = new OrthographicCamera(480.0f, 800.0f);
        // 240 and 400 are half of 480 and 800.
        camera.translate(240.0f, 400.0f);
        camera.update();
        inputHandler = new GestureDetector(this);
        // Set here as well as in show, so gestures reach this screen even before show runs.
        Gdx.input.setInputProcessor(inputHandler);
        /**
         * Texture region game object bounds
         **/
        rightButton = new Rectangle(360, 340, 86, 75);
        // Same size and height as rightButton, at the left edge where draw places the flipped
        // arrow.
        leftButton = new Rectangle(20, 340, 86, 75);
        // Same y (142) and height (444.40002) as the large panel drawn in draw, so taps on the
        // shown playground land here.
        catBounds = new Rectangle(80, 142, 240, 444.40002f);
        settingsButton = new Rectangle(400, 613, 81, 53);
        // Covers the back arrow, which draw mirrors between x 13 and 70 near the bottom-left.
        backButton = new Rectangle(4, 10, 98, 41);
        touchPoint = new Vector3();
        /**
         * textures
         **/
        items3Texture = new Texture(Gdx.files.internal("data/items3.png"));
        // Every sheet gets linear filtering, since the panels are drawn scaled between their small
        // and large sizes.
        items3Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        items2Texture = new Texture(Gdx.files.internal("data/items2.png"));
        items2Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        items1Texture = new Texture(Gdx.files.internal("data/items1.png"));
        items1Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        items4Texture = new Texture(Gdx.files.internal("data/items4.png"));
        items4Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        /**
         * Screens
         **/
        items1Screen = new TextureRegion(items1Texture, 0, 0, 480, 800);
        // Each playground picture is a full 480 by 800 region, which draw scales down to a panel.
        // items2Screen starts at x 544 of its sheet, and items4Panel is only 349 rows tall.
        items2Screen = new TextureRegion(items2Texture, 544, 0, 480, 800);
        items4Panel = new TextureRegion(items4Texture, 481, 0, 480, 349);
        items3Screen = new TextureRegion(items3Texture, 0, 0, 480, 800);
        items4Screen = new TextureRegion(items4Texture, 0, 0, 480, 800);
        items2Background = new TextureRegion(items2Texture, 0, 0, 480, 800);
        // Right arrow. The left arrow in draw is the same 64 by 56 rectangle at (725, 0) drawn
        // with flipX, so one picture serves both.
        items1Icon = new TextureRegion(items1Texture, 725, 0, 64, 56);
        // Back arrow, which draw mirrors with a negative width.
        items1Arrow = new TextureRegion(items1Texture, 491, 264, 57,38);
        spinnerFrame = new TextureRegion(items2Texture, 1, 806, 124, 124);
        // Loaded per instance. cashSound is static, so this assignment replaces the sound loaded
        // by any earlier instance.
        slideSound = Gdx.audio.newSound(Gdx.files.internal("data/slide.ogg"));
        cashSound = Gdx.audio.newSound(Gdx.files.internal("data/cash.ogg"));
    }

    /**
     * Leaves for HomeScreen. When a shared cat model exists, it and its costume texture are
     * released and the field is nulled first. Then the screen is switched and this screen's assets
     * are released.
     */
    private void openNextScreen() {
        // The cached model is dropped here so the next loadCatModel call builds a fresh one.
        if (TalkingCatScreen.guitarCat != null) {// dispose the loaded cat model
            TalkingCatScreen.guitarCat.model.dispose();
            TalkingCatScreen.guitarCat = null;
            // costumeTexture is the texture loadCatModel put on every material of that model, so
            // it is released together with the model.
            costumeTexture.dispose();
        }
        game.setScreen(new HomeScreen(game));
        // Runs after the screen switch. After this, draw returns early because disposed is set.
        releaseAssets();
    }

    /**
     * Builds the shared TalkingCatScreen.guitarCat from guitar.g3db with the saved costume on
     * every material. The model is placed at (0, -2.5, -0.8), turned 10 degrees about z and -40
     * about x, then scaled to 3 percent. Each call multiplies onto the existing transform, so this
     * order is part of the result.
     */
    private void loadCatModel() {
        // The UBJson reader lets G3dModelLoader read the binary g3db format.
        ModelLoader<ModelLoader.ModelParameters> loader = new G3dModelLoader(new UBJsonReader());
        // catModel is static and kept across screens, so it is only built when no cached one
        // exists.
        if (TalkingCatScreen.guitarCat == null) {
            if (TalkingCatScreen.guitarCat == null) {
                costumeTexture = null;
                String costume = prefs.getString("costume");
                // Only these six values select a texture: an empty costume means the red cat, and
                // each named costume maps to its own jpg.
                if (costume.equals("")) {
                    // The true argument builds mipmaps, which the MipMap minification filter set
                    // below needs.
                    costumeTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"), Pixmap.Format.RGB565, true); // default costume
                } else if (costume.equals("ash")) {
                    costumeTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"), Pixmap.Format.RGB565, true); // ash costume
                } else if (costume.equals("blue")) {
                    costumeTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"), Pixmap.Format.RGB565, true); // blue costume
                } else if (costume.equals("tiger")) {
                    costumeTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"), Pixmap.Format.RGB565, true); // tiger costume
                } else if (costume.equals("white")) {
                    costumeTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"), Pixmap.Format.RGB565, true); // white costume
                } else if (costume.equals("grey")) {
                    costumeTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"), Pixmap.Format.RGB565, true); // grey costume
                }
                costumeTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);

                // Loaded fresh whenever the cache is empty. The cache keeps the model alive across
                // screens until openNextScreen releases it.
                Model model = loader.loadModel(Gdx.files.internal("data/guitar.g3db"));
                for (int i = 0; i < model.materials.size; ++i) {
                    // Every entry in the model gets the same costume texture.
                    model.materials.get(i).set(TextureAttribute.createDiffuse(costumeTexture));
                }
                // The PositionedSprite receives the model together with the starting x, y and z of
                // its transform.
                TalkingCatScreen.guitarCat = new PositionedSprite(model, 0.0f, -2.5f, -0.8f);
                TalkingCatScreen.guitarCat.transform.rotate(0.0f, 0.0f, 1.0f, 10.0f);
                TalkingCatScreen.guitarCat.transform.rotate(1.0f, 0.0f, 0.0f, -40.0f);
                TalkingCatScreen.guitarCat.transform.scale(0.03f, 0.03f, 0.03f);
            }
        }
    }

    /**
     * Moves the panels for one frame of the active slide. Forward slides lower the offsets and
     * backward slides raise them. Each phase branch has its own target set, and only the branch
     * for the current phase runs.
     */
    private void updateSlide(float delta) {
        // Each branch moves its offsets by delta * scrollSpeed per frame. An offset can overshoot
        // its target by up to one step, and the next frame's else branch snaps it exactly onto the
        // target. The == tests below depend on that exact snap. Changing a target in the move test
        // without the matching clamp and == test would leave the phase stuck.
        if (slidingIn) {
            if (phaseSakora) {
                // Sakora to Labadi: panel 1 moves 240 to -200, panel 2 moves 340 to 20, panel 3
                // moves 260 to 420. Panel 2 is the longest, about 0.4 s at 850 units per second.
                if (slideOffset1 > -200) {
                    // Worked case at delta 1/60: panel 1 needs 240 / 14.17, about 17 frames, and
                    // panel 2 about 24. The phase steps on the frame that snaps panel 2 onto 20.
                    slideOffset1 -= delta * scrollSpeed;
                } else {
                    this.slideOffset1 = -200;
                }
                if (slideOffset2 > 20) {
                    slideOffset2 -= delta * scrollSpeed;
                } else {
                    this.slideOffset2 = 20;
                }
                if (slideOffset3 > 420) {
                    slideOffset3 -= delta * scrollSpeed;
                } else {
                    this.slideOffset3 = 420;
                }
                // The phase only advances once every moving offset has snapped. Then the slide
                // stops and the cash sound plays once.
                if (slideOffset1 == -200 && slideOffset2 == 20 && slideOffset3 == 420) {
                    phaseSakora = false;
                    phaseLabadi = true;
                    phaseDumsor = false;
                    phaseChorkor = false;
                    phaseStage = false;
                    slidingIn = false;
                    // The right arrow moves 30 to the right once the first playground has left. No
                    // other slide changes it.
                    cursorX = 390;
                    playSound(cashSound);
                }
            } else if (phaseLabadi) {
                // Labadi to Dumsor: panel 1 goes from -200 to -400, panel 2 from 20 to -290, panel
                // 3 from 420 to 60 (its large position) and panel 4 from 680 to 420. Panel 5 stays
                // at 680.
                if (slideOffset1 > -400) {
                    slideOffset1 -= delta * scrollSpeed;
                } else {
                    this.slideOffset1 = -400;
                }
                if (slideOffset2 > -290) {
                    slideOffset2 -= delta * scrollSpeed;
                } else {
                    this.slideOffset2 = -290;
                }
                if (slideOffset3 > 60) {
                    slideOffset3 -= delta * scrollSpeed;
                } else {
                    this.slideOffset3 = 60;
                }
                if (slideOffset4 > 420) {
                    slideOffset4 -= delta * scrollSpeed;
                } else {
                    this.slideOffset4 = 420;
                }
                if (slideOffset1 == -400 && slideOffset2 == -290 && slideOffset3 == 60 && slideOffset4 == 420) {
                    phaseSakora = false;
                    phaseLabadi = false;
                    phaseDumsor = true;
                    phaseChorkor = false;
                    phaseStage = false;
                    slidingIn = false;
                    playSound(cashSound);
                }
            } else if (phaseDumsor) {
                // Dumsor to Chorkor: panel 2 goes from -290 to -400, panel 3 from 60 to -200,
                // panel 4 from 420 to 60 and panel 5 from 680 to 420. Panel 1 stays at -400.
                if (slideOffset2 > -400) {
                    slideOffset2 -= delta * scrollSpeed;
                } else {
                    this.slideOffset2 = -400;
                }
                if (slideOffset3 > -200) {
                    slideOffset3 -= delta * scrollSpeed;
                } else {
                    this.slideOffset3 = -200;
                }
                if (slideOffset4 > 60) {
                    slideOffset4 -= delta * scrollSpeed;
                } else {
                    this.slideOffset4 = 60;
                }
                if (slideOffset5 > 420) {
                    slideOffset5 -= delta * scrollSpeed;
                } else {
                    this.slideOffset5 = 420;
                }
                if (slideOffset2 == -400 && slideOffset3 == -200 && slideOffset4 == 60 && slideOffset5 == 420) {
                    phaseSakora = false;
                    phaseLabadi = false;
                    phaseDumsor = false;
                    phaseChorkor = true;
                    phaseStage = false;
                    slidingIn = false;
                    playSound(cashSound);
                }
            } else if (phaseChorkor) {
                // Chorkor to Stage: panel 3 goes from -200 to -400, panel 4 from 60 to -200 and
                // panel 5 from 420 to 60. Panels 1 and 2 stay at -400.
                if (slideOffset3 > -400) {
                    slideOffset3 -= delta * scrollSpeed;
                } else {
                    this.slideOffset3 = -400;
                }
                if (slideOffset4 > -200) {
                    slideOffset4 -= delta * scrollSpeed;
                } else {
                    this.slideOffset4 = -200;
                }
                if (slideOffset5 > 60) {
                    slideOffset5 -= delta * scrollSpeed;
                } else {
                    this.slideOffset5 = 60;
                }
                if (slideOffset3 == -400 && slideOffset4 == -200 && slideOffset5 == 60) {
                    phaseSakora = false;
                    phaseLabadi = false;
                    phaseDumsor = false;
                    phaseStage = true;
                    phaseChorkor = false;
                    slidingIn = false;
                    playSound(cashSound);
                }
            }
        } else if (slidingOut) {
            // Backward slides move the offsets up with the same speed and snap-then-compare rule.
            // They return to the earlier phase's resting positions.
            if (phaseLabadi) {
                // Labadi back to Sakora: panel 1 goes from -200 to 40, panel 2 from 20 to 360 and
                // panel 3 from 420 to 680, which restores the constructor layout.
                if (slideOffset1 < 40) {
                    slideOffset1 += delta * scrollSpeed;
                } else {
                    this.slideOffset1 = 40;
                }
                if (slideOffset2 < 360) {
                    slideOffset2 += delta * scrollSpeed;
                } else {
                    this.slideOffset2 = 360;
                }
                if (slideOffset3 < 680) {
                    slideOffset3 += delta * scrollSpeed;
                } else {
                    this.slideOffset3 = 680;
                }
                if (slideOffset1 == 40 && slideOffset2 == 360 && slideOffset1 == 40 && slideOffset3 == 680) {
                    phaseSakora = true;
                    phaseLabadi = false;
                    phaseDumsor = false;
                    phaseChorkor = false;
                    phaseStage = false;
                    slidingOut = false;
                    playSound(cashSound);
                }
            } else if (phaseDumsor) {
                // Panel 1 starts at -400 after the forward slide, so it rises to -200 here, where the
                // forward slide to this playground leaves it.
                if (slideOffset1 < -200) {
                    slideOffset1 += delta * scrollSpeed;
                } else {
                    this.slideOffset1 = -200;
                }
                if (slideOffset2 < 20) {
                    slideOffset2 += delta * scrollSpeed;
                } else {
                    this.slideOffset2 = 20;
                }
                if (slideOffset3 < 420) {
                    slideOffset3 += delta * scrollSpeed;
                } else {
                    this.slideOffset3 = 420;
                }
                if (slideOffset4 < 680) {
                    slideOffset4 += delta * scrollSpeed;
                } else {
                    this.slideOffset4 = 680;
                }
                if (slideOffset1 == -200 && slideOffset2 == 20 && slideOffset3 == 420 && slideOffset4 == 680) {
                    phaseSakora = false;
                    phaseLabadi = true;
                    phaseDumsor = false;
                    phaseChorkor = false;
                    phaseStage = false;
                    slidingOut = false;
                    playSound(cashSound);
                }
            } else if (phaseChorkor) {
                // Chorkor back to Dumsor: panel 2 goes from -400 to -290, panel 3 from -200 to 60,
                // panel 4 from 60 to 420 and panel 5 from 420 to 680.
                if (slideOffset2 < -290) {
                    slideOffset2 += delta * scrollSpeed;
                } else {
                    this.slideOffset2 = -290;
                }
                if (slideOffset3 < 60) {
                    slideOffset3 += delta * scrollSpeed;
                } else {
                    this.slideOffset3 = 60;
                }
                if (slideOffset4 < 420) {
                    slideOffset4 += delta * scrollSpeed;
                } else {
                    this.slideOffset4 = 420;
                }
                if (slideOffset5 < 680) {
                    slideOffset5 += delta * scrollSpeed;
                } else {
                    this.slideOffset5 = 680;
                }
                if (slideOffset2 == -290 && slideOffset3 == 60 && slideOffset4 == 420 && slideOffset5 == 680) {
                    phaseSakora = false;
                    phaseLabadi = false;
                    phaseDumsor = true;
                    phaseChorkor = false;
                    phaseStage = false;
                    slidingOut = false;
                    playSound(cashSound);
                }
            } else if (phaseStage) {
                // Stage back to Chorkor: panel 3 goes from -400 to -200, panel 4 from -200 to 60
                // and panel 5 from 60 to 420.
                if (slideOffset3 < -200) {
                    slideOffset3 += delta * scrollSpeed;
                } else {
                    this.slideOffset3 = -200;
                }
                if (slideOffset4 < 60) {
                    slideOffset4 += delta * scrollSpeed;
                } else {
                    this.slideOffset4 = 60;
                }
                if (slideOffset5 < 420) {
                    slideOffset5 += delta * scrollSpeed;
                } else {
                    this.slideOffset5 = 420;
                }
                if (slideOffset3 == -200 && slideOffset4 == 60 && slideOffset5 == 420) {
                    phaseSakora = false;
                    phaseLabadi = false;
                    phaseDumsor = false;
                    phaseChorkor = true;
                    phaseStage = false;
                    slidingOut = false;
                    playSound(cashSound);
                }
            }
        }
    }

    private void startPlayground() {
        // Only the branch for the current phase runs. The playground name is saved and flushed
        // before the screen switch. With no phase flag set, nothing happens.
        if (phaseSakora) {
            // flush writes the choice to storage before TalkingCatScreen is constructed.
            prefs.putString("playground", "sakora").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        } else if (phaseLabadi) {
            prefs.putString("playground", "labadi").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        } else if (phaseDumsor) {
            prefs.putString("playground", "dumsor").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        } else if (phaseChorkor) {
            prefs.putString("playground", "chorkor").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        } else if (phaseStage) {
            prefs.putString("playground", "stage").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        }
    }

    /**
     * Libgdx Screen interface
     **/
    @Override
    public void show() {
        // Reinstalls this screen's detector whenever it becomes current, since other screens such
        // as StageScreen install their own.
        super.show();

        // set the input handler to listen to input
        if (inputHandler != null)
            Gdx.input.setInputProcessor(inputHandler);

    }

    @Override
    public void pause() {
        super.pause();
    }


    @Override
    public void resume() {
        super.resume();
    }

    /**
     * Per-frame logic in a fixed order: spinner countdown, slide motion, touch hit tests, then the
     * back key. Slides keep moving while the spinner turns, because updateSlide runs regardless of
     * transitioning.
     */
    @Override
    public void update(float delta) {
        if (transitioning) {
            // spinAngle grows by 5 per frame regardless of delta, so the spinner turns for 30
            // frames (150 / 5) before the model loads and the playground opens.
            if (spinAngle < 150) {
                spinAngle += 5;
            } else {
                loadCatModel();
                // loadCatModel must run first so catModel is set before the playground screen is
                // created.
                startPlayground();
                // startPlayground has already released the assets when a phase is set, so this
                // second call returns at once through the disposed check.
                releaseAssets();
            }
        }

        // Panels move on every update, whether a finger is down or not.
        updateSlide(delta);

        // Checked on every frame. touched is still false in the first frame of a press, so an
        // arrow slides and plays the slide sound once per press, however long the finger stays.
        if (Gdx.input.isTouched()) { //touch down
            // The raw touch is converted into the 480 by 800 space before the hit tests below.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
            // The left arrow has no effect on the first playground, and the right arrow has no
            // effect on the last.
            if (HitTest.contains(leftButton, touchPoint.x, touchPoint.y) && !phaseSakora && !touched) {
                slidingOut = true;
                playSound(slideSound);
            }
            if (HitTest.contains(rightButton, touchPoint.x, touchPoint.y) && !phaseStage && !touched) {
                slidingIn = true;
                playSound(slideSound);
            }
            // Marked as held before the cat and back tests, which are not limited to one per
            // press.
            touched = true;
            // Starts the spinner. The playground opens only after the 30-frame spin in a later
            // frame.
            if (HitTest.contains(catBounds, touchPoint.x, touchPoint.y)) {
                // Set again on every frame the finger stays on the panel. This changes nothing,
                // since spinAngle only grows.
                transitioning = true;
            }
            if (HitTest.contains(backButton, touchPoint.x, touchPoint.y)) {
                openNextScreen();
            }
        } else {
            touched = false;
        }
        // Either test sends the back key down the same path as the back button.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            openNextScreen();
        }
    }

    /**
     * Draws the background, back arrow, five panels, arrows and spinner in one batch pass, all in
     * the 480 by 800 projection. Later draws cover earlier ones.
     */
    @Override
    public void draw(float delta) {
        // Textures are released by releaseAssets, so drawing must stop once disposed is set.
        if (disposed) {
            return;
        }
        // Only the color buffer is cleared, since this screen draws nothing in 3D.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        projection.setToOrtho2D(0, 0, 480.0f, 800.0f);

        batch.setProjectionMatrix(projection);
        batch.begin();
        // Blending is off for the opaque full-screen background and is turned back on before the
        // panels and arrows.
        batch.disableBlending();
        /**
         * --Draw objects
         **/
        batch.setColor(Color.WHITE);
        batch.draw(items2Background, 0f, 0f, 480, 800);//back ground
        batch.enableBlending();

        /**
         * Draw playground panels
         **/
        batch.setColor(Color.WHITE);
        // The negative width mirrors the arrow, so it spans x 13 to 70 instead of 70 to 127.
        batch.draw(items1Arrow, 70, 15f, -57,38); // back arrow

        // Each panel uses its large size only at its exact resting offset. While sliding, every
        // panel is drawn small at y 192.
        if (slideOffset1 != 40)
            batch.draw(items1Screen, slideOffset1, 192, 268.46155f, 310.76926f);
        else
            batch.draw(items1Screen, slideOffset1, 142, 383.9f, 444.40002f);
        // Panel 2 rests at 20 and panels 3 to 5 at 60. A panel that only passes near its resting
        // value while sliding stays small, because only the exact value written by the snap in
        // updateSlide selects the large size.
        if (slideOffset2 != 20)
            batch.draw(items2Screen, slideOffset2, 192, 348.46155f, 346.15387f);
        else
            batch.draw(items2Screen, slideOffset2, 142, 383.9f, 444.40002f);
        if (slideOffset3 != 60)
            batch.draw(items4Screen, slideOffset3, 192, 281.53848f, 318.46155f);
        else
            batch.draw(items4Screen, slideOffset3, 142, 383.9f, 444.40002f);
        if (slideOffset4 != 60)
            batch.draw(items3Screen, slideOffset4, 192, 273.84616f, 316.9231f);
        else
            batch.draw(items3Screen, slideOffset4, 142, 383.9f, 444.40002f);
        if (slideOffset5 != 60)
            batch.draw(items4Panel, slideOffset5, 192, 273.84616f, 316.9231f);
        else
            batch.draw(items4Panel, slideOffset5, 142, 383.9f, 444.40002f);
        /**
         * Draw navigation arrows
         **/
        if (!phaseSakora) {
            // The left arrow is hidden on the first playground and the right arrow on the last,
            // matching the hit-test guards in update.
            batch.draw(items1Texture, 20, 340f, 64, 56, 725, 0, 64, 56, true, false);
        }
        // The left arrow above reuses the right arrow's 64 by 56 source rectangle at (725, 0) with
        // flipX set.
        if (!phaseStage) {
            batch.draw(items1Icon, cursorX, 340f);
        }
        /**
         * spinning icon once a playground is chosen
         **/
        if (transitioning) {
            // Drawn at minus spinAngle, so the spin direction follows the frame counter in update.
            batch.draw(spinnerFrame, 180, 400, spinnerFrame.getRegionWidth() / 2.0f, spinnerFrame.getRegionHeight() / 2.0f, spinnerFrame.getRegionHeight(),
                    spinnerFrame.getRegionWidth(), 1f, 1f, -spinAngle, true);
        }
        // Every draw above shares this single begin and end.
        batch.end();
    }

    /**
     * Releases the four sheets and both sounds, which also makes every region cut from the sheets
     * unusable. It is public, and update, startPlayground and openNextScreen all call it.
     */
    public void releaseAssets() {
        // Set before releasing so draw stops touching the released textures. cashSound is static
        // and is released here too. A second call releases nothing again.
        if (disposed) {
            return;
        }
        disposed = true;
        slideSound.dispose();
        items3Texture.dispose();
        items2Texture.dispose();
        items1Texture.dispose();
        items4Texture.dispose();
        cashSound.dispose();
    }

    /**
     * Gesture listener interface
     **/
    @Override
    public boolean pan(float x, float y, float pressure, float size) {

        /** convert the coordinates to our cameras units, i.e. match the viewport. */
        Vector3 ballPoint = new Vector3(x, y, 0);
        // The converted point is not used, and the pan is reported as not handled.
        camera.unproject(ballPoint);
        return false;
    }
    /**
     * GestureDetector calls this when a finger lifts after a quick swipe, with velocities in
     * screen pixels per second.
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int pointer) {
        // Only mostly horizontal flings count. A velocityX of exactly 0 changes nothing, and the
        // fling is always reported as handled.
        if (Math.abs(velocityX) > Math.abs(velocityY)) { //sliding across the screen on the X-axis
            // A fling to the right goes back one playground and a fling to the left goes forward.
            // This mirrors the left and right arrows, including their first and last playground
            // limits.
            if (velocityX > 0) { //swiping left to right
                if (!phaseSakora) {
                    slidingOut = true;
                    playSound(slideSound);
                }
            } else if (velocityX < 0) { //swiping right to left
                if (!phaseStage) {
                    slidingIn = true;
                    playSound(slideSound);
                }
            }
        }
        return true;
    }
    /**
     * Zoom is reported as handled, but it has no effect on this screen.
     */
    @Override
    public boolean zoom(float x, float y) {
        return true;
    }

    /**
     * The remaining callbacks do nothing and return false, so taps here act only through the touch
     * polling in update and through fling.
     */
    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
            Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float amountX, float amountY, int pointer, int button) {
        return false;
    }

    /**
     * Every menu sound plays at volume 0.1, and nothing plays while the preference is off.
     */
    public void playSound(Sound sound) {
        // soundEnabled comes from the playSound preference, true if unset, read when this screen
        // is built.
        if (soundEnabled)
            sound.play(0.1f);
    }
}
