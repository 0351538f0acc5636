/*
 * Runs the main stage: a 3D cat model drawn between two 2D layers, with draggable and
 * pinch-resizable props, three tap panels, a background cycle, a screenshot sequence and a
 * recording session. Input arrives two ways. update polls the touch on every frame for buttons and
 * panel cells, while the GestureDetector callbacks touchDown, pan and zoom pick, move and resize
 * props. All state is plain fields shared by these paths: update changes modes and positions, and
 * draw reads them to choose what to paint. Model changes go through the select methods, which
 * cache each model, and then playDefaultAnimation. Leaving the screen ends in disposeAssets after
 * the next screen has been set.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.UBJsonReader;

import com.melvetia.realtalkingcat.HitTest;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.PositionedSprite;
import com.melvetia.realtalkingcat.TalkingCatView;

import java.util.Random;

/**
 * Screen with the 3D cat model, its 2D props and three tap panels. Modes, props and panels are
 * plain boolean fields that draw and update branch on every frame. A choice on the menu panel
 * first clears every mode flag through resetModeFlags and then sets exactly one of them. All draw
 * positions and touch rectangles use a 480-by-800 layout, the size given to the camera and to
 * modelMatrix.
 */
public class StageScreen extends BaseScreen implements GestureDetector.GestureListener {

    /**
     * Static scratch vector that update fills with the unprojected touch on each frame a finger is
     * down. The same instance is reused throughout and is allocated once in the constructor.
     */
    public static Vector3 touchPoint;
    /**
     * True while a finger is down, refreshed by every update. It is static, so every instance
     * shares it.
     */
    public static boolean touchHeld;

    /**
     * Used for the screen switch in returnToMenu and, in the constructor, to reach the platform.
     */
    MainGame game;
    /**
     * Host services used throughout: music and sounds, recording, the photo picker, storage
     * permission, online state, reminders and the screenshot callback.
     */
    TalkingCatView platform;
    /**
     * Sends touchDown, pan, zoom and panStop to this class. It is installed in the constructor and
     * again in show.
     */
    GestureDetector gestureDetector;

    boolean hasStoreLink;
    /**
     * Taken from platform.isPaused() in the constructor. While it is false, draw shows
     * purchaseIconRegion and update answers taps on purchaseRect.
     */
    boolean purchased;

    /**
     * Source for the song choice and for promoVariant.
     */
    Random random;

    /**
     * Seconds of animation time shared by blinkAnimation, pulseAnimation and danceAnimation.
     */
    float animationTime = 0.0F;

    float lastTapTime = 0.0F;

    /**
     * Number of finished bubble swings since the last reset. draw shows starRegion while it is a
     * multiple of 3.
     */
    int frameCounter = 0;

    /**
     * Starts at 90, inside the default range of 80 to 100.
     */
    float bounceOffset = 90.0F;        // rotation of the cat sprites, swings between bounceMin and bounceMax
    float bounceMin = 80.0F;
    float bounceMax = 100.0F;
    /**
     * Units per second of the sweep. Each menu mode writes its own min, max and speed before the
     * sweep continues.
     */
    float bounceSpeed = 80.0F;
    float ballSpin = 0.0F;             // rotation used by the hopping ball

    /**
     * Bubble position in layout units. It moves between (190, 430) and (300, 540) while
     * frontOverlay is null.
     */
    int bubbleX = 190;
    int bubbleY = 430;
    /**
     * The ball keeps x 80, and only ballY moves.
     */
    int ballX = 80;
    /**
     * Starts at the int default 0, below the landing height of 180.
     */
    int ballY;
    /**
     * Modes reset it to 101 or 140, and the props are placed at fixed offsets from it.
     */
    int catX = 101;                    // horizontal cat position
    /**
     * Window prop x. It is set from catX when the window is toggled, when a song starts and while
     * the cat sways, and it starts at 0.
     */
    float windowX;
    float windowY = 445.0F;

    /**
     * Table prop x, set from catX when the table is toggled or a song starts.
     */
    float tableX;
    float tableY = 360.0F;
    /**
     * Starting boxes of the window and table props. zoom replaces them with the pinch distance
     * over a divisor.
     */
    float windowWidth = 163.63635F;
    float windowHeight = 116.36363F;
    float tableWidth = 72.72727F;
    float tableHeight = 103.63636F;

    /**
     * Scale of the song item. zoom writes it, and it is reset to 1 each time a song starts.
     */
    float itemScale = 1.0F;
    /**
     * Scale of the dragged selectedItem. zoom writes it, and it is reset to 1 each time the effect
     * panel opens.
     */
    float effectScale = 1.0F;
    /**
     * Song item x. It is set to catX + 60 when a song starts and is moved by pan.
     */
    float itemX;
    /**
     * Resting height of the song item. pan moves it, and draw derives itemY from it with small
     * per-frame offsets.
     */
    float itemBaseY = 358.0F;
    float itemY = 358.0F;
    /**
     * Guitar position, placed relative to catX when the guitar is toggled and moved by pan.
     */
    float guitarX;
    float guitarY;
    /**
     * Guitar box used by touchDown, pan and zoom. draw passes the height before the width, with a
     * rotation near 90.
     */
    float guitarWidth = 207.0F;
    float guitarHeight = 226.0F;
    /**
     * Time in ms at which draw started a recording session. 0 means no session is running, and
     * stopCountdown returns it to 0.
     */
    long idleStartTime = 0L;
    /**
     * Seconds since idleStartTime, written by the idle test at the end of update.
     */
    float idleElapsed = 0.0F;
    float drumX;
    float drumY = 9.0F;
    /**
     * Drum box in layout units. zoom replaces the two values with the pinch distance over 5 and
     * over 4.
     */
    float drumWidthScale = 196.0F;
    float drumHeightScale = 274.0F;
    float pianoX;
    float pianoY = 9.0F;
    /**
     * Piano box. zoom replaces it with the pinch distance over 5 and over 4.
     */
    float pianoWidthScale = 218.0F;
    float pianoHeightScale = 302.0F;

    float drumKitX;
    float drumKitY = 0.0F;
    /**
     * Drum kit box. zoom replaces it with the pinch distance over 6 and over 4.
     */
    float drumKitWidthScale = 231.0F;
    float drumKitHeightScale = 353.0F;

    float bellX;
    float bellY = 0.0F;
    /**
     * Bell box. zoom keeps it square at the pinch distance over 5.
     */
    float bellWidthScale = 352.0F;
    float bellHeightScale = 353.0F;

    float bongoX;
    float bongoY = 9.0F;
    /**
     * Bongo box. zoom keeps it square at the pinch distance over 5.
     */
    float bongoWidthScale = 184.0F;
    float bongoHeightScale = 166.0F;

    /**
     * Corner of the dragged item. It is put at (250, 350) whenever an effect cell is tapped or the
     * item is dropped.
     */
    float selectedItemX;
    float selectedItemY;

    /**
     * Which prop touchDown last picked, so zoom knows what to resize. bucketFlag stands for the
     * drum and pianoFlag for the piano.
     */
    boolean dragWindow = false;
    boolean dragTable = false;
    boolean dragMusic = false;
    boolean dragGuitar = false;
    boolean bucketFlag = false;
    boolean pianoFlag = false;
    boolean dragBongo = false;
    boolean dragDrumKit = false;
    boolean dragBell = false;
    boolean dragItem = false;

    /**
     * Instrument props shown on stage. The music panel toggles each one, and resetModeFlags hides
     * them all.
     */
    boolean guitarVisible = false;
    boolean drumVisible = false;
    boolean pianoVisible = false;
    boolean drumKitVisible = false;
    boolean bellVisible = false;
    boolean bongoVisible = false;
    /**
     * Direction of the catX sway in hop and dance modes: false moves right toward 152, true moves
     * left toward 128.
     */
    boolean catSwayUp = false;
    /**
     * Direction of the ball: false falls toward 180, true rises toward 500.
     */
    boolean ballUp = false;
    /**
     * Two of the seven cat modes. A menu choice clears every mode with resetModeFlags and then
     * sets one.
     */
    boolean catShifted = false;
    boolean catDancing = false;

    /**
     * hopFlag is the salsa mode, and bounceUp is the direction of the bounceOffset sweep.
     */
    boolean hopFlag = false;
    boolean bounceUp = false;
    /**
     * Whether selectedItem is shown and can be dragged and pinched.
     */
    boolean itemDragging = false;

    /**
     * Set while a drag is moving a prop and cleared by panStop. draw shows dragHintRegion at the
     * drop zone while it is set.
     */
    boolean itemMoved = false;

    /**
     * songPlaying means a random song plays and the song item is drawn next to the cat.
     * popModeActive means the 2D blink animation replaces the model.
     */
    boolean songPlaying = false;
    boolean popModeActive = false;

    /**
     * swayFlag and danceFlag are the monkey guitar and monkey rumba modes. danceModeActive shows
     * the 2D pulse animation instead of the model.
     */
    boolean swayFlag = false;
    boolean danceFlag = false;
    boolean danceModeActive = false;

    /**
     * Toggled by shopButtonRect. While it is set, every other tap is ignored and only the dimmed
     * slot is drawn.
     */
    boolean shopOpen = false;
    /**
     * The three tap panels. A panel can be opened only while none is open and only one per tap, so
     * at most one is set, and returnToMenu closes them in turn.
     */
    boolean menuOpen = false;
    boolean effectToggleReady = false;
    boolean musicToggleReady = false;
    /**
     * Set together with the rock track in the moving, shifted and sway modes. While it is set,
     * noteY cycles.
     */
    boolean soundPending = false;
    /**
     * Once set, bounceOffset sweeps between bounceMin and bounceMax.
     */
    boolean modelSwitchPending = false;
    /**
     * captureRequested means a capture has been asked for. captureTaken means one has already been
     * asked for in the current overlay window.
     */
    boolean captureRequested = false;
    boolean captureTaken = false;
    /**
     * Whether the window and table props are shown. resetModeFlags leaves both alone.
     */
    boolean windowFlag = false;
    boolean tableFlag = false;
    /**
     * A capture sequence is in progress, and draw hides every button while it is set.
     */
    boolean showOverlay = false;
    /**
     * exitRequested marks a recording session asked for through screenshotRect. exitHandled
     * records that draw has already started it.
     */
    boolean exitRequested = false;
    boolean exitHandled = false;
    /**
     * Tracks only the state of the mute toggle.
     */
    boolean muted = false;
    /**
     * Bubble direction: false moves toward (300, 540), true moves back to (190, 430).
     */
    boolean swingBack;

    /**
     * 0 or 1, rerolled whenever a panel opens. It picks both the hint picture and the store pages.
     */
    int promoVariant;
    /**
     * Start time in ms of the current capture window, 0 between windows. captureElapsed holds the
     * seconds since then.
     */
    long captureStartTime;
    float captureElapsed;

    /**
     * The y of the strips drawn under and over the model in the moving, shifted and sway modes.
     */
    int noteY = 181;
    /**
     * 2D batch owned by this screen and split around the model in draw.
     */
    private SpriteBatch batch;
    /**
     * Draws currentModel between the two 2D passes.
     */
    ModelBatch modelBatch;
    /**
     * Maps touches into the 480 by 800 layout for update and the gesture callbacks.
     */
    OrthographicCamera camera;
    float screenWidth;
    float screenHeight;
    /**
     * Perspective camera for the model, with a 67 degree field of view over the pixel size of the
     * screen. updateModelBounds aims it on every frame.
     */
    private PerspectiveCamera modelCamera;
    /**
     * Sheets from which all the regions below are cut. disposeAssets releases them.
     */
    private Texture items6Texture;
    private Texture items1Texture, items2Texture, items4Texture, items3Texture, items5Texture, monkeyCatTexture, items7Texture, stackTexture;
    private Texture lightTexture, monkeyGuitarHeadTexture, monkeyRumbaHeadTexture;

    /**
     * The blink and pulse frames are the pop-mode and dance-mode cat pictures, and each has a
     * different size.
     */
    TextureRegion blinkFrame1;
    TextureRegion blinkFrame2;
    TextureRegion blinkFrame3;
    TextureRegion pulseFrame1;
    TextureRegion pulseFrame2;
    TextureRegion pulseFrame3;
    TextureRegion shiftedCatRegion;
    TextureRegion catRegionA;
    TextureRegion catRegionB;
    TextureRegion backgroundFrameA;
    TextureRegion sparkleRegion;
    TextureRegion gestureRegion;
    TextureRegion starRegion;
    TextureRegion hintRegion, hintAltRegion;
    TextureRegion backgroundFrame;
    TextureRegion menuIconRegion;
    TextureRegion circleRegion;
    TextureRegion bubbleRegion;
    TextureRegion flowerRegion;
    TextureRegion windowRegion;
    TextureRegion micRegion;
    TextureRegion panelRegionA;
    TextureRegion panelRegionB;
    TextureRegion panelRegionC;
    TextureRegion itemRegion0;
    TextureRegion cloudFrame;
    TextureRegion scrollFrame;
    TextureRegion itemRegion3;
    TextureRegion itemRegion4;
    TextureRegion itemRegion5;
    TextureRegion itemRegion6;
    TextureRegion itemRegion7;
    TextureRegion itemRegion8;
    TextureRegion itemRegion9;
    TextureRegion itemRegion10;
    TextureRegion itemRegion11;

    TextureRegion dragHintRegion;
    TextureRegion guitarRegion;
    TextureRegion drumRegion;
    TextureRegion pianoRegion;
    TextureRegion drumKitRegion;
    TextureRegion bellRegion;
    TextureRegion bongoRegion;
    /**
     * blinkAnimation drives pop mode, pulseAnimation drives dance mode, and danceAnimation drives
     * the song item.
     */
    private Animation blinkAnimation;
    private Animation pulseAnimation;
    /**
     * The frame chosen this frame in pop or dance mode. draw compares it by identity with the
     * frame fields.
     */
    TextureRegion currentFrame;
    TextureRegion danceFrame1;
    TextureRegion danceFrame2;
    TextureRegion danceFrame3;
    TextureRegion danceFrame4;
    TextureRegion danceFrame5;
    TextureRegion danceFrame6;
    TextureRegion danceFrame7;
    private Animation danceAnimation;
    /**
     * Song item frame. touchDown sizes the song hit box from it, so that box only works after draw
     * has first set it.
     */
    TextureRegion currentDanceFrame;
    /**
     * Region shown as the dragged item, chosen by the effect panel cell tapped last.
     */
    TextureRegion selectedItem;
    /**
     * Region covering the whole picked photo. It is null until update receives a photo, and many
     * draws choose between it and catFallbackRegion.
     */
    TextureRegion frontOverlay;

    /**
     * Costume button, placed where draw puts catIconRegion.
     */
    Rectangle ashButton;
    /**
     * shopButtonRect is swapped to musicButtonRect while the shop is open. shopButtonAlt keeps the
     * original rect so that it can be restored.
     */
    Rectangle shopButtonRect;
    Rectangle shopButtonAlt;
    /**
     * Three columns of 155 by 173 across the bottom, live while a panel is open and hasStoreLink
     * is set.
     */
    Rectangle storeLinkRect1;
    Rectangle storeLinkRect2;
    Rectangle storeLinkRect3;
    /**
     * Bottom-right button. It cycles the background while the shop is closed and closes the shop
     * while it is open.
     */
    Rectangle musicButtonRect;
    /**
     * Closes an open panel. It holds the mirrored back arrow that draw puts between x 33 and 90 at
     * y 195.
     */
    Rectangle menuBarRect;
    /**
     * Opens the photo picker. update replaces it with the overlay slot rect once a photo arrives.
     */
    Rectangle playButtonRect;
    /**
     * Opens the effect panel, and soundIconRegion is drawn over it.
     */
    Rectangle itemSlotRect;
    Rectangle playButtonAlt;
    /**
     * Leaves the screen through returnToMenu when no panel is open. It holds the mirrored back
     * arrow near the bottom-left.
     */
    Rectangle menuButtonRect;

    /**
     * catMovingRegionA goes under the model and catMovingRegionB over it, in moving and shifted
     * modes.
     */
    TextureRegion catMovingRegionA;
    TextureRegion catMovingRegionB;
    /**
     * The same pair of layers for sway mode.
     */
    TextureRegion swayRegionA;
    TextureRegion swayRegionB;
    /**
     * Drawn where frontOverlay would go while no photo has been picked.
     */
    TextureRegion catFallbackRegion;
    /**
     * Button background drawn behind the bottom and right icons.
     */
    TextureRegion itemSlotRegion;
    TextureRegion purchaseIconRegion;
    TextureRegion settingsIconRegion;
    TextureRegion ballRegion;
    TextureRegion cartIconRegion;
    TextureRegion soundIconRegion;
    TextureRegion catIconRegion;

    /**
     * The twelve panel cells, in rows at y 595, 488 and 381 and columns at x 39, 119, 199 and 279.
     */
    Rectangle catHopRect;
    Rectangle catShiftRect;
    Rectangle salsaRect;
    Rectangle catDanceRect;
    Rectangle swayRect;
    Rectangle danceRect;
    Rectangle popRect;
    Rectangle danceModeRect;
    Rectangle songRect;
    Rectangle pageRectA;
    Rectangle pageRectB;
    /**
     * 2D cat picture for the current costume, drawn in the moving and hop modes.
     * applyCostumeTexture rebuilds it.
     */
    TextureRegion costumeFrame;
    /**
     * purchaseRect starts a capture and screenshotRect starts a recording session.
     * purchaseIconRegion and settingsIconRegion are drawn on them.
     */
    Rectangle purchaseRect, screenshotRect;
    /**
     * Opens the music panel, under windowRegion drawn at (324, 2).
     */
    Rectangle soundToggleRect;
    /**
     * Mute toggle, under micRegion drawn in the same box.
     */
    Rectangle muteRect;
    /**
     * Opens the menu panel, under flowerRegion drawn in the same box.
     */
    Rectangle recordRect;
    /**
     * Top-left cell of the panel grid.
     */
    Rectangle closeButtonRect;

    Preferences prefs;
    /**
     * Reused as the 2D projection on every frame.
     */
    private final Matrix4 modelMatrix = new Matrix4();
    /**
     * Reads the binary g3db models through a UBJson reader. It is built once and reused by every
     * select method.
     */
    G3dModelLoader modelLoader;
    /**
     * Scratch vector for the model translation in updateModelBounds.
     */
    final Vector3 tmpVector = new Vector3();
    /**
     * Touch point of the latest gesture in layout units, replaced on every touchDown and pan.
     */
    Vector3 gesturePoint;
    /**
     * Color read from the batch before the dimmed shop slot is drawn.
     */
    Color savedColor;

    /**
     * Rebuilt by playDefaultAnimation. renderModel advances it when it is set.
     */
    public AnimationController animationController;
    /**
     * Both callbacks are empty, so the end or loop of an animation triggers nothing.
     */
    AnimationController.AnimationListener animationListener = new AnimationController.AnimationListener() {
        @Override
        public void onEnd(AnimationController.AnimationDesc controller) {
        }

        @Override
        public void onLoop(AnimationController.AnimationDesc controller) {
        }
    };

    /**
     * Current costume name. It is read from prefs in the constructor and advanced by the costume
     * button.
     */
    String costume;
    /**
     * Texture on the costume models' materials. applyCostumeTexture replaces it and disposeAssets
     * releases it.
     */
    private Texture costumeTexture;
    /**
     * The last capture, drawn as the sliding thumbnail.
     */
    private Texture screenshotTexture;
    /**
     * Each model is built on its first selection and cached for the life of the screen.
     * currentModel is the one renderModel draws.
     */
    public PositionedSprite kneeModel, catModel, currentModel, rumbaModel;
    public PositionedSprite santaGuitarModel;
    public PositionedSprite santaRumbaModel;
    public PositionedSprite monkeyRumbaModel;
    public PositionedSprite monkeyGuitarModel;
    /**
     * catMoving is the starting mode. catHopping adds the bouncing ball.
     */
    boolean catMoving, catHopping;
    /**
     * Light drawn with a multiplying blend over the scene.
     */
    Sprite lightSprite;
    Sound cameraSound, trashSound, ballSound;
    /**
     * Bottom-left corner of the screenshot thumbnail.
     */
    float cloudX, cloudY;
    /**
     * Stored under bgCounter. Indices 0 to 3 are images and 4 to 14 are plain colors.
     */
    int backgroundIndex;

    /**
     * Sets up input, both cameras, all sheets, regions, rects and sounds, the cat model in the
     * saved costume, the light and the saved background. The screen starts in moving mode with
     * catModel.
     */
    public StageScreen(MainGame game) {
        this.game = game;
        this.platform = game.platform;
        // Any recording left running is stopped before this screen starts.
        this.platform.stopRecording();

        // Read once here. Later changes reach only the per-frame isOnline() check in draw, not
        // the store-link taps.
        hasStoreLink = this.platform.isOnline();
        gestureDetector = new GestureDetector(this);
        Gdx.input.setInputProcessor(gestureDetector);
        purchased = this.platform.isPaused();
        random = new Random();
        touchHeld = false;
        batch = new SpriteBatch();
        modelBatch = new ModelBatch();
        camera = new OrthographicCamera(480.0F, 800.0F);
        camera.translate(240.0F, 400.0F);
        camera.update();
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        // Field of view of 67 degrees, with the viewport in screen pixels rather than in the 480
        // by 800 layout.
        modelCamera = new PerspectiveCamera(67.0F, screenWidth, screenHeight);
        touchPoint = new Vector3();

        // Load images.
        items6Texture = new Texture(Gdx.files.internal("data/items6.png"));
        items6Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        items1Texture = new Texture(Gdx.files.internal("data/items1.png"));
        items1Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        items2Texture = new Texture(Gdx.files.internal("data/items2.png"));
        items2Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        items4Texture = new Texture(Gdx.files.internal("data/items4.png"));
        items4Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        items3Texture = new Texture(Gdx.files.internal("data/items3.png"));
        items3Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        items5Texture = new Texture(Gdx.files.internal("data/items5.png"));
        items5Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        monkeyCatTexture = new Texture(Gdx.files.internal("data/monkey_cat.png"));
        monkeyCatTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        items7Texture = new Texture(Gdx.files.internal("data/items7.png"));
        items7Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        stackTexture = new Texture(Gdx.files.internal("data/stack.png"));
        stackTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Load textures and animations.
        blinkFrame1 = new TextureRegion(monkeyCatTexture, 2, 0, 246, 493);
        // The pop frames differ in size. draw places each one from its own top line minus its
        // region height.
        blinkFrame2 = new TextureRegion(monkeyCatTexture, 275, 4, 364, 492);
        blinkFrame3 = new TextureRegion(monkeyCatTexture, 660, 4, 361, 513);

        pulseFrame1 = new TextureRegion(monkeyCatTexture, 1, 536, 329, 484);
        pulseFrame2 = new TextureRegion(monkeyCatTexture, 350, 529, 308, 492);
        pulseFrame3 = new TextureRegion(monkeyCatTexture, 705, 542, 231, 475);

        shiftedCatRegion = new TextureRegion(items5Texture, 334, 0, 229, 327);

        catRegionA = new TextureRegion(items6Texture, 594, 798, 211, 226);
        catRegionB = new TextureRegion(items6Texture, 813, 801, 211, 226);

        // Default first image. The saved index at the end of the constructor may replace it.
        backgroundFrameA = new TextureRegion(items1Texture, 0, 0, 480, 800);

        sparkleRegion = new TextureRegion(items4Texture, 1, 928, 103, 95);
        gestureRegion = new TextureRegion(items4Texture, 111, 940, 114, 80);
        starRegion = new TextureRegion(items4Texture, 605, 728, 142, 146);
        // Hint pictures for the store links, drawn over the panels while online.
        hintRegion = new TextureRegion(items2Texture, 527, 840, 497, 199);
        hintAltRegion = new TextureRegion(items5Texture, 0, 844, 497, 199);
        backgroundFrame = new TextureRegion(items4Texture, 0, 0, 480, 800);

        // Back arrow, which draw mirrors with a negative width.
        menuIconRegion = new TextureRegion(items1Texture, 491, 264, 57, 38);

        circleRegion = new TextureRegion(items2Texture, 1, 806, 124, 124);

        // bubbleRegion moves with the bubble swing. windowRegion serves both as the window prop
        // and as the soundToggleRect icon.
        bubbleRegion = new TextureRegion(items4Texture, 665, 580, 93, 141);
        flowerRegion = new TextureRegion(items4Texture, 482, 653, 69, 91);
        windowRegion = new TextureRegion(items4Texture, 785, 550, 180, 128);

        micRegion = new TextureRegion(items1Texture, 338, 805, 92, 79);

        // The three panel pictures, each 331 by 700, drawn at (39, 2) behind the grid: menu, music
        // and effect in that order.
        panelRegionA = new TextureRegion(items5Texture, 0, 0, 331, 700);
        panelRegionB = new TextureRegion(items6Texture, 0, 0, 331, 700);

        panelRegionC = new TextureRegion(items7Texture, 684, 1, 331, 700);
        // The effect items. Each effect panel cell picks one of these as selectedItem.
        itemRegion0 = new TextureRegion(items7Texture, 0, 0, 264, 259);

        cloudFrame = new TextureRegion(items7Texture, 281, 8, 330, 145);
        scrollFrame = new TextureRegion(items7Texture, 277, 174, 339, 115);
        itemRegion3 = new TextureRegion(items7Texture, 281, 320, 394, 149);
        itemRegion4 = new TextureRegion(items7Texture, 12, 289, 217, 100);
        itemRegion5 = new TextureRegion(items7Texture, 0, 414, 272, 241);
        itemRegion6 = new TextureRegion(items7Texture, 355, 490, 308, 231);
        itemRegion7 = new TextureRegion(items7Texture, 0, 742, 372, 151);
        itemRegion8 = new TextureRegion(items7Texture, 4, 901, 356, 53);
        itemRegion9 = new TextureRegion(items7Texture, 384, 800, 329, 222);
        itemRegion10 = new TextureRegion(items7Texture, 727, 721, 277, 179);
        itemRegion11 = new TextureRegion(items6Texture, 5, 704, 273, 318);

        // Shown at the drop zone (0, 60) while a prop is being dragged.
        dragHintRegion = new TextureRegion(items4Texture, 800, 683, 88, 118);
        // The guitar and drum regions match their starting boxes, 207 by 226 and 196 by 274.
        guitarRegion = new TextureRegion(items5Texture, 565, 0, 207, 226);
        drumRegion = new TextureRegion(items5Texture, 809, 3, 196, 274);
        pianoRegion = new TextureRegion(items5Texture, 805, 738, 218, 297);
        drumKitRegion = new TextureRegion(items5Texture, 553, 749, 231, 272);

        bellRegion = new TextureRegion(items6Texture, 333, 6, 354, 353);
        bongoRegion = new TextureRegion(items5Texture, 831, 307, 184, 166);

        // Three frames at 0.5 each, played in LOOP_PINGPONG mode. animationTime only advances
        // while pop mode, dance mode or a song is active, so these animations hold still
        // otherwise.
        blinkAnimation = new Animation(0.5F, blinkFrame1, blinkFrame2, blinkFrame3);
        // In this mode the frames run 1, 2, 3, 2 and then repeat, so a full cycle takes 2 seconds.
        blinkAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        pulseAnimation = new Animation(0.5F, pulseFrame1, pulseFrame2, pulseFrame3);
        pulseAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        danceFrame1 = new TextureRegion(items4Texture, 515, 967, 82, 53);
        danceFrame2 = new TextureRegion(items4Texture, 609, 962, 80, 52);
        danceFrame3 = new TextureRegion(items4Texture, 695, 965, 80, 57);
        danceFrame4 = new TextureRegion(items4Texture, 782, 957, 80, 64);
        danceFrame5 = new TextureRegion(items4Texture, 863, 958, 76, 63);
        danceFrame6 = new TextureRegion(items4Texture, 943, 967, 82, 50);
        danceFrame7 = new TextureRegion(items4Texture, 938, 906, 82, 55);

        // Ten entries at 0.15 each make one 1.5 cycle. Frames 1, 2 and 3 repeat. The song item is
        // drawn 4 lower whenever the current frame is danceFrame1 or danceFrame3, which makes it
        // bob.
        danceAnimation = new Animation(0.15F, danceFrame1, danceFrame2, danceFrame3, danceFrame4, danceFrame5, danceFrame3, danceFrame1, danceFrame2, danceFrame6, danceFrame7);
        // draw passes looping true to getKeyFrame, which loops a NORMAL animation anyway.
        danceAnimation.setPlayMode(Animation.PlayMode.NORMAL);

        // Set regions.
        ashButton = new Rectangle(403.0F, 180.0F, 78.0F, 78.0F);
        // shopButtonRect and shopButtonAlt are two separate rects with the same box, so swapping
        // shopButtonRect back restores this box.
        shopButtonRect = new Rectangle(65.0F, -10.0F, 87.0F, 87.0F);
        shopButtonAlt = new Rectangle(65.0F, -10.0F, 87.0F, 87.0F);

        // Three equal columns, 155 wide, covering x 0 to 465.
        storeLinkRect1 = new Rectangle(0.0F, 1.0F, 155.0F, 173.0F);
        storeLinkRect2 = new Rectangle(155.0F, 1.0F, 155.0F, 173.0F);
        storeLinkRect3 = new Rectangle(310.0F, 1.0F, 155.0F, 173.0F);
        // musicButtonRect, the bottom-right button.
        musicButtonRect = new Rectangle(406.0F, 1.0F, 70.0F, 77.0F);

        // Holds the panel back arrow and is live only while a panel is open.
        menuBarRect = new Rectangle(0.0F, 195.0F, 120.0F, 80.0F);
        // Photo picker button over the cat area, 229 by 220.
        playButtonRect = new Rectangle(58.0F, 371.0F, 229.0F, 220.0F);
        // Effect panel button at (398, 75), where soundIconRegion is drawn.
        itemSlotRect = new Rectangle(398.0F, 75.0F, 87.0F, 87.0F);
        playButtonAlt = playButtonRect;
        // Main back button. It overlaps shopButtonRect between x 65 and 120.
        menuButtonRect = new Rectangle(0.0F, 0.0F, 120.0F, 80.0F);

        // Both halves are drawn in the same box, A before the model and B after it.
        catMovingRegionB = new TextureRegion(items4Texture, 0, 801, 288, 118);
        catMovingRegionA = new TextureRegion(items4Texture, 300, 802, 288, 118);

        swayRegionA = new TextureRegion(items3Texture, 2, 805, 292, 186);
        swayRegionB = new TextureRegion(stackTexture, 35, 311, 292, 186);

        // Used wherever no photo overlay exists yet.
        catFallbackRegion = new TextureRegion(items4Texture, 721, 351, 176, 188);
        itemSlotRegion = new TextureRegion(items4Texture, 896, 710, 128, 129);
        purchaseIconRegion = new TextureRegion(items4Texture, 487, 580, 69, 69);
        settingsIconRegion = new TextureRegion(items4Texture, 566, 579, 69, 69);
        ballRegion = new TextureRegion(items1Texture, 455, 807, 86, 86);
        cartIconRegion = new TextureRegion(items1Texture, 482, 960, 62, 62);
        soundIconRegion = new TextureRegion(items7Texture, 0, 971, 79, 51);
        catIconRegion = new TextureRegion(items4Texture, 788, 812, 110, 105);

        // purchaseRect and screenshotRect carry purchaseIconRegion and settingsIconRegion.
        purchaseRect = new Rectangle(143.0F, 600.0F, 71.0F, 69.0F);
        screenshotRect = new Rectangle(258.0F, 600.0F, 71.0F, 69.0F);
        // soundToggleRect, muteRect and recordRect carry windowRegion, micRegion and flowerRegion.
        soundToggleRect = new Rectangle(321.0F, 2.0F, 75.0F, 62.0F);
        muteRect = new Rectangle(240.0F, 2.0F, 70.76923F, 60.769234F);
        recordRect = new Rectangle(164.0F, 0.0F, 60.0F, 79.13044F);
        // Grid cells, each 80 by 107.
        closeButtonRect = new Rectangle(39.0F, 595.0F, 80.0F, 107.0F);

        catHopRect = new Rectangle(119.0F, 595.0F, 80.0F, 107.0F);
        salsaRect = new Rectangle(199.0F, 595.0F, 80.0F, 107.0F);
        catShiftRect = new Rectangle(279.0F, 595.0F, 80.0F, 107.0F);
        catDanceRect = new Rectangle(39.0F, 488.0F, 80.0F, 107.0F);
        swayRect = new Rectangle(119.0F, 488.0F, 80.0F, 107.0F);
        danceRect = new Rectangle(199.0F, 488.0F, 80.0F, 107.0F);
        popRect = new Rectangle(199.0F, 381.0F, 80.0F, 107.0F);
        danceModeRect = new Rectangle(279.0F, 381.0F, 80.0F, 107.0F);
        songRect = new Rectangle(279.0F, 488.0F, 80.0F, 107.0F);
        pageRectA = new Rectangle(39.0F, 381.0F, 80.0F, 107.0F);
        pageRectB = new Rectangle(119.0F, 381.0F, 80.0F, 107.0F);

        // The same named settings store as the menu screen.
        prefs = Gdx.app.getPreferences("com.melvetia.alikoto.settings.prefs");

        modelLoader = new G3dModelLoader(new UBJsonReader());

        // The starting cat model. Only this model is built in the constructor, and the others are
        // built on their first selection.
        Model guitarModel = modelLoader.loadModel(Gdx.files.internal("data/guitar.g3db"));
        costume = prefs.getString("costume");

        Texture costumeTex = null;
        // The costume must be one of the six names the cycle in update writes. costumeTex is
        // assigned only in those branches and is used right after the chain.
        if(costume.equals("")){
            costumeFrame = new TextureRegion(items4Texture, 482, 351, 229, 220);
            costumeTex = new Texture(Gdx.files.internal("data/Red_cat_.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("ash")){
            costumeFrame = new TextureRegion(items6Texture, 341, 380, 222, 234);
            costumeTex = new Texture(Gdx.files.internal("data/ash_cat.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("blue")){
            costumeFrame = new TextureRegion(items6Texture, 344, 626, 225, 243);
            costumeTex = new Texture(Gdx.files.internal("data/blue_cat.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("tiger")){
            costumeFrame = new TextureRegion(items6Texture, 711, 2, 216, 229);
            costumeTex = new Texture(Gdx.files.internal("data/tiger_cat.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("white")){
            costumeFrame = new TextureRegion(items6Texture, 720, 242, 223, 255);
            costumeTex = new Texture(Gdx.files.internal("data/white_cat.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("grey")){
            costumeFrame = new TextureRegion(items6Texture, 711, 514, 216, 243);
            costumeTex = new Texture(Gdx.files.internal("data/grey_cat.jpg"), Pixmap.Format.RGB565, true);
        }
        costumeTex.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
        // Kept so that applyCostumeTexture and disposeAssets can release it later.
        costumeTexture = costumeTex;

        // Every material gets the costume texture as its diffuse attribute.
        for(int i = 0; i< guitarModel.materials.size; i++){
            guitarModel.materials.get(i).set(TextureAttribute.createDiffuse(costumeTex));
        }

        // Placed at (0, -0.3, -0.5), then tilted 10 degrees about z and -40 about x and scaled to
        // 2.8 percent.
        catModel = new PositionedSprite(guitarModel, 0.0F, -0.3F, -0.5F);

        // rotate the cat model.
        catModel.transform.rotate(0.0F, 0.0F, 1.0F, 10.0F);
        catModel.transform.rotate(1.0F, 0.0F, 0.0F, -40.0F);
        catModel.transform.scale(0.028F, 0.028F, 0.028F);
        // catModel is active at start. It is the model used by closeButtonRect and by the costume
        // button.
        currentModel = catModel;

        // Moving mode, the same mode that closeButtonRect selects.
        catMoving = true;
        catHopping = false;

        // Kept as a field so disposeAssets can release it.
        lightSprite = new Sprite(lightTexture = new Texture(Gdx.files.internal("data/light.png")));
        // Centers the light on (150, 250) by subtracting half its size.
        lightSprite.setPosition(150.0F - lightSprite.getWidth() / 2.0F, 250.0F - lightSprite.getHeight() / 2.0F);
        platform.cancelReminder();

        // Sounds for the capture, for a drop onto the trash zone and for each ball landing.
        cameraSound = Gdx.audio.newSound(Gdx.files.internal("data/camera.ogg"));
        trashSound = Gdx.audio.newSound(Gdx.files.internal("data/trash.ogg"));
        ballSound = Gdx.audio.newSound(Gdx.files.internal("data/ball.ogg"));
        // The thumbnail starts at (400, 400), but nothing is drawn until a capture exists.
        cloudX = 400.0F;
        cloudY = 400.0F;

        // Restores the stored background. Each index sets the same pair of regions that stepping
        // up to it in update would leave, so the preview sequence continues correctly. Index 3
        // only needs backgroundFrameA, because draw shows a swatch instead of backgroundFrame
        // from 3 on. Indices 4 to 14 keep the defaults and are drawn as plain colors.
        backgroundIndex = prefs.getInteger("bgCounter", 0);
        if (backgroundIndex == 0) {
            backgroundFrameA = new TextureRegion(items1Texture, 0, 0, 480, 800);
            backgroundFrame = new TextureRegion(items4Texture, 0, 0, 480, 800);
        } else if (backgroundIndex == 1) {
            backgroundFrameA = new TextureRegion(items4Texture, 0, 0, 480, 800);
            backgroundFrame = new TextureRegion(items2Texture, 544, 0, 480, 800);
        } else if (backgroundIndex == 2) {
            backgroundFrameA = new TextureRegion(items2Texture, 544, 0, 480, 800);
            backgroundFrame = new TextureRegion(items3Texture, 0, 0, 480, 800);
        } else if (backgroundIndex == 3) {
            backgroundFrameA = new TextureRegion(items3Texture, 0, 0, 480, 800);
        }
    }

    /**
     * Puts the textures for costume on every material of currentModel and rebuilds costumeFrame to
     * match, releasing the costumeTexture it replaces. currentModel must be set. costume must be
     * one of the six names.
     */
    private void applyCostumeTexture() {
        costumeTexture.dispose();
        if(costume.equals("")){
            costumeFrame = new TextureRegion(items4Texture, 482, 351, 229, 220);
            costumeTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("ash")){
            costumeFrame = new TextureRegion(items6Texture, 341, 380, 222, 234);
            costumeTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("blue")){
            costumeFrame = new TextureRegion(items6Texture, 344, 626, 225, 243);
            costumeTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("tiger")){
            costumeFrame = new TextureRegion(items6Texture, 711, 2, 216, 229);
            costumeTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("white")){
            costumeFrame = new TextureRegion(items6Texture, 720, 242, 223, 255);
            costumeTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"), Pixmap.Format.RGB565, true);
        }else if(costume.equals("grey")){
            costumeFrame = new TextureRegion(items6Texture, 711, 514, 216, 243);
            costumeTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"), Pixmap.Format.RGB565, true);
        }
        // Mipmaps were built through the true argument, so the MipMap minification filter can be
        // used.
        costumeTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);

        // Material.set replaces the diffuse attribute on each material, so currentModel no longer
        // refers to its previous texture.
        for(int i = 0; i< currentModel.materials.size; i++){
            currentModel.materials.get(i).set(TextureAttribute.createDiffuse(costumeTexture));
        }
    }

    /**
     * Only one drag flag may be set at a time, since the pinch handler walks them in an else-if
     * chain.
     */
    private void clearTouchFlags() {
        dragWindow = false;
        dragTable = false;
        dragMusic = false;
        dragGuitar = false;
        bucketFlag = false;
        pianoFlag = false;
        dragBongo = false;
        dragDrumKit = false;
        dragBell = false;
        dragItem = false;
    }

    /**
     * Clears every mode, the open menu and music panels, all instrument props, song playback and
     * the dragged item. The window and table props are not part of this reset, nor is
     * effectToggleReady's item choice already made.
     */
    private void resetModeFlags() {
        catMoving = false;
        catHopping = false;
        hopFlag = false;
        menuOpen = false;
        musicToggleReady = false;
        popModeActive = false;
        swayFlag = false;
        danceFlag = false;
        danceModeActive = false;
        catShifted = false;
        catDancing = false;
        songPlaying = false;
        guitarVisible = false;
        drumVisible = false;
        pianoVisible = false;
        bongoVisible = false;
        drumKitVisible = false;
        bellVisible = false;
        effectToggleReady = false;
        itemDragging = false;
    }

    /**
     * Aims modelCamera at the model. The camera sits at the model's x, 6 up and 2 forward, and
     * looks at (x, 0, -4). With the model at x 0 the direction is (0, -6, -6) normalised, a 45
     * degree look downward toward -z.
     */
    private void updateModelBounds(PositionedSprite model) {
        model.transform.getTranslation(tmpVector);
        this.modelCamera.position.set(tmpVector.x, 6.0F, 2.0F);
        this.modelCamera.direction.set(tmpVector.x, 0.0F, -4.0F).sub(this.modelCamera.position).nor();
        this.modelCamera.update();
    }

    /**
     * A new controller is built for currentModel each call, and it starts the first of the model's
     * animations with the shared listener. currentModel must not be null, which rules out use
     * after disposeAssets.
     */
    private void playDefaultAnimation() {
        animationController = new AnimationController(currentModel);
        // A loop count of -1 repeats the model's first animation without end.
        animationController.setAnimation(currentModel.animations.get(0).id, -1, animationListener);
    }

    /**
     * Ends a recording session that draw started: it hides the settings, stops recording and
     * clears the idle timer.
     */
    private void stopCountdown() {
        // Does nothing unless a session is running. It also resets exitHandled so the next request
        // is started again in draw.
        if (exitRequested) {
            exitRequested = false;
            exitHandled = false;
            platform.hideSettings();
            platform.stopRecording();
            idleStartTime = 0L;
        }
    }

    /**
     * The file name comes only from platform.getTimestamp(), so the same timestamp always writes to
     * the same path. Any exception is printed and dropped. The previous screenshotTexture and
     * cloud position then stay unchanged.
     */
    private void takeScreenshot() {
        try {
            cameraSound.play(1.0F);
            // Reads the whole back buffer. The true argument flips it vertically so that the rows
            // come out in Pixmap order.
            byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), true);
            Pixmap frameBuffer = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), Pixmap.Format.RGBA8888);
            // Copies the raw RGBA bytes, width × height × 4 of them, into the pixmap's buffer.
            BufferUtils.copy(pixels, 0, frameBuffer.getPixels(), pixels.length);
            String fileName = platform.getTimestamp();
            // Written under local storage in catAlbum, with the name built from the timestamp.
            PixmapIO.writePNG(Gdx.files.local("catAlbum/screenshot" + fileName + ".png"), frameBuffer);
            if (screenshotTexture != null) {
                screenshotTexture.dispose();
            }
            // The pixmap is uploaded as a new texture before it is released. The previous
            // thumbnail texture has already been released above.
            screenshotTexture = new Texture(frameBuffer, Pixmap.Format.RGB888, false);
            frameBuffer.dispose();
            // Tells the platform the file name only after the write has succeeded.
            platform.screenshotSaved(fileName);
            // Restarting at (400, 400) starts the thumbnail's slide again.
            cloudX = 400.0F;
            cloudY = 400.0F;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Back steps close one open panel at a time, first menu, then music, then effect. The screen
     * is left only when none is open. disposeAssets runs last, after the next screen has been
     * handed over, so nothing of this screen is drawn after it.
     */
    private void returnToMenu() {
        if (menuOpen) {
            menuOpen = false;
            return;
        }
        if (musicToggleReady) {
            musicToggleReady = false;
            return;
        }
        if (effectToggleReady) {
            effectToggleReady = false;
            return;
        }
        // Ends any running session before the screen is left.
        stopCountdown();
        // Music and effects are stopped before the next screen is created.
        platform.stopMusic();
        platform.stopEffects();
        game.setScreen(new HomeScreen(game));
        disposeAssets();
    }

    /**
     * Loaded on first use and cached. The cache keeps the costume read from prefs at load time, so
     * applyCostumeTexture below brings it up to the current costume on every selection.
     */
    private void selectKneeModel() {
        if (kneeModel == null) {
            Model kneeModelData = modelLoader.loadModel(Gdx.files.internal("data/knee.g3db"));
            String savedCostume = prefs.getString("costume");
            Texture costumeTex = null;
            if(savedCostume.equals("")){
                costumeTex = new Texture(Gdx.files.internal("data/Red_cat_.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("ash")){
                costumeTex = new Texture(Gdx.files.internal("data/ash_cat.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("blue")){
                costumeTex = new Texture(Gdx.files.internal("data/blue_cat.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("tiger")){
                costumeTex = new Texture(Gdx.files.internal("data/tiger_cat.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("white")){
                costumeTex = new Texture(Gdx.files.internal("data/white_cat.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("grey")){
                costumeTex = new Texture(Gdx.files.internal("data/grey_cat.jpg"), Pixmap.Format.RGB565, true);
            }
            costumeTex.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
            for(int i = 0; i< kneeModelData.materials.size; i++){
                kneeModelData.materials.get(i).set(TextureAttribute.createDiffuse(costumeTex));
            }

            // Placed at y -0.93, lower than catModel.
            kneeModel = new PositionedSprite(kneeModelData, 0.0F, -0.93F, -0.5F);
            // applyCostumeTexture below puts its own texture in place of this one.
            costumeTex.dispose();
            // Only the x tilt is applied, unlike the guitar models, which also turn 10 degrees
            // about z.
            kneeModel.transform.rotate(1.0F, 0.0F, 0.0F, -40.0F);
            kneeModel.transform.scale(0.98F, 0.95F, 0.98F);
        }
        currentModel = kneeModel;
        applyCostumeTexture();
    }

    /**
     * Uses a single fixed head texture for all materials. The costume cycle is not offered for
     * this model, so applyCostumeTexture is not called.
     */
    private void selectMonkeyGuitarModel() {
        if (monkeyGuitarModel == null) {
            Model guitarModelData = modelLoader.loadModel(Gdx.files.internal("data/monkey_guitar.g3db"));
            // Kept in a field so that disposeAssets can release it.
            Texture headTex = monkeyGuitarHeadTexture = new Texture(Gdx.files.internal("data/head_diff_000_a_uni.jpg"), Pixmap.Format.RGB565, true);
            headTex.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
            for(int i = 0; i< guitarModelData.materials.size; i++){
                guitarModelData.materials.get(i).set(TextureAttribute.createDiffuse(headTex));
            }

            monkeyGuitarModel = new PositionedSprite(guitarModelData, 0.0F, -0.78F, -0.5F);
            monkeyGuitarModel.transform.rotate(0.0F, 0.0F, 1.0F, 10.0F);
            monkeyGuitarModel.transform.rotate(1.0F, 0.0F, 0.0F, -40.0F);
            // Non-uniform scale: 2.6 along x and 3 along the other two axes.
            monkeyGuitarModel.transform.scale(2.6F, 3.0F, 3.0F);
        }
        currentModel = monkeyGuitarModel;
    }

    /**
     * Same steps as selectMonkeyGuitarModel, but with monkey_rumba.g3db, its own copy of the head
     * texture and a y of -1.1.
     */
    private void selectMonkeyRumbaModel() {
        if (monkeyRumbaModel == null) {
            Model rumbaModelData = modelLoader.loadModel(Gdx.files.internal("data/monkey_rumba.g3db"));
            Texture headTex = monkeyRumbaHeadTexture = new Texture(Gdx.files.internal("data/head_diff_000_a_uni.jpg"), Pixmap.Format.RGB565, true);
            headTex.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
            for(int i = 0; i< rumbaModelData.materials.size; i++){
                rumbaModelData.materials.get(i).set(TextureAttribute.createDiffuse(headTex));
            }

            monkeyRumbaModel = new PositionedSprite(rumbaModelData, 0.0F, -1.1F, -0.5F);
            monkeyRumbaModel.transform.rotate(0.0F, 0.0F, 1.0F, 10.0F);
            monkeyRumbaModel.transform.rotate(1.0F, 0.0F, 0.0F, -40.0F);
            monkeyRumbaModel.transform.scale(2.6F, 3.0F, 3.0F);
        }
        currentModel = monkeyRumbaModel;
    }

    /**
     * Same steps as selectKneeModel, but with rumba.g3db at y -0.85. The current costume is then
     * applied.
     */
    private void selectRumbaModel() {
        if (rumbaModel == null) {
            Model rumbaModelData = modelLoader.loadModel(Gdx.files.internal("data/rumba.g3db"));
            String savedCostume = prefs.getString("costume");
            Texture costumeCatTex = null;
            if(savedCostume.equals("")){
                costumeCatTex = new Texture(Gdx.files.internal("data/Red_cat_.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("ash")){
                costumeCatTex = new Texture(Gdx.files.internal("data/ash_cat.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("blue")){
                costumeCatTex = new Texture(Gdx.files.internal("data/blue_cat.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("tiger")){
                costumeCatTex = new Texture(Gdx.files.internal("data/tiger_cat.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("white")){
                costumeCatTex = new Texture(Gdx.files.internal("data/white_cat.jpg"), Pixmap.Format.RGB565, true);
            }else if(savedCostume.equals("grey")){
                costumeCatTex = new Texture(Gdx.files.internal("data/grey_cat.jpg"), Pixmap.Format.RGB565, true);
            }
            costumeCatTex.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
            for(int i = 0; i< rumbaModelData.materials.size; i++){
                rumbaModelData.materials.get(i).set(TextureAttribute.createDiffuse(costumeCatTex));
            }

            rumbaModel = new PositionedSprite(rumbaModelData, 0.0F, -0.85F, -0.5F);
            // applyCostumeTexture below puts its own texture in place of this one.
            costumeCatTex.dispose();
            rumbaModel.transform.rotate(1.0F, 0.0F, 0.0F, -40.0F);
            rumbaModel.transform.scale(0.98F, 0.95F, 0.98F);
        }
        currentModel = rumbaModel;
        applyCostumeTexture();
    }

    /**
     * No texture is applied here, and the costume cycle is not offered for santa models.
     */
    private void selectSantaGuitarModel() {
        if (santaGuitarModel == null) {
            Model santaGuitarModelData = modelLoader.loadModel(Gdx.files.internal("data/santa_guitar.g3db"));
            // Placed at y -0.35, turned like catModel and scaled to 0.86.
            santaGuitarModel = new PositionedSprite(santaGuitarModelData, 0.0F, -0.35F, -0.5F);
            santaGuitarModel.transform.rotate(0.0F, 0.0F, 1.0F, 10.0F);
            santaGuitarModel.transform.rotate(1.0F, 0.0F, 0.0F, -40.0F);
            santaGuitarModel.transform.scale(0.86F, 0.86F, 0.86F);
        }
        currentModel = santaGuitarModel;
    }

    /**
     * Like selectSantaGuitarModel, but built at y -1.1 with only the x tilt and a scale of (1,
     * 0.97, 1).
     */
    private void selectSantaRumbaModel() {
        if (santaRumbaModel == null) {
            Model santaRumbaModelData = modelLoader.loadModel(Gdx.files.internal("data/santa_rumba.g3db"));
            santaRumbaModel = new PositionedSprite(santaRumbaModelData, 0.0F, -1.1F, -0.5F);
            santaRumbaModel.transform.rotate(1.0F, 0.0F, 0.0F, -40.0F);
            santaRumbaModel.transform.scale(1.0F, 0.97F, 1.0F);
        }
        currentModel = santaRumbaModel;
    }

    /**
     * Depth test (2929) and face culling (2884) are on only around the model. They are turned off
     * again before any later 2D drawing, which must not be depth-tested or culled.
     */
    private void renderModel(GL20 gl) {
        gl.glEnable(GL20.GL_DEPTH_TEST);
        gl.glEnable(GL20.GL_CULL_FACE);

        // The camera follows the model's current translation before the model is drawn.
        updateModelBounds(currentModel);
        if (animationController != null) {
            // Advanced by the frame delta from Gdx.graphics, not by the delta that draw receives.
            animationController.update(Gdx.graphics.getDeltaTime());
        }

        // modelCamera supplies the projection for this pass.
        modelBatch.begin(modelCamera);
        // The model's x offset follows the active mode. catMoving or catShifted take the else
        // branch (-0.2) whatever the other flags are. Among the rest the order decides: catHopping
        // -0.4, then hopFlag or catDancing, then swayFlag, then danceFlag 0.032.
        if (!catMoving && !catShifted) {
            if(catHopping){
                currentModel.transform.translate(-0.4F, 0.0F, 0.0F);
            }else if(hopFlag || catDancing){
                currentModel.transform.translate(-0.2F, 0.0F, 0.0F);
            }else if (swayFlag) {
                currentModel.transform.translate(-0.2F, 0.0F, 0.0F);
            }else if(danceFlag){
                currentModel.transform.translate(0.032F, 0.0F, 0.0F);
            }
        } else {
            currentModel.transform.translate(-0.2F, 0.0F, 0.0F);
        }
        modelBatch.render(currentModel);
        modelBatch.end();

        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_DEPTH_TEST);
    }

    /**
     * Reinstalls this screen's detector whenever it becomes current.
     */
    @Override
    public void show() {
        super.show();
        if (gestureDetector != null) {
            Gdx.input.setInputProcessor(gestureDetector);
        }
    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * Music stops whenever the screen is hidden, including when another screen replaces it.
     */
    @Override
    public void hide() {
        super.hide();
        platform.stopMusic();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Decides which prop a later pinch resizes. The first visible prop under the touch wins in
        // this order: window, table, song item, guitar, drum, piano, drum kit, bell, bongo,
        // selected item. clearTouchFlags leaves only the winner's flag set. A touch on no prop
        // keeps the previous flags.
        gesturePoint = new Vector3(x, y, 0.0F);
        // Unprojected so that the prop boxes can be tested in layout units.
        camera.unproject(gesturePoint);
        if (windowFlag) {
            if (gesturePoint.x >= windowX && gesturePoint.x <= windowX + windowWidth
                    && gesturePoint.y >= windowY && gesturePoint.y <= windowY + windowHeight) {
                clearTouchFlags();
                dragWindow = true;
                return true;
            }
        }
        if (tableFlag) {
            // The table box uses tableHeight across x and tableWidth along y. draw passes them
            // to the draw in the order tableWidth, tableHeight with a rotation near 90. The pan
            // handler uses the same pairing and must stay in step.
            if (gesturePoint.x >= tableX && gesturePoint.x <= tableX + tableHeight
                    && gesturePoint.y >= tableY && gesturePoint.y <= tableY + tableWidth) {
                clearTouchFlags();
                dragTable = true;
                return true;
            }
        }
        // The song box is the current dance frame scaled by itemScale. draw sets currentDanceFrame
        // only while songPlaying is set.
        if (currentDanceFrame != null && songPlaying) {
            if (gesturePoint.x >= itemX && gesturePoint.x <= itemX + currentDanceFrame.getRegionWidth() * itemScale
                    && gesturePoint.y >= itemBaseY && gesturePoint.y <= itemBaseY + currentDanceFrame.getRegionHeight() * itemScale) {
                clearTouchFlags();
                dragMusic = true;
                return true;
            }
        }
        if (guitarVisible) {
            if (gesturePoint.x >= guitarX && gesturePoint.x <= guitarX + guitarWidth
                    && gesturePoint.y >= guitarY && gesturePoint.y <= guitarY + guitarHeight) {
                clearTouchFlags();
                dragGuitar = true;
                return true;
            }
        }
        if (drumVisible) {
            if (gesturePoint.x >= drumX && gesturePoint.x <= drumX + drumWidthScale
                    && gesturePoint.y >= drumY && gesturePoint.y <= drumY + drumHeightScale) {
                clearTouchFlags();
                bucketFlag = true;
                return true;
            }
        }
        if (pianoVisible) {
            if (gesturePoint.x >= pianoX && gesturePoint.x <= pianoX + pianoWidthScale
                    && gesturePoint.y >= pianoY && gesturePoint.y <= pianoY + pianoHeightScale) {
                clearTouchFlags();
                pianoFlag = true;
                return true;
            }
        }
        if (drumKitVisible) {
            if (gesturePoint.x >= drumKitX && gesturePoint.x <= drumKitX + drumKitWidthScale
                    && gesturePoint.y >= drumKitY && gesturePoint.y <= drumKitY + drumKitHeightScale) {
                clearTouchFlags();
                dragDrumKit = true;
                return true;
            }
        }
        if (bellVisible) {
            if (gesturePoint.x >= bellX && gesturePoint.x <= bellX + bellWidthScale
                    && gesturePoint.y >= bellY && gesturePoint.y <= bellY + bellHeightScale) {
                clearTouchFlags();
                dragBell = true;
                return true;
            }
        }
        if (bongoVisible) {
            if (gesturePoint.x >= bongoX && gesturePoint.x <= bongoX + bongoWidthScale
                    && gesturePoint.y >= bongoY && gesturePoint.y <= bongoY + bongoHeightScale) {
                clearTouchFlags();
                dragBongo = true;
                return true;
            }
        }
        if (itemDragging) {
            if (gesturePoint.x >= selectedItemX && gesturePoint.x <= selectedItemX + selectedItem.getRegionWidth()
                    && gesturePoint.y >= selectedItemY && gesturePoint.y <= selectedItemY + selectedItem.getRegionHeight()) {
                clearTouchFlags();
                dragItem = true;
            }
        }
        // A touch is reported as handled whether or not it picked a prop.
        return true;
    }

    /**
     * Moves the first shown prop under the finger, tested in the same order as touchDown, so that
     * the finger sits a fixed distance in from the prop's corner. That distance is 50 for the
     * window, table and song item and 70 for most instruments, while the drum kit uses 100 across
     * and 70 up. A prop whose new corner falls inside the drop zone is hidden and put back.
     */
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        gesturePoint = new Vector3(x, y, 0.0F);
        camera.unproject(gesturePoint);
        if (windowFlag) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            if (px >= windowX && px <= windowX + windowWidth && py >= windowY && py <= windowY + windowHeight) {
                itemMoved = true;
                // The window jumps so the finger sits 50 in from its corner. The next pan still
                // hits it only while the box is at least 50 in both directions. After a pinch at
                // distance 300 it is 300/9, about 33, wide, and the next event misses it.
                windowX = px - 50.0F;
                windowY = py - 50.0F;
                // Dropped onto the trash can.
                if (windowX >= 0.0F && windowX <= 88.0F && windowY >= 60.0F && windowY <= 178.0F) {
                    windowFlag = false;
                    // The window goes back to catX - 1 at y 445, the x that a later toggle also
                    // gives it.
                    windowX = catX - 1;
                    windowY = 445.0F;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (tableFlag) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            if (px >= tableX && px <= tableX + tableHeight && py >= tableY && py <= tableY + tableWidth) {
                itemMoved = true;
                // Uses tableHeight across x and tableWidth along y, as touchDown does.
                tableX = px - 50.0F;
                tableY = py - 50.0F;
                // The same drop zone applies to every prop: x 0 to 88 and y 60 to 178.
                // dragHintRegion is drawn at 0, 60 while itemMoved is set. A drop hides the prop,
                // puts it back at a spot relative to catX and plays trashSound.
                if (tableX >= 0.0F && tableX <= 88.0F && tableY >= 60.0F && tableY <= 178.0F) {
                    tableFlag = false;
                    tableX = catX + 45;
                    tableY = 360.0F;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (songPlaying) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            // This box is a fixed 100 square scaled by itemScale, so itemScale 1.5 gives 150. The
            // move writes itemBaseY, but the drop test reads itemY, which draw derives from
            // itemBaseY. The test therefore sees the position from the last drawn frame.
            if (px >= itemX && px <= itemX + itemScale * 100.0F && py >= itemY && py <= itemScale * 100.0F + itemY) {
                itemMoved = true;
                itemX = px - 50.0F;
                itemBaseY = py - 50.0F;
                if (itemX >= 0.0F && itemX <= 88.0F && itemY >= 60.0F && itemY <= 178.0F) {
                    // Dropping the song item also stops the music and clears songPlaying.
                    platform.stopMusic();
                    songPlaying = false;
                    itemX = catX + 60;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (guitarVisible) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            if (px >= guitarX && px <= guitarX + guitarWidth && py >= guitarY && py <= guitarY + guitarHeight) {
                itemMoved = true;
                // Worked case: a finger at (200, 300) puts the guitar's corner at (130, 230),
                // outside the drop zone. A finger at (120, 200) puts the corner at (50, 130),
                // inside it, so the guitar is hidden.
                guitarX = px - 70.0F;
                guitarY = py - 70.0F;
                if (guitarX >= 0.0F && guitarX <= 88.0F && guitarY >= 60.0F && guitarY <= 178.0F) {
                    guitarVisible = false;
                    guitarX = catX - 30;
                    guitarY = 445.0F;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (drumVisible) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            if (px >= drumX && px <= drumX + drumWidthScale && py >= drumY && py <= drumY + drumHeightScale) {
                itemMoved = true;
                drumX = px - 70.0F;
                drumY = py - 70.0F;
                if (drumX >= 0.0F && drumX <= 88.0F && drumY >= 60.0F && drumY <= 178.0F) {
                    drumVisible = false;
                    drumX = catX - 30;
                    drumY = 445.0F;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (pianoVisible) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            if (px >= pianoX && px <= pianoX + pianoWidthScale && py >= pianoY && py <= pianoY + pianoHeightScale) {
                itemMoved = true;
                pianoX = px - 70.0F;
                pianoY = py - 70.0F;
                if (pianoX >= 0.0F && pianoX <= 88.0F && pianoY >= 60.0F && pianoY <= 178.0F) {
                    pianoVisible = false;
                    pianoX = catX - 30;
                    pianoY = 445.0F;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (drumKitVisible) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            if (px >= drumKitX && px <= drumKitX + drumKitWidthScale && py >= drumKitY && py <= drumKitY + drumKitHeightScale) {
                itemMoved = true;
                // The drum kit is grabbed 100 in from its left edge, 30 more than the other
                // instruments.
                drumKitX = px - 100.0F;
                drumKitY = py - 70.0F;
                if (drumKitX >= 0.0F && drumKitX <= 88.0F && drumKitY >= 60.0F && drumKitY <= 178.0F) {
                    drumKitVisible = false;
                    drumKitX = catX - 30;
                    drumKitY = 445.0F;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (bellVisible) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            if (px >= bellX && px <= bellX + bellWidthScale && py >= bellY && py <= bellY + bellHeightScale) {
                itemMoved = true;
                bellX = px - 70.0F;
                bellY = py - 70.0F;
                if (bellX >= 0.0F && bellX <= 88.0F && bellY >= 60.0F && bellY <= 178.0F) {
                    bellVisible = false;
                    bellX = catX - 30;
                    bellY = 445.0F;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (bongoVisible) {
            float px = gesturePoint.x;
            float py = gesturePoint.y;
            if (px >= bongoX && px <= bongoX + bongoWidthScale && py >= bongoY && py <= bongoY + bongoHeightScale) {
                itemMoved = true;
                bongoX = px - 70.0F;
                bongoY = py - 70.0F;
                if (bongoX >= 0.0F && bongoX <= 88.0F && bongoY >= 60.0F && bongoY <= 178.0F) {
                    bongoVisible = false;
                    bongoX = catX - 30;
                    bongoY = 445.0F;
                    trashSound.play(1.0F);
                }
                return true;
            }
        }
        if (itemDragging) {
            // This box is 20 taller than the region, and its drop zone ends at y 160 instead of
            // 178. A drop hides the item and puts it back at 250, 350. This branch does not
            // return, but it is the last one.
            if (gesturePoint.x >= selectedItemX && gesturePoint.x <= selectedItemX + selectedItem.getRegionWidth()
                    && gesturePoint.y >= selectedItemY && gesturePoint.y <= selectedItemY + selectedItem.getRegionHeight() + 20.0F) {
                itemMoved = true;
                selectedItemX = gesturePoint.x - 70.0F;
                selectedItemY = gesturePoint.y - 70.0F;
                if (selectedItemX >= 0.0F && selectedItemX <= 88.0F && selectedItemY >= 60.0F && selectedItemY <= 160.0F) {
                    effectToggleReady = false;
                    itemDragging = false;
                    selectedItemX = 250.0F;
                    selectedItemY = 350.0F;
                    trashSound.play(1.0F);
                }
            }
        }
        // Every pan is reported as handled, whether or not a prop moved.
        return true;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        // Clearing itemMoved hides dragHintRegion once the finger lifts.
        itemMoved = false;
        return true;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        // Size follows the absolute finger distance, not its change from initialDistance. The
        // first event therefore jumps to distance over the divisor whatever the current size is.
        // At distance 900 the window becomes 100 by 75 and the guitar 900/11, about 82. Only the
        // prop picked by h is resized, and only while it is still visible.
        if (windowFlag && dragWindow) {
            windowWidth = distance / 9.0F;
            windowHeight = distance / 12.0F;
        } else if (tableFlag && dragTable) {
            // Worked case: at distance 900 the table box becomes 90 across and about 69 along y.
            tableHeight = distance / 10.0F;
            tableWidth = distance / 13.0F;
        } else if (guitarVisible && dragGuitar) {
            guitarHeight = guitarWidth = distance / 11.0F;
        } else if (drumVisible && bucketFlag) {
            // Worked case: at distance 1000 the drum box becomes 200 by 250.
            drumWidthScale = distance / 5.0F;
            drumHeightScale = distance / 4.0F;
        } else if (pianoVisible && pianoFlag) {
            pianoWidthScale = distance / 5.0F;
            pianoHeightScale = distance / 4.0F;
        } else if (drumKitVisible && dragDrumKit) {
            drumKitWidthScale = distance / 6.0F;
            drumKitHeightScale = distance / 4.0F;
        } else if (bellVisible && dragBell) {
            // Bell and bongo stay square, so at distance 1000 both sides are 200.
            bellHeightScale = bellWidthScale = distance / 5.0F;
        } else if (bongoVisible && dragBongo) {
            bongoHeightScale = bongoWidthScale = distance / 5.0F;
        } else if (songPlaying && dragMusic) {
            // Song item and selected item scale as distance/600: a 600 spread gives 1.0 and 300
            // gives 0.5.
            itemScale = distance / 600.0F;
        } else if (itemDragging && dragItem) {
            effectScale = distance / 600.0F;
        }
        // Every zoom is reported as handled.
        return true;
    }

    /**
     * Paints one frame in three stages: first the background and the strips under the model, then
     * the model, then everything above it. The last stage runs from the top background band
     * through the cat pictures, props, buttons, light, thumbnail and panels to the back arrows,
     * and later draws cover earlier ones.
     */
    @Override
    public void draw(float deltaTime) {
        GL20 gl = Gdx.gl;
        // The depth used by renderModel starts clear each frame.
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // The same 480 by 800 space as the camera.
        modelMatrix.setToOrtho2D(0.0F, 0.0F, 480.0F, 800.0F);
        batch.setProjectionMatrix(modelMatrix);
        batch.begin();
        batch.enableBlending();

        // Draw the background.
        batch.setColor(Color.WHITE);
        // The clear color is set after this frame's glClear, so a change of color shows from the
        // next frame. Returning to an image index leaves the last color set, hidden under the
        // image.
        if(backgroundIndex < 4){
            // Only indices 0 to 3 draw an image here. Indices 4 to 14 show the clear color set
            // below.
            batch.draw(backgroundFrameA, 0.0F, 0.0F, 480.0F, 800.0F);
        }else if(backgroundIndex == 4){//Green color
            Gdx.gl.glClearColor(0.0F, 1.0F, 0.0F, 1.0F);
        }else if(backgroundIndex == 5){//White color
            Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        }else if(backgroundIndex == 6){//Blue color
            Gdx.gl.glClearColor(0.0F, 0.0F, 1.0F, 1.0F);
        }else if(backgroundIndex == 7){//Black color
            Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        }else if(backgroundIndex == 8){//Yellow color
            Gdx.gl.glClearColor(1.0F, 1.0F, 0.0F, 1.0F);
        }else if(backgroundIndex == 9){//Cyan color
            Gdx.gl.glClearColor(0.0F, 1.0F, 1.0F, 1.0F);
        }else if(backgroundIndex == 10){//Magenta color
            Gdx.gl.glClearColor(1.0F, 0.0F, 1.0F, 1.0F);
        }else if(backgroundIndex == 11){//Grey color
            Gdx.gl.glClearColor(0.7529412F, 0.7529412F, 0.7529412F, 1.0F);
        }else if(backgroundIndex == 12){//Gray color
            Gdx.gl.glClearColor(0.5019608F, 0.5019608F, 0.5019608F, 1.0F);
        }else if(backgroundIndex == 13){//Maroon color
            Gdx.gl.glClearColor(0.5019608F, 0.0F, 0.0F, 1.0F);
        }else if(backgroundIndex == 14){//Teal color
            Gdx.gl.glClearColor(0.0F, 0.5019608F, 0.5019608F, 1.0F);
        }

        // The A regions are drawn before the 3D model and the matching B regions after it, in the
        // second pass, so the model appears between the two layers. Both use the same x, y and
        // size per mode.
        if (catMoving) {
            batch.draw(catMovingRegionA, 31.0F, (float) noteY, 323.4F, 132.0F);
        } else if (catShifted) {
            batch.draw(catMovingRegionA, 7.0F, (float) noteY, 352.80002F, 132.0F);
        } else if (swayFlag) {
            batch.draw(swayRegionA, 55.0F, (float) (noteY - 60), 321.2F, 204.6F);
        }

        // The 2D batch is split here and opened again after renderModel. The model is drawn
        // between the two 2D passes.
        batch.end();

        // In pop and dance modes no 3D model is drawn. The 2D blink and pulse animations further
        // down take its place.
        if (currentModel != null && !popModeActive && !danceModeActive) {
            // Also skipped after disposeAssets, which leaves currentModel null.
            renderModel(gl);
        }

        // Reopened for everything drawn above the model.
        batch.begin();
        batch.enableBlending();
        // After the model, the band from y 392 to 800 is drawn again on top, so that band covers
        // any part of the 3D model there. Its source rectangle is the matching part of the current
        // background image.
        if(backgroundIndex == 0){
            // The source rectangle (0, 0, 480, 408) is the top of the image, so the band lines up
            // with the background drawn before the model.
            batch.draw(items1Texture, 0.0F, 392.0F, 480.0F, 408.0F, 0, 0, 480, 408, false, false);
        }else if(backgroundIndex == 1){
            batch.draw(items4Texture, 0.0F, 392.0F, 480.0F, 408.0F, 0, 0, 480, 408, false, false);
        }else if(backgroundIndex == 2){
            // Index 2 starts at x 544 of items2Texture, like its full background region.
            batch.draw(items2Texture, 0.0F, 392.0F, 480.0F, 408.0F, 544, 0, 480, 408, false, false);
        }else if(backgroundIndex == 3){
            batch.draw(items3Texture, 0.0F, 392.0F, 480.0F, 408.0F, 0, 0, 480, 408, false, false);
        }else if(backgroundIndex == 4){ //Green
            // For the plain colors, a 46-by-24 swatch is stretched over the band (480 by 412,
            // about ten times wider and seventeen times taller), giving one flat color that
            // matches the clear color.
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 0, 702, 46, 24, false, false);
        }else if(backgroundIndex == 5){ //White
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 50, 702, 46, 24, false, false);
        }else if(backgroundIndex == 6){ //Blue
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 100, 702, 46, 24, false, false);
        }else if(backgroundIndex == 7){ //Black
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 149, 702, 46, 24, false, false);
        }else if(backgroundIndex == 8){ //Yellow
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 199, 702, 46, 24, false, false);
        }else if(backgroundIndex == 9){ //Cyan
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 249, 702, 46, 24, false, false);
        }else if(backgroundIndex == 10){ // Magenta
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 299, 702, 46, 24, false, false);
        }else if(backgroundIndex == 11){ // Grey
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 58, 732, 46, 24, false, false);
        }else if(backgroundIndex == 12){ // Gray
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 107, 732, 46, 24, false, false);
        }else if(backgroundIndex == 13){ // Maroon
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 157, 732, 46, 24, false, false);
        }else if(backgroundIndex == 14){ // Teal
            batch.draw(items5Texture, 0.0F, 392.0F, 480.0F, 412.0F, 208, 732, 46, 24, false, false);
        }

        if (catMoving) {
            batch.draw(catMovingRegionB, 31.0F, (float) noteY, 323.4F, 132.0F);
        } else if (catShifted) {
            batch.draw(catMovingRegionB, 7.0F, (float) noteY, 352.80002F, 132.0F);
        } else if (swayFlag) {
            batch.draw(swayRegionB, 55.0F, (float) (noteY - 60), 321.2F, 204.6F);
        }

        // Picks the 2D cat layers by mode. catMoving, catHopping and hopFlag use costumeFrame.
        // catDancing and catShifted use shiftedCatRegion. danceFlag and swayFlag use catRegionA,
        // then the overlay, then catRegionB. With none of these set, pop or dance mode shows the
        // frame animations. frontOverlay replaces catFallbackRegion in every branch once it
        // exists.
        if (!catMoving && !catHopping && !hopFlag) {
            if (!catDancing && !catShifted) {
                if (!danceFlag && !swayFlag) {
                    if (popModeActive) {
                        // == compares object identity, so currentFrame has to be one of these same
                        // instances. Each frame has its own frontOverlay placement so the overlay
                        // follows the pose. A frame matching none of the three draws nothing.
                        currentFrame = blinkAnimation.getKeyFrame(animationTime, true);
                        if (currentFrame == blinkFrame1) {
                            batch.draw(blinkFrame1, 100.0F, 572 - blinkFrame1.getRegionHeight());
                            if (frontOverlay != null) {
                                batch.draw(frontOverlay, 98.0F, 450.0F, 85.90909F, 80.0F, 102.16216F, 88.0F, 1.0F, 1.0F, 90.0F, true);
                            }
                        } else if (currentFrame == blinkFrame2) {
                            // blinkFrame2 and blinkFrame3 hang from y 590 at x 50, while
                            // blinkFrame1 hangs from 572 at x 100.
                            batch.draw(blinkFrame2, 50.0F, 590 - blinkFrame2.getRegionHeight());
                            if (frontOverlay != null) {
                                batch.draw(frontOverlay, 83.0F, 446.0F, 85.90909F, 80.0F, 99.47369F, 83.809525F, 1.0F, 1.0F, 102.0F, true);
                            }
                        } else if (currentFrame == blinkFrame3) {
                            batch.draw(blinkFrame3, 50.0F, 590 - blinkFrame3.getRegionHeight());
                            if (frontOverlay != null) {
                                batch.draw(frontOverlay, 94.0F, 460.0F, 85.90909F, 80.0F, 105.0F, 80.0F, 1.0F, 1.0F, 90.0F, true);
                            }
                        }
                    } else if (danceModeActive) {
                        currentFrame = pulseAnimation.getKeyFrame(animationTime, true);
                        if (currentFrame == pulseFrame1) {
                            // pulseFrame1 and pulseFrame2 hang from y 590 at x 50, while
                            // pulseFrame3 hangs from 570 at x 100.
                            batch.draw(pulseFrame1, 50.0F, 590 - pulseFrame1.getRegionHeight());
                            if (frontOverlay != null) {
                                batch.draw(frontOverlay, 78.0F, 446.0F, 85.90909F, 80.0F, 106.77966F, 100.0F, 1.0F, 1.0F, 103.0F, true);
                            }
                        } else if (currentFrame == pulseFrame2) {
                            batch.draw(pulseFrame2, 50.0F, 590 - pulseFrame2.getRegionHeight());
                            if (frontOverlay != null) {
                                batch.draw(frontOverlay, 54.0F, 437.0F, 85.90909F, 80.0F, 106.17978F, 100.0F, 1.0F, 1.0F, 103.0F, true);
                            }
                        } else if (currentFrame == pulseFrame3) {
                            batch.draw(pulseFrame3, 100.0F, 570 - pulseFrame3.getRegionHeight());
                            if (frontOverlay != null) {
                                batch.draw(frontOverlay, 99.0F, 440.0F, 85.90909F, 80.0F, 99.47369F, 102.33918F, 1.0F, 1.0F, 90.0F, true);
                            }
                        }
                    }
                } else {
                    // The last argument is SpriteBatch's clockwise flag, which draws the region
                    // with its texture coordinates turned 90 degrees. catRegionA and catRegionB
                    // use the same box, origin and angle, so the two layers turn together with
                    // bounceOffset.
                    batch.draw(catRegionA, catX - 22 + 2, 350.0F, 100.0F, 95.416664F, 200.0F, 208.18181F, 1.0F, 1.0F, bounceOffset, true);
                    if (frontOverlay != null) {
                        // The overlay is 160 by 137.6 and is turned 11 degrees further than the
                        // cat.
                        batch.draw(frontOverlay, catX - 16, 354.0F, 80.0F, 78.181816F, 160.0F, 137.6F, 1.0F, 1.0F, bounceOffset + 11.0F, true);
                        if (songPlaying) {
                            currentDanceFrame = danceAnimation.getKeyFrame(animationTime, true);
                            if(catShifted){
                                if(currentDanceFrame != danceFrame1 && currentDanceFrame != danceFrame3) {
                                    // With itemBaseY 358 this gives itemY 333, or 329 on
                                    // danceFrame1 and danceFrame3.
                                    itemY = itemBaseY - 25.0F;
                                }else {
                                    itemY = itemBaseY - 4.0F - 25.0F;
                                }
                                // On this path the item is drawn 18 right of itemX and turned 5
                                // degrees less than the cat. Its drawn height is fixed at 72.73,
                                // and its width is the frame height over 1.5.
                                batch.draw(currentDanceFrame, itemX + 18.0F, itemY, currentDanceFrame.getRegionHeight() / 2.0F, 40.0F, currentDanceFrame.getRegionHeight() / 1.5F, 72.72727F, itemScale, itemScale, bounceOffset - 5.0F, true);
                            }else{
                                if(currentDanceFrame != danceFrame1 && currentDanceFrame != danceFrame3) {
                                    // With itemBaseY 358 this gives 332, or 328 on the bob frames.
                                    itemY = itemBaseY - 30.0F + 4.0F;
                                }else {
                                    itemY = itemBaseY - 4.0F - 30.0F + 4.0F;
                                }
                                // Drawn 12 left of itemX at the cat's own angle.
                                batch.draw(currentDanceFrame, itemX - 12.0F, itemY, currentDanceFrame.getRegionHeight() / 2.0F, 40.0F, currentDanceFrame.getRegionHeight() / 1.5F, 72.72727F, itemScale, itemScale, bounceOffset, true);
                            }
                        }
                    } else {
                        // The fallback takes the overlay's box and angle, so swapping between them
                        // does not move the picture.
                        batch.draw(catFallbackRegion, catX - 16, 354.0F, 80.0F, 78.181816F, 160.0F, 137.6F, 1.0F, 1.0F, bounceOffset + 11.0F, true);
                    }

                    batch.draw(catRegionB, catX - 22 + 2, 350.0F, 100.0F, 95.416664F, 200.0F, 208.18181F, 1.0F, 1.0F, bounceOffset, true);
                }
            } else {
                // The x is catX - 24 while dancing and catX + 5 otherwise. With catX 140 while
                // dancing that is 116, and with catX 101 while shifted it is 106.
                batch.draw(shiftedCatRegion, catDancing ? catX - 24 : catX - 22 + 27, 310.0F, 100.0F, 95.416664F, 284.34784F, 199.13043F, 1.0F, 1.0F, bounceOffset, true);
                if (frontOverlay != null) {
                    // While dancing the overlay sits at catX - 3 and is turned 4 more than the
                    // cat. While shifted it sits at catX + 27 and is turned 3 less.
                    batch.draw(frontOverlay, catDancing ? catX - 3 : catX + 27, 329.0F, 76.95652F, 74.545456F, 140.4762F, 137.81512F, 1.0F, 1.0F, catDancing ? bounceOffset + 4.0F : bounceOffset - 3.0F, true);
                    if (songPlaying) {
                        currentDanceFrame = danceAnimation.getKeyFrame(animationTime, true);
                        if(catShifted){
                            if(currentDanceFrame != danceFrame1 && currentDanceFrame != danceFrame3) {
                                itemY = itemBaseY - 25.0F;
                            }else {
                                itemY = itemBaseY - 4.0F - 25.0F;
                            }
                            batch.draw(currentDanceFrame, itemX + 18.0F, itemY, currentDanceFrame.getRegionHeight() / 2.0F, 40.0F, currentDanceFrame.getRegionHeight() / 1.5F, 72.72727F, itemScale, itemScale, bounceOffset - 5.0F, true);
                        }else{
                            if(currentDanceFrame != danceFrame1 && currentDanceFrame != danceFrame3) {
                                itemY = itemBaseY - 30.0F + 4.0F;
                            }else {
                                itemY = itemBaseY - 4.0F - 30.0F + 4.0F;
                            }
                            batch.draw(currentDanceFrame, itemX - 12.0F, itemY, currentDanceFrame.getRegionHeight() / 2.0F, 40.0F, currentDanceFrame.getRegionHeight() / 1.5F, 72.72727F, itemScale, itemScale, bounceOffset, true);
                        }
                    }
                } else {
                    // The same fallback picture, placed and rotated by the same dancing-or-shifted
                    // choice as the overlay above it.
                    batch.draw(catFallbackRegion, catDancing ? catX - 4 : catX + 28, 326.0F, 76.95652F, 74.545456F, 142.74193F, 137.81512F, 1.0F, 1.0F, catDancing ? bounceOffset + 4.0F - 16.0F : bounceOffset - 15.0F, true);
                }
            }
        } else {
            // The size comes from the region: its height over 1.1 along x and its width over 1.1
            // along y. For the first costume's region of 229 by 220 that is 200 by about 208.18,
            // the same box catRegionA uses.
            batch.draw(costumeFrame, catX - 22, 350.0F, costumeFrame.getRegionHeight() / 1.1F / 2.0F, costumeFrame.getRegionWidth() / 1.2F / 2.0F, costumeFrame.getRegionHeight() / 1.1F, costumeFrame.getRegionWidth() / 1.1F, 1.0F, 1.0F, bounceOffset, true);
            if (frontOverlay != null) {
                // Overlay of 160 by 156.36 at catX and y 356, turned 11 degrees further than the
                // cat.
                batch.draw(frontOverlay, catX, 356.0F, 80.0F, 78.181816F, 160.0F, 156.36363F, 1.0F, 1.0F, bounceOffset + 11.0F, true);
                if (songPlaying) {
                    currentDanceFrame = danceAnimation.getKeyFrame(animationTime, true);
                    if(currentDanceFrame != danceFrame1 && currentDanceFrame != danceFrame3) {
                        // With itemBaseY 358 this gives 359, or 355 on the bob frames.
                        itemY = itemBaseY + 1.0F;
                    }else {
                        itemY = itemBaseY - 4.0F + 1.0F;
                    }
                    // Drawn 2 to the left in the hop modes.
                    batch.draw(currentDanceFrame, !catHopping && !hopFlag ? itemX : itemX - 2.0F, itemY, currentDanceFrame.getRegionHeight() / 2.0F, currentDanceFrame.getRegionWidth() / 2.0F, currentDanceFrame.getRegionHeight() / 1.2F, currentDanceFrame.getRegionWidth() * 1.05F, itemScale, itemScale, bounceOffset + 5.0F, true);
                }
            } else {
                // In every branch the song item is drawn only while frontOverlay exists. Without a
                // photo, the fallback and the star are drawn here instead.
                batch.draw(catFallbackRegion, catX - 6, 346.0F, 85.90909F, 80.0F, 171.81818F, 160.0F, 1.0F, 1.0F, bounceOffset, true);
                // The star shows every third bubble swing: frameCounter 0 shows it, 1 and 2 hide
                // it, 3 shows it again. A touch outside the shop resets the counter to 0, which
                // shows it at once. The bubble, and with it the counter, only moves while
                // frontOverlay is null.
                if (frameCounter % 3 == 0) {
                    batch.draw(starRegion, catX - 14, 360.0F, 85.200005F, 87.600006F, 147.47475F, 157.77779F, 1.0F, 1.0F, bounceOffset, true);
                }
            }
        }

        // The table is drawn 32 right of tableX unless catDancing is set, and 15 lower once a
        // photo exists.
        if (tableFlag) {
            batch.draw(gestureRegion, !catDancing ? tableX + 32.0F : tableX, frontOverlay == null ? tableY : tableY - 15.0F, tableWidth / 2.0F, tableHeight / 2.0F, tableWidth, tableHeight, 1.0F, 1.0F, catDancing ? bounceOffset + 4.0F : bounceOffset, true);
        }

        // The rotation is bounceOffset + 15 in the other modes and + 8 in the shifted and dancing
        // ones, so the prop tilts with the cat.
        if(guitarVisible){
            if(!catShifted && !catDancing){
                batch.draw(guitarRegion, guitarX, guitarY, guitarHeight / 2.0F, guitarWidth / 2.0F, guitarHeight, guitarWidth, 1.0F, 1.0F, bounceOffset + 15.0F, true);
            }else{
                batch.draw(guitarRegion, guitarX, guitarY, guitarHeight / 2.0F, guitarWidth / 2.0F, guitarHeight, guitarWidth, 1.0F, 1.0F, bounceOffset + 8.0F, true);
            }
        }
        if(drumVisible){
            if(!catShifted && !catDancing){
                // In hop mode the drum is drawn 15 right of its stored x. The stored x that
                // touchDown and pan use stays unchanged.
                batch.draw(drumRegion, catHopping ? drumX + 15.0F : drumX, drumY, drumHeightScale / 2.0F, drumWidthScale / 2.0F, drumHeightScale, drumWidthScale, 1.0F, 1.0F, bounceOffset + 15.0F, true);
            }else{
                // While dancing the drum is drawn 25 left and turned 5 further.
                batch.draw(drumRegion, catDancing ? drumX - 25.0F : drumX, drumY, drumHeightScale / 2.0F, drumWidthScale / 2.0F, drumHeightScale, drumWidthScale, 1.0F, 1.0F, catDancing ? bounceOffset + 5.0F : bounceOffset, true);
            }

        }
        if(pianoVisible){
            if(!catShifted && !catDancing){
                batch.draw(pianoRegion, catHopping ? pianoX - 5.0F : pianoX, pianoY, pianoHeightScale / 2.0F, pianoWidthScale / 2.0F, pianoHeightScale, pianoWidthScale, 1.0F, 1.0F, bounceOffset + 15.0F, true);
            }else{
                batch.draw(pianoRegion, catDancing ? pianoX - 25.0F : pianoX, pianoY, pianoHeightScale / 2.0F, pianoWidthScale / 2.0F, pianoHeightScale, pianoWidthScale, 1.0F, 1.0F, catDancing ? bounceOffset + 5.0F : bounceOffset, true);
            }

        }
        if(drumKitVisible){
            if(!catShifted && !catDancing){
                // The drum kit's drawn length is its height scale over 1.2.
                batch.draw(drumKitRegion, catHopping ? drumKitX - 1.0F : drumKitX, drumKitY, drumKitHeightScale / 2.0F, drumKitWidthScale / 2.0F, drumKitHeightScale / 1.2F, drumKitWidthScale, 1.0F, 1.0F, bounceOffset + 15.0F, true);
            }else{
                batch.draw(drumKitRegion, catDancing ? drumKitX - 25.0F : drumKitX, drumKitY, drumKitHeightScale / 2.0F, drumKitWidthScale / 2.0F, drumKitHeightScale / 1.2F, drumKitWidthScale, 1.0F, 1.0F, catDancing ? bounceOffset + 5.0F : bounceOffset, true);
            }
        }
        if(bellVisible){
            if(!catShifted && !catDancing){
                batch.draw(bellRegion, catHopping ? bellX - 5.0F : bellX, bellY, bellHeightScale / 2.0F, bellWidthScale / 2.0F, bellHeightScale, bellWidthScale, 1.0F, 1.0F, bounceOffset + 15.0F, true);
            }else{
                batch.draw(bellRegion, catDancing ? bellX - 25.0F : bellX, bellY, bellHeightScale / 2.0F, bellWidthScale / 2.0F, bellHeightScale, bellWidthScale, 1.0F, 1.0F, catDancing ? bounceOffset + 5.0F : bounceOffset, true);
            }
        }
        if(bongoVisible){
            if(!catShifted && !catDancing){
                batch.draw(bongoRegion, catHopping ? bongoX - 5.0F : bongoX, bongoY, bongoHeightScale / 2.0F, bongoWidthScale / 2.0F, bongoHeightScale, bongoWidthScale, 1.0F, 1.0F, bounceOffset + 15.0F, true);
            }else{
                batch.draw(bongoRegion, catDancing ? bongoX - 28.0F : bongoX, bongoY, bongoHeightScale / 2.0F, bongoWidthScale / 2.0F, bongoHeightScale, bongoWidthScale, 1.0F, 1.0F, catDancing ? bounceOffset + 5.0F : bounceOffset, true);
            }
        }
        // The dragged item always uses rotation 90 and effectScale. It is not tied to bounceOffset
        // like the other props.
        if (itemDragging) {
            batch.draw(selectedItem, selectedItemX, selectedItemY, selectedItem.getRegionHeight() / 2.0F, selectedItem.getRegionWidth() / 2.0F, selectedItem.getRegionHeight(), selectedItem.getRegionWidth(), effectScale, effectScale, 90.0F, true);
        }

        // The window prop is drawn only in the modes listed here, while its drop and pinch
        // handling depend on windowFlag alone.
        if ((catMoving || catHopping || hopFlag || danceFlag || swayFlag) && windowFlag) {
            // Turned 7 degrees further than the cat.
            batch.draw(windowRegion, windowX, windowY, windowHeight / 2.0F, windowWidth / 2.0F, windowHeight, windowWidth, 1.0F, 1.0F, bounceOffset + 7.0F, true);
        }

        if (catHopping) {
            // Drawn only in hop mode, at x 80 and ballY, and spun by -ballSpin about its center: a
            // square of 103.2 with origin 51.6.
            batch.draw(ballRegion, ballX, ballY, 51.600002F, 51.600002F, 103.200005F, 103.200005F, 1.0F, 1.0F, -ballSpin, true);
        }

        // Skipped while showOverlay or exitRequested is set. The capture asked for during
        // showOverlay is therefore taken while these buttons are hidden.
        if (!showOverlay && !exitRequested) {
            // When the shop is open, only the dimmed cart slot is drawn, at 0.3 alpha, and the
            // color is set back to alpha 1.0 afterward.
            if (shopOpen) {
                // The batch color is read back so that only the alpha changes for the dimmed slot.
                savedColor = batch.getColor();
                batch.setColor(savedColor.r, savedColor.g, savedColor.b, 0.3F);
                batch.draw(itemSlotRegion, 415.0F, -1.0F, 66.92308F, 66.92308F);
                batch.draw(cartIconRegion, 427.0F, 13.0F, 38.75F, 38.75F);
                batch.setColor(savedColor.r, savedColor.g, savedColor.b, 1.0F);
            } else {
                // The five bottom slots and one right-side slot are button backgrounds behind the
                // icons drawn on top of them.
                batch.draw(itemSlotRegion, 65.0F, -10.0F, 87.0F, 87.0F);
                batch.draw(cartIconRegion, 82.0F, 13.0F, 47.69231F, 47.69231F);
                batch.draw(itemSlotRegion, 148.0F, -10.0F, 87.0F, 87.0F);
                batch.draw(itemSlotRegion, 234.0F, -10.0F, 87.0F, 87.0F);
                batch.draw(itemSlotRegion, 321.0F, -10.0F, 87.0F, 87.0F);
                batch.draw(itemSlotRegion, 398.0F, 75.0F, 87.0F, 87.0F);
                batch.draw(itemSlotRegion, 405.0F, -10.0F, 87.0F, 87.0F);
                // The same condition as the purchaseRect test in update.
                if (!purchased) {
                    batch.draw(purchaseIconRegion, 142.0F, 600.0F, 73.0F, 69.0F);
                }
                batch.draw(settingsIconRegion, 259.0F, 600.0F, 73.0F, 69.0F);

                // Same condition as the costume button in update. The icon and the hit area appear
                // together.
                if ((currentModel == catModel || currentModel == kneeModel || currentModel == rumbaModel) && !danceModeActive && !popModeActive) {
                    batch.draw(itemSlotRegion, 400.0F, 170.0F, 85.0F, 85.0F);
                    batch.draw(catIconRegion, 403.0F, 180.0F, 74.0F, 71.0F);
                }

                if (frontOverlay != null) {
                    // Thumbnail of the photo in the slot at (312, 75), the same box that
                    // playButtonRect takes once a photo arrives.
                    batch.draw(itemSlotRegion, 312.0F, 75.0F, 90.0F, 90.0F);
                    batch.draw(frontOverlay, 316.0F, 83.0F, 76.0F, 78.0F);
                }

                if (frontOverlay == null && !showOverlay && !exitRequested) {
                    // Drawn at the bubble's whole-number position.
                    batch.draw(bubbleRegion, (float) bubbleX, (float) bubbleY);
                }

                // These icons sit on their hit rects: flowerRegion on recordRect, windowRegion on
                // soundToggleRect, soundIconRegion over itemSlotRect, micRegion on muteRect and
                // the background preview on musicButtonRect.
                batch.draw(flowerRegion, 164.0F, 0.0F, 60.0F, 79.13044F);
                batch.draw(windowRegion, 324.0F, 2.0F, 75.0F, 62.0F);
                batch.draw(soundIconRegion, 400.0F, 90.0F, 79.0F, 51.0F);
                // backgroundFrame is the next-background preview only for indices below 3. From 3
                // on, a fixed swatch from items5Texture is drawn, so backgroundFrame's value is
                // not used there.
                if(backgroundIndex < 3) {
                    batch.draw(backgroundFrame, 417.0F, 5.0F, 52.307693F, 57.69231F);
                }else{
                    batch.draw(new TextureRegion(items5Texture, 0, 731, 52, 57), 417.0F, 5.0F, 52.307693F, 57.69231F);
                }
                batch.draw(micRegion, 240.0F, 2.0F, 70.76923F, 60.769234F);
                if (itemMoved) {
                    // Marks the drop zone while a drag is moving a prop.
                    batch.draw(dragHintRegion, 0.0F, 60.0F);
                }
            }
        }

        // exitHandled makes this run once per request: the settings are hidden, recording starts
        // and the idle timer starts. stopCountdown clears both flags, so a later request starts
        // again.
        if (exitRequested && !exitHandled) {
            exitHandled = true;
            // Hidden again here because a session has just started.
            platform.hideSettings();
            platform.startRecording();
            idleStartTime = TimeUtils.millis();
            if(catHopping){
                platform.stopEffects();
            }
        }

        // 774 and 770 are GL_DST_COLOR and GL_SRC_ALPHA, which tint the scene under the light
        // sprite by its color. The second call restores GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA,
        // which all later draws rely on. The light is skipped in dance mode and on backgrounds 11
        // and 12.
        if(!danceModeActive && backgroundIndex != 11 && backgroundIndex != 12) {
            batch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_SRC_ALPHA);
            lightSprite.draw(batch, 1.0F);
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }

        if(screenshotTexture != null){
            // The thumbnail is a third of the back buffer less 10 each way, using integer
            // division. A 1080 by 1920 buffer gives 350 by 630.
            batch.draw(screenshotTexture, cloudX, cloudY, screenshotTexture.getWidth()/3 -10, screenshotTexture.getHeight()/3 -10, 0, 0, screenshotTexture.getWidth(), screenshotTexture.getHeight(), false, false);
        }

        if (menuOpen || musicToggleReady || effectToggleReady) {
            if (menuOpen) {
                // Each panel picture sits at (39, 2) under the grid of 80 by 107 cells, which also
                // starts at x 39.
                batch.draw(panelRegionA, 39.0F, 2.0F);
            } else if (musicToggleReady) {
                batch.draw(panelRegionB, 39.0F, 2.0F);
            } else if (effectToggleReady) {
                batch.draw(panelRegionC, 39.0F, 2.0F);
            }
            // The hint regions cover x -8 to 489 and y -20 to 179, which spans the three store
            // link rects (y 1 to 174). promoVariant chooses the picture, and the tap handler uses
            // the same value to choose the pages.
            if (platform.isOnline()) {
                if (promoVariant == 0) {
                    batch.draw(hintRegion, -8.0F, -20.0F, 497.0F, 199.0F);
                } else {
                    batch.draw(hintAltRegion, -8.0F, -20.0F, 497.0F, 199.0F);
                }
            }
        }

        // Draw back buttons over everything.
        if (!showOverlay && !exitRequested) {
            if (!menuOpen && !musicToggleReady && !effectToggleReady) {
                if (!shopOpen) {
                    // The negative width mirrors the arrow, so it spans x -2 to 55 inside
                    // menuButtonRect. The panel arrow below spans 33 to 90 at y 195, inside
                    // menuBarRect.
                    batch.draw(menuIconRegion, 55.0F, 15.0F, -57.0F, 38.0F);
                }
            } else {
                batch.draw(menuIconRegion, 90.0F, 195.0F, -57.0F, 38.0F);
            }
        }

        // The single end of the second pass.
        batch.end();
    }

    /**
     * Per-frame logic in this order: bubble swing, pending capture, capture timer, thumbnail
     * slide, picked photo, animation clock, mode motion, touch handling, back key and idle limit.
     * Touch handling returns early for an open panel and for the mute toggle.
     */
    @Override
    public void update(float delta) {
        if(frontOverlay == null){
            if(swingBack){
                // The bubble moves 210·delta per update, cut to whole units by the int cast. At
                // delta 1/60 the step is 3.5: it rises by 3 and falls by 4 (296.5 becomes 296). A
                // rising step below 1 makes no progress, while a falling step always drops at
                // least 1. One full out-and-back swing increments frameCounter.
                if(bubbleX > 190){
                    bubbleX = (int)(bubbleX - (105 * 2 * delta));
                }else{
                    // Snapping to the exact end point is what lets the == test below end the
                    // swing.
                    bubbleX = 190;
                }
                if(bubbleY > 430){
                    bubbleY = (int)(bubbleY - (105 * 2 * delta));
                }else{
                    bubbleY = 430;
                }
                if(bubbleX == 190 && bubbleY == 430){
                    // One full swing out and back has finished, which advances the star cadence.
                    swingBack = false;
                    frameCounter++;
                }
            }else{
                if(bubbleX < 300){
                    bubbleX = (int)(bubbleX + (105 * 2 * delta));
                }else{
                    bubbleX = 300;
                }
                if(bubbleY < 540){
                    bubbleY = (int)(bubbleY + (105 * 2 * delta));
                }else{
                    bubbleY = 540;
                }
                if(bubbleX == 300 && bubbleY == 540){
                    swingBack = true;
                }
            }
        }

        // This check sits before the showOverlay block, so a capture requested there runs on the
        // next update.
        if(captureRequested){
            captureRequested = false;
            takeScreenshot();
        }

        // Capture sequence. showOverlay hides every button in draw. captureStartTime of 0 means
        // the timer has not started, so the first overlay update stores TimeUtils.millis(). The
        // elapsed value is the difference divided by 1000. From 0.1 one capture is requested, so it
        // happens only after the UI has been hidden for a while. From 0.2 the overlay ends and the
        // timer is zeroed for the next request.
        if(showOverlay){
            if(captureStartTime == 0L){
                captureStartTime = TimeUtils.millis();
            }
            captureElapsed = (TimeUtils.millis() - captureStartTime) / 1000.0F;
            // The window from 0.1 to 0.2 seconds is taken once, guarded by captureTaken.
            if(captureElapsed >= 0.1f && captureElapsed < 0.2f && !captureTaken){
                captureRequested = true;
                captureTaken = true;
            }
            if(captureElapsed >= 0.2f){
                showOverlay = false;
                captureStartTime = 0L;
                captureTaken = false;
            }
        }

        // After a capture, cloudX and cloudY restart at 400 and fall 150·delta per update. The
        // thumbnail drawn there slides diagonally off the screen, covering 800 in a delta sum of
        // about 5.3, and is then parked at -800.
        if(cloudX > -400.0F){
            // The thumbnail position moves even when no capture exists. Only draw checks
            // screenshotTexture.
            cloudX -= 150.0F * delta;
        }else{
            // -800 lies far past the else threshold, so the value stays put from then on.
            cloudX = -800.0F;
        }
        if(cloudY > -400.0F){
            cloudY -= 150.0F * delta;
        }else{
            cloudY = -800.0F;
        }
        // This runs on every update while platform.getPickedPhoto() returns non-null, not once. Each
        // run rebuilds frontOverlay over the whole returned texture, starts a fresh default
        // animation and moves playButtonRect onto the overlay thumbnail slot at 312, 75 (90 by
        // 90), where draw draws it.
        if (platform.getPickedPhoto() != null) {
            if (catMoving) {
                platform.playSound("rock.ogg", 1.0F);
                soundPending = true;
            }
            modelSwitchPending = true;
            // The animation restarts from its start each time a photo arrives.
            playDefaultAnimation();
            Texture catTexture = platform.getPickedPhoto();
            frontOverlay = new TextureRegion(catTexture, 0, 0, catTexture.getWidth(), catTexture.getHeight());
            // Matches the overlay slot drawn at 312, 75 with size 90. playButtonAlt still refers
            // to the rect created in the constructor.
            playButtonRect = new Rectangle(312.0F, 75.0F, 90.0F, 90.0F);
            platform.clearPickedPhoto();
        }
        // Shared clock for the blink, pulse and dance animations. It never runs backward, and it
        // is not reset in this class.
        if(popModeActive || danceModeActive || songPlaying){
            animationTime += delta;
        }
        if (catMoving || catHopping || hopFlag || catShifted || catDancing || danceFlag || swayFlag) {
            // bounceOffset is the rotation passed to most cat and prop draws. It sweeps between
            // bounceMin and bounceMax at bounceSpeed·delta per update, but only once
            // modelSwitchPending is set, and nothing in this file clears that flag. Each mode sets
            // its own range. With 80 to 100 at 80, one sweep takes a delta sum of 0.25.
            if (modelSwitchPending) {
                if (!bounceUp) {
                    if (bounceOffset > bounceMin) {
                        // Worked case at delta 1/60 and speed 80: about 1.33 degrees per update,
                        // so a sweep from 80 to 100 takes 15 updates.
                        bounceOffset -= bounceSpeed * delta;
                    } else {
                        bounceOffset = bounceMin;
                        // Snapping to the limit flips the direction.
                        bounceUp = true;
                    }
                } else if (bounceOffset < bounceMax) {
                    bounceOffset += bounceSpeed * delta;
                } else {
                    bounceOffset = bounceMax;
                    bounceUp = false;
                }
            }

            if (soundPending) {
                // Each step goes through an int cast, and the cast truncates toward zero.
                // Subtracting any positive amount from a whole number therefore lowers it by at
                // least 1 (181 - 0.083 gives 180). noteY walks 181, 180 down to 172 and then snaps
                // back to 181, a ten-update cycle for the strips drawn at noteY whatever delta is.
                if (noteY > 172) {
                    noteY = (int) ((float) noteY - 5.0F * delta);
                } else {
                    noteY = 181;
                }
            }

            if (catHopping) {
                if (!ballUp) {
                    // The ball starts at ballY 0, which is not above 180, so the first update pins
                    // it to 180, flips ballUp and plays ballSound. After that it rises by
                    // 700·delta to 500 and falls by 400·delta back to 180, with the sound on every
                    // landing. ballSpin grows by a fixed 3.5 per update, not scaled by delta, and
                    // wraps to 0 at 150.
                    if (ballY > 180) {
                        ballY = (int) ((float) ballY - 400.0F * delta);
                    } else {
                        ballY = 180;
                        ballUp = true;
                        // Played through playSound at full volume.
                        playSound(ballSound);
                    }
                } else {
                    if (ballSpin < 150.0F) {
                        ballSpin += 3.5F;
                    } else {
                        ballSpin = 0.0F;
                    }
                    if (ballY < 500) {
                        // At delta 1/60 the ball rises 11 per update and falls 7, both after the
                        // int cast.
                        ballY = (int) ((float) ballY + 100.0F * 7.0F * delta);
                    } else {
                        ballY = 500;
                        ballUp = false;
                    }
                }
            }

            if (hopFlag || danceFlag) {
                if (!catSwayUp) {
                    // Same truncation as above. At delta 1/60 the step is 1.25, so catX rises 1
                    // per update toward 152 (140 + 1.25 gives 141) and falls 2 per update toward
                    // 128 (140 - 1.25 gives 138).
                    if (catX < 152) {
                        catX = (int) ((float) catX + 15.0F * 5.0F * delta);
                    } else {
                        // Snapping to 152 or 128 flips the direction.
                        catX = 152;
                        catSwayUp = true;
                    }
                } else if (catX > 128) {
                    catX = (int) ((float) catX - 15.0F * 5.0F * delta);
                } else {
                    catX = 128;
                    catSwayUp = false;
                }

                // Props follow the swaying cat.
                if (windowFlag) {
                    // These props snap to a fixed offset from catX on every update, so in the hop
                    // and dance modes a dragged prop returns beside the cat on the next update.
                    windowX = catX - 1;
                }
                if (guitarVisible) {
                    guitarX = catX - 30;
                }
                if(drumVisible){
                    drumX = catX - 70;
                }
                if(pianoVisible){
                    pianoX = catX - 68;
                }
                if(bongoVisible){
                    bongoX = catX - 10;
                }
                if(drumKitVisible){
                    drumKitX = catX - 106;
                }
                if(bellVisible){
                    bellX = catX - 68;
                }
            }
        }

        if (Gdx.input.isTouched()) {
            touchHeld = true;
            // Any touch ends a running exitRequested session and restarts the idle timer at 0
            // before the tap itself is handled.
            stopCountdown();
            // Unprojected into layout units for every hit test below.
            camera.unproject(touchPoint.set((float) Gdx.input.getX(), (float) Gdx.input.getY(), 0.0F));
            // The shop test runs first. A tap where shopButtonRect and menuButtonRect overlap (x
            // 65 to 120, y 0 to 77) therefore toggles the shop and never reaches returnToMenu.
            // While the shop is open, shopButtonRect is swapped to musicButtonRect, which sits
            // over the dimmed cart icon at 415, -1. All other taps are ignored until the shop
            // closes again.
            if (!menuOpen && !musicToggleReady && !effectToggleReady && HitTest.contains(shopButtonRect, touchPoint.x, touchPoint.y)) {
                // Opening the shop does not clear frameCounter, because that reset sits in the
                // branch below.
                shopOpen = !shopOpen;
                if (shopOpen) {
                    // While the shop is open, this button moves to the dimmed cart icon at the
                    // bottom right.
                    shopButtonRect = musicButtonRect;
                } else {
                    shopButtonRect = shopButtonAlt;
                }
            } else if (!shopOpen) {
                // Any touch outside the shop restarts the star cadence, so the star shows at once.
                frameCounter = 0;
                // With no panel open, menuButtonRect leaves. With a panel open, menuBarRect (0,
                // 195, 120 by 80) closes it through returnToMenu.
                if (!menuOpen && !musicToggleReady && !effectToggleReady && HitTest.contains(menuButtonRect, touchPoint.x, touchPoint.y)) {
                    returnToMenu();
                } else if ((menuOpen || musicToggleReady || effectToggleReady) && HitTest.contains(menuBarRect, touchPoint.x, touchPoint.y)) {
                    returnToMenu();
                }

                // The same 3-by-4 grid of 80-by-107 rects, from closeButtonRect to pageRectB,
                // serves all three panels, and the open panel decides what each cell does. With
                // menuOpen a cell picks a cat mode and its model: close gives catMoving with
                // catModel, catHop gives catHopping with the knee model, salsa gives hopFlag with
                // rumba, catShift gives catShifted with santa guitar, catDance gives catDancing
                // with santa rumba, sway gives swayFlag with monkey guitar, and dance gives
                // danceFlag with monkey rumba. With musicToggleReady a cell toggles one prop. With
                // effectToggleReady a cell picks the region that becomes the draggable
                // selectedItem.
                if (menuOpen || musicToggleReady || effectToggleReady) {
                    if (HitTest.contains(closeButtonRect, touchPoint.x, touchPoint.y)) {
                        if (menuOpen) {
                            // resetModeFlags runs first, so the new mode is the only one set.
                            resetModeFlags();
                            catMoving = true;
                            bounceMin = 80.0F;
                            bounceMax = 100.0F;
                            bounceSpeed = 80.0F;
                            catX = 101;
                            // Compared by identity, so choosing the active model again keeps its
                            // costume and animation.
                            if (currentModel != catModel) {
                                currentModel = catModel;
                                applyCostumeTexture();
                                playDefaultAnimation();
                            }
                            // Moving mode plays the rock track and starts the noteY cycle.
                            platform.playSound("rock.ogg", 1.0F);
                            soundPending = true;
                            if (frontOverlay == null) {
                                // With no photo yet, the bounce starts and the animation is
                                // restarted once more.
                                modelSwitchPending = true;
                                playDefaultAnimation();
                            }
                        } else if (musicToggleReady) {
                            // The music panel closes on any cell, even when the toggle is refused
                            // in pop or dance mode.
                            musicToggleReady = false;
                            if (!danceModeActive && !popModeActive) {
                                // The guitar sits beside the cat at y 340, or lower at 300 while
                                // shifted or dancing.
                                guitarVisible = !guitarVisible;
                                if (!catDancing && !catShifted) {
                                    guitarY = 340.0F;
                                    guitarX = catX - 30;
                                } else {
                                    guitarX = catX - 27;
                                    guitarY = 300.0F;
                                }
                            }
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            // Showing and choosing are separate steps. Tapping any effect cell
                            // while an item is shown hides it, and the region just chosen is the
                            // one shown the next time.
                            itemDragging = !itemDragging;
                            selectedItem = itemRegion0;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(catHopRect, touchPoint.x, touchPoint.y)) {
                        if (menuOpen) {
                            resetModeFlags();
                            catHopping = true;
                            // Hop mode sweeps from 75 to 90 at 60, a delta sum of 0.25 per sweep.
                            bounceMin = 75.0F;
                            bounceMax = 90.0F;
                            bounceSpeed = 60.0F;
                            catX = 101;
                            // Hop mode plays no song, so any music stops.
                            platform.stopMusic();
                            if (currentModel != kneeModel) {
                                selectKneeModel();
                                playDefaultAnimation();
                            }
                            // Unlike the other modes, the bounce is enabled even when a photo
                            // exists.
                            modelSwitchPending = true;
                        } else if (musicToggleReady) {
                            musicToggleReady = false;
                            if (!catShifted && !catDancing) {
                                // The window can be switched only outside the shifted and dancing
                                // modes, but its x is reset either way.
                                windowFlag = !windowFlag;
                                windowX = catX - 1;
                            }
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = cloudFrame;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(salsaRect, touchPoint.x, touchPoint.y)) {
                        if (menuOpen) {
                            resetModeFlags();
                            hopFlag = true;
                            bounceMin = 75.0F;
                            bounceMax = 93.0F;
                            // Salsa sweeps from 75 to 93 at 40, a delta sum of 0.45 per sweep.
                            bounceSpeed = 40.0F;
                            // 140 is the midpoint of the 128 to 152 sway range.
                            catX = 140;
                            catSwayUp = false;
                            platform.playSound("salsa.ogg", 1.0F);
                            if (currentModel != rumbaModel) {
                                selectRumbaModel();
                                playDefaultAnimation();
                            }
                            if (frontOverlay == null) {
                                modelSwitchPending = true;
                            }
                        } else if (musicToggleReady) {
                            musicToggleReady = false;
                            // The table can only be switched while catShifted or catDancing is
                            // set. Showing it stops a running song, but it is placed at catX + 45
                            // either way.
                            if (catShifted || catDancing) {
                                tableFlag = !tableFlag;
                            }
                            if (tableFlag && songPlaying) {
                                platform.stopMusic();
                                songPlaying = false;
                            }
                            tableX = catX + 45;
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = scrollFrame;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(catDanceRect, touchPoint.x, touchPoint.y)) {
                        if (menuOpen) {
                            resetModeFlags();
                            // The same range, speed and catX as salsa, with the santa rumba model.
                            catDancing = true;
                            bounceMin = 75.0F;
                            bounceMax = 93.0F;
                            bounceSpeed = 40.0F;
                            catX = 140;
                            catSwayUp = false;
                            platform.playSound("salsa.ogg", 1.0F);
                            if (currentModel != santaRumbaModel) {
                                selectSantaRumbaModel();
                                playDefaultAnimation();
                            }
                            if (frontOverlay == null) {
                                modelSwitchPending = true;
                            }
                        } else if (musicToggleReady) {
                            musicToggleReady = false;
                            if (!danceModeActive && !popModeActive) {
                                // The piano sits at y 317 beside the cat, or at 287 while shifted
                                // or dancing.
                                pianoVisible = !pianoVisible;
                                if (!catDancing && !catShifted) {
                                    pianoY = 317.0F;
                                    pianoX = catX - 70;
                                } else {
                                    pianoX = catX - 46;
                                    pianoY = 287.0F;
                                }
                            }
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            selectedItem = itemRegion6;
                            itemDragging = !itemDragging;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(catShiftRect, touchPoint.x, touchPoint.y)) {
                        if (menuOpen) {
                            resetModeFlags();
                            // The same bounce as moving mode, with the santa guitar model and the
                            // rock track.
                            catShifted = true;
                            bounceMin = 80.0F;
                            bounceMax = 100.0F;
                            bounceSpeed = 80.0F;
                            catX = 101;
                            if (currentModel != santaGuitarModel) {
                                selectSantaGuitarModel();
                                playDefaultAnimation();
                            }
                            platform.playSound("rock.ogg", 1.0F);
                            soundPending = true;
                            if (frontOverlay == null) {
                                modelSwitchPending = true;
                            }
                        } else if (musicToggleReady) {
                            musicToggleReady = false;
                            if (!danceModeActive && !popModeActive) {
                                // The drum sits at y 440, or at 405 while shifted or dancing.
                                drumVisible = !drumVisible;
                                if (!catDancing && !catShifted) {
                                    drumY = 440.0F;
                                    drumX = catX - 79;
                                } else {
                                    drumX = catX - 30;
                                    drumY = 405.0F;
                                }
                            }
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = itemRegion3;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(popRect, touchPoint.x, touchPoint.y)) {
                        // Pop and dance modes have no 3D model and no bounce range. Stopping the
                        // animation and clearing the modes is all they need before the 2D frames
                        // take over.
                        if (menuOpen) {
                            platform.stopMusic();
                            resetModeFlags();
                            // The model is skipped in draw from now on, and the blink frames take
                            // its place.
                            popModeActive = true;
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = itemRegion9;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(swayRect, touchPoint.x, touchPoint.y)) {
                        if (menuOpen) {
                            resetModeFlags();
                            // The same bounce as moving mode, with the monkey guitar model.
                            swayFlag = true;
                            bounceMin = 80.0F;
                            bounceMax = 100.0F;
                            bounceSpeed = 80.0F;
                            catX = 101;
                            if (currentModel != monkeyGuitarModel) {
                                selectMonkeyGuitarModel();
                                currentModel = monkeyGuitarModel;
                                playDefaultAnimation();
                            }
                            platform.playSound("rock.ogg", 1.0F);
                            soundPending = true;
                            if (frontOverlay == null) {
                                modelSwitchPending = true;
                                playDefaultAnimation();
                            }
                        } else if (musicToggleReady) {
                            musicToggleReady = false;
                            if (!danceModeActive && !popModeActive) {
                                // The bongo sits at y 342, or at 313 while shifted or dancing.
                                bongoVisible = !bongoVisible;
                                if (!catDancing && !catShifted) {
                                    bongoY = 342.0F;
                                    bongoX = catX - 5;
                                } else {
                                    bongoX = catX + 23;
                                    bongoY = 313.0F;
                                }
                            }
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = itemRegion4;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(danceRect, touchPoint.x, touchPoint.y)) {
                        if (menuOpen) {
                            resetModeFlags();
                            // The same range as salsa, with the monkey rumba model.
                            danceFlag = true;
                            bounceMin = 75.0F;
                            bounceMax = 93.0F;
                            bounceSpeed = 40.0F;
                            catX = 140;
                            catSwayUp = false;
                            platform.playSound("salsa.ogg", 1.0F);
                            if (currentModel != monkeyRumbaModel) {
                                selectMonkeyRumbaModel();
                                playDefaultAnimation();
                            }
                            if (frontOverlay == null) {
                                modelSwitchPending = true;
                            }
                        } else if (musicToggleReady) {
                            musicToggleReady = false;
                            if (!danceModeActive && !popModeActive) {
                                // The drum kit sits at y 340, or at 310 while shifted or dancing.
                                drumKitVisible = !drumKitVisible;
                                if (!catDancing && !catShifted) {
                                    drumKitY = 340.0F;
                                    drumKitX = catX - 109;
                                } else {
                                    drumKitX = catX - 73;
                                    drumKitY = 310.0F;
                                }
                            }
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = itemRegion5;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(danceModeRect, touchPoint.x, touchPoint.y)) {
                        if (menuOpen) {
                            platform.stopMusic();
                            resetModeFlags();
                            // The pulse frames replace the model, and the light is skipped in this
                            // mode.
                            danceModeActive = true;
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = itemRegion11;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(songRect, touchPoint.x, touchPoint.y)) {
                        // Starting a song keeps the current mode and only closes the menu. It
                        // resets the song item's scale and base height, places it and the window
                        // and table relative to catX, and removes the table.
                        if (menuOpen) {
                            platform.stopMusic();
                            songPlaying = true;
                            menuOpen = false;
                            tableFlag = false;
                            itemScale = 1.0F;
                            itemBaseY = 358.0F;
                            // nextInt(4) gives 0 to 3, one branch for each file.
                            int song = random.nextInt(4);
                            if (song == 0) {
                                platform.playSound("allofme.ogg", 1.0F);
                            } else if (song == 1) {
                                platform.playSound("hello_song.ogg", 1.0F);
                            } else if (song == 2) {
                                platform.playSound("loveyourself.ogg", 1.0F);
                            } else if (song == 3) {
                                platform.playSound("shape_of_you.ogg", 1.0F);
                            }
                            // The song item, window and table are placed from the catX of the
                            // current mode.
                            itemX = catX + 60;
                            windowX = catX - 1;
                            tableX = catX + 45;
                        } else if (musicToggleReady) {
                            musicToggleReady = false;
                            if (!danceModeActive && !popModeActive) {
                                // The bell sits at y 410, or at 350 while shifted or dancing.
                                bellVisible = !bellVisible;
                                if (!catDancing && !catShifted) {
                                    bellY = 410.0F;
                                    bellX = catX - 100;
                                } else {
                                    bellX = catX - 46;
                                    bellY = 350.0F;
                                }
                            }
                        } else if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = itemRegion7;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(pageRectA, touchPoint.x, touchPoint.y)) {
                        // The bottom row's two left cells act only on the effect panel.
                        if (effectToggleReady) {
                            effectToggleReady = false;
                            itemDragging = !itemDragging;
                            selectedItem = itemRegion8;
                            selectedItemX = 250.0F;
                            selectedItemY = 350.0F;
                        }
                    } else if (HitTest.contains(pageRectB, touchPoint.x, touchPoint.y) && effectToggleReady) {
                        effectToggleReady = false;
                        itemDragging = !itemDragging;
                        selectedItem = itemRegion10;
                        selectedItemX = 250.0F;
                        selectedItemY = 350.0F;
                    }

                    // The store rects are live only while a panel is open and hasStoreLink is set.
                    // hasStoreLink is read once in the constructor, while draw asks
                    // platform.isOnline() every frame.
                    if (hasStoreLink) {
                        // Each rect opens one of two store pages through Gdx.net, chosen by
                        // promoVariant.
                        if (HitTest.contains(storeLinkRect1, touchPoint.x, touchPoint.y)) {
                            if (promoVariant == 0) {
                                Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.example.gameone");
                            } else {
                                Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.example.gametwo");
                            }
                        }
                        if (HitTest.contains(storeLinkRect2, touchPoint.x, touchPoint.y)) {
                            if (promoVariant == 0) {
                                Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.example.gamethree");
                            } else {
                                Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.example.gamefour");
                            }
                        }
                        if (HitTest.contains(storeLinkRect3, touchPoint.x, touchPoint.y)) {
                            if (promoVariant == 0) {
                                Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.example.gamefive");
                            } else {
                                Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.example.gamefour");
                            }
                        }
                    }
                    // Returning here keeps a tap on an open panel from also reaching the
                    // main-screen buttons under it. For example, playButtonRect spans x 58 to 287
                    // and y 371 to 591, which overlaps the grid. The return also skips the key and
                    // idle checks at the end of update for this frame.
                    return;
                }

                if (HitTest.contains(playButtonRect, touchPoint.x, touchPoint.y)) {
                    // Opens the platform photo picker. The picked photo comes back through
                    // getPickedPhoto in a later update.
                    platform.pickPhoto();
                }
                // The costume button only works for catModel, kneeModel and rumbaModel, the models
                // built with the costume textures. The same condition decides whether draw draws
                // catIconRegion. The six names form a fixed cycle in which grey leads back to the
                // first. The result is stored before being applied to currentModel.
                if ((currentModel == catModel || currentModel == kneeModel || currentModel == rumbaModel) && !danceModeActive && !popModeActive) {
                    if (HitTest.contains(ashButton, touchPoint.x, touchPoint.y)) {
                        // Cycle to the next cat costume.
                        if (costume.equals("")) {
                            costume = "ash";
                        } else if (costume.equals("ash")) {
                            costume = "blue";
                        } else if (costume.equals("blue")) {
                            costume = "tiger";
                        } else if (costume.equals("tiger")) {
                            costume = "white";
                        } else if (costume.equals("white")) {
                            costume = "grey";
                        } else if (costume.equals("grey")) {
                            costume = "";
                        }
                        prefs.putString("costume", costume).flush();
                        applyCostumeTexture();
                    }
                }
                if (!purchased) {
                    // A tap on purchaseRect starts the capture sequence through showOverlay, but
                    // only when storage permission is already granted. Otherwise it only asks for
                    // the permission, so a second tap is needed after the grant. The rect is live
                    // only while purchased is false, the same condition under which its icon is
                    // drawn.
                    if (HitTest.contains(purchaseRect, touchPoint.x, touchPoint.y)) {
                        if (platform.hasStoragePermission()) {
                            showOverlay = true;
                        } else {
                            platform.requestStoragePermission();
                        }
                    }
                }
                if (HitTest.contains(soundToggleRect, touchPoint.x, touchPoint.y)) {
                    musicToggleReady = true;
                    // Every panel opening rerolls promoVariant to 0 or 1, so the hint picture and
                    // the store targets change together.
                    promoVariant = random.nextInt(2);
                }
                // Opening the effect panel also resets the dragged item's scale.
                if (HitTest.contains(itemSlotRect, touchPoint.x, touchPoint.y)) {
                    effectToggleReady = true;
                    effectScale = 1.0F;
                    promoVariant = random.nextInt(2);
                }
                // recordRect opens the menu panel.
                if (HitTest.contains(recordRect, touchPoint.x, touchPoint.y)) {
                    menuOpen = true;
                    promoVariant = random.nextInt(2);
                }
                // A tap on screenshotRect sets exitRequested. draw reacts once through
                // exitHandled. Because stopCountdown runs at the start of this same touch branch,
                // the new request survives this update. It ends at the next touch, at
                // returnToMenu, or at the idle limit below.
                if (HitTest.contains(screenshotRect, touchPoint.x, touchPoint.y) && !exitRequested) {
                    exitRequested = true;
                }
                if (HitTest.contains(muteRect, touchPoint.x, touchPoint.y)) {
                    // muted reflects only this toggle. Unmuting restarts the rock track whatever
                    // was playing before.
                    if (muted) {
                        platform.playSound("rock.ogg", 1.0F);
                        muted = false;
                    } else {
                        platform.stopMusic();
                        muted = true;
                    }
                    // The mute toggle returns early, which also skips the background button and
                    // the key and idle checks for this update.
                    return;
                }
                if (HitTest.contains(musicButtonRect, touchPoint.x, touchPoint.y)) {
                    // Background cycling. Indices 0 to 3 are images and 4 to 14 are plain colors,
                    // and 15 wraps to 0. For 1 to 3, backgroundFrame, the preview of the next
                    // background, becomes the new backgroundFrameA and a new preview is loaded.
                    // This works only when stepping one index at a time, which is why the wrap and
                    // the constructor set both regions explicitly. The index is stored under
                    // bgCounter.
                    if (++backgroundIndex >= 15) {
                        // The wrap sets both regions explicitly, because indices 4 to 14 never
                        // touch them.
                        backgroundIndex = 0;
                        backgroundFrameA = new TextureRegion(items1Texture, 0, 0, 480, 800);
                        backgroundFrame = new TextureRegion(items4Texture, 0, 0, 480, 800);
                    }
                    if (backgroundIndex == 1) {
                        // The old preview becomes the background.
                        backgroundFrameA = backgroundFrame;
                        backgroundFrame = new TextureRegion(items2Texture, 544, 0, 480, 800);
                    } else if (backgroundIndex == 2) {
                        backgroundFrameA = backgroundFrame;
                        backgroundFrame = new TextureRegion(items3Texture, 0, 0, 480, 800);
                    } else if (backgroundIndex == 3) {
                        backgroundFrameA = backgroundFrame;
                        backgroundFrame = new TextureRegion(items1Texture, 0, 0, 480, 800);
                    }
                    // The new index is saved at once and is restored by the constructor.
                    prefs.putInteger("bgCounter", backgroundIndex).flush();
                }
            }
        } else {
            // Cleared on the first update without a touch.
            touchHeld = false;
        }

        // Either of these key checks also ends in returnToMenu, so it closes an open panel before
        // it leaves the screen.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            returnToMenu();
        }
        // The timer is active only while idleStartTime is nonzero. After an elapsed value of 300
        // (the TimeUtils.millis() difference over 1000) the request is ended as if the screen had
        // been touched.
        if (idleStartTime != 0L && (idleElapsed = (TimeUtils.millis() - idleStartTime) / 1000.0F) >= 300.0F) {
            stopCountdown();
        }
    }

    /**
     * After this currentModel is null, so draw and renderModel skip the model. Every cached
     * model, both batches and the light, costume, head and screenshot textures are released.
     */
    public void disposeAssets() {
        // Every sheet and sound is released here, and with the sheets every region cut from them.
        items1Texture.dispose();
        items2Texture.dispose();
        items4Texture.dispose();
        items3Texture.dispose();
        items5Texture.dispose();
        items6Texture.dispose();
        items7Texture.dispose();
        stackTexture.dispose();
        monkeyCatTexture.dispose();
        cameraSound.dispose();
        trashSound.dispose();
        ballSound.dispose();
        lightTexture.dispose();
        // The costume texture that the costume models' materials refer to.
        costumeTexture.dispose();
        if (monkeyGuitarHeadTexture != null) {
            monkeyGuitarHeadTexture.dispose();
        }
        if (monkeyRumbaHeadTexture != null) {
            monkeyRumbaHeadTexture.dispose();
        }
        batch.dispose();
        modelBatch.dispose();
        // currentModel is skipped in the loop and released once after it, so no model is released
        // twice.
        for (PositionedSprite model : new PositionedSprite[] {catModel, kneeModel, rumbaModel, santaGuitarModel, santaRumbaModel, monkeyGuitarModel, monkeyRumbaModel}) {
            if (model != null && model != currentModel) {
                model.model.dispose();
            }
        }
        if (currentModel != null) {
            currentModel.model.dispose();
            // Leaving currentModel null makes draw skip renderModel from now on.
            currentModel = null;
        }
        if(screenshotTexture != null){
            screenshotTexture.dispose();
        }
    }

    /**
     * Full volume, with no check of the sound setting.
     */
    public void playSound(Sound sound) {
        sound.play(1.0F);
    }

    /**
     * The unused gesture callbacks return false, reporting the event as not handled.
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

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
    public boolean tap(float x, float y, int pointer, int button) {
        return false;
    }
}
