/*
 * Runs the piano round screen. The constructor loads preferences, the stored best score and every
 * piano and feedback sound sample, then sets up a fixed 480 by 800 camera and the touch
 * rectangles. Each update first starts a round once a song title picked through the platform
 * arrives, and chooseSong maps that title to a list of note tokens stored in noteSequence. It then
 * steps every lane and the game logic with a clamped delta and routes touches to the menu buttons,
 * a restart or a note drop. Static flags such as songInProgress, restartPending and inMenu decide
 * which branch a touch or the back key takes, and hide folds the last score into bestScore and
 * saves it under songTitle.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import com.melvetia.realtalkingcat.GameLogic;
import com.melvetia.realtalkingcat.HitTest;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.NoteLane;
import com.melvetia.realtalkingcat.TalkingCatView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Keeps one PianoWorld for the screen's whole life: rounds restart inside it through
 * gameLogic.reset and startRound instead of building a new world, and the paused flag read in draw
 * comes from BaseScreen.
 */
public class PianoGameScreen extends BaseScreen {

    /**
     * Instance flag set when the center button opens the platform song picker. While it is true,
     * update polls platform.getSelectedSong every frame, and it is cleared in the same step that
     * starts the round.
     */
    public boolean songRequested;
    /**
     * Static. chooseSong matches substrings of it and hide saves the best score under it, so it
     * stays null until the first selection arrives and keeps the last title after a round ends.
     */
    public static String songTitle;
    private final PianoWorld world;
    /**
     * Static copy of game.platform taken in the constructor; every score, song picker, ad,
     * leaderboard and achievements call in this class goes through it.
     */
    public static TalkingCatView  platform;
    /**
     * songInProgress is true from a round start until the back key, and while it is true touches
     * drop notes instead of pressing menu buttons. restartPending is checked before game over on
     * each touch. worldDirty is only read in draw, and this class sets it nowhere except to false
     * in the constructor.
     */
    public static boolean songInProgress, songActive, restartPending, worldDirty;
    /**
     * Replaced as a whole by whichever load method chooseSong picks. It is null until the first
     * song, and handleBackKey uses that to skip resetting a world that never had a song.
     */
    public static List<String> noteSequence;
    OrthographicCamera camera;
    MainGame game;
    /**
     * Seeded from platform.getScore() in the constructor and only raised, in hide, never lowered.
     */
    public static int bestScore;
    public static boolean isDay;

    /**
     * endCounter counts touched frames spent in the game over state before a restart; adCounter
     * counts back key presses made in the menu. Both start at zero for each screen instance, and
     * only endCounter is set back to zero later.
     */
    int endCounter, adCounter;
    /**
     * Reused for every touch so no vector is allocated per frame. After unproject it holds camera
     * world coordinates, with y growing upwards, not screen pixels.
     */
    public static Vector3 touchPoint;

    /**
     * Hit areas in the camera's 480 by 800 world units, each given as lower-left x, lower-left y,
     * width and height. For example, rectBackButton spans x 0 to 120 and y 0 to 80, the
     * bottom-left corner of the view.
     */
    Rectangle rectLeftButton;
    Rectangle rectCenterButton;
    Rectangle rectRightButton;
    Rectangle rectThemeToggle;
    Rectangle rectStoreLink;
    Rectangle rectMenuButton;
    Rectangle rectBackButton;
    /**
     * True at start and after the back key leaves a round; cleared when a round starts or the
     * leaderboard button is pressed. It decides what the back key does and whether rectBackButton
     * switches to the menu screen.
     */
    public static boolean inMenu;
    /**
     * Static preferences store; only the IsDay key is read and written in this class.
     */
    public static Preferences prefs;

    /**
     * Feedback clips, loaded first in loadSamples. Like the piano notes they are static, and this
     * class only assigns them and never plays them.
     */
    public static Sound sndYeah;
    public static Sound sndFail;
    public static Sound sndFailOhNo;

    /**
     * Piano note samples. Each of these fields is assigned once per loadSamples call, and because
     * they are static, constructing another screen replaces them for the whole class.
     */
    public static Sound pianoC5, pianoD5, pianoE5, pianoF5, pianoG5, pianoA5, pianoB5, pianoC6, pianoE6, pianoC6Alt, pianoD6Alt;
    public static Sound pianoC5Alt, pianoD5Alt, pianoF5Alt, pianoG5Alt, pianoA5Alt;
    public static Sound pianoC4, pianoD4, pianoE4, pianoF4, pianoG4, pianoA4, pianoB4;
    public static Sound pianoC4Alt, pianoD4Alt, pianoF4Alt, pianoG4Alt;
    public static Sound pianoC3, pianoD3, pianoE3, pianoF3, pianoG3, pianoA3, pianoB3, pianoB2;
    public static Sound pianoF3Alt, pianoC3Alt, pianoF2Alt, pianoG2Alt, pianoA4Alt, pianoC2Alt, pianoD3Alt, pianoA3Alt, pianoA2, pianoC2, pianoD2, pianoE2, pianoF2, pianoG2;

    // loads samples into system memory
    public void loadSamples() {

        // Gdx.files.internal resolves each path against the packaged assets, and newSound loads
        // the whole clip into memory up front, so all samples are read once here rather than when
        // a note is needed.
        sndYeah =  Gdx.audio.newSound(Gdx.files.internal("data/yeah.ogg"));
        sndFail =  Gdx.audio.newSound(Gdx.files.internal("data/fail.ogg"));
        sndFailOhNo =  Gdx.audio.newSound(Gdx.files.internal("data/fail_oh_no.ogg"));

        // main notes
        pianoC2 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c2.ogg"));
        pianoD2 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/d2.ogg"));
        pianoE2 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/e2.ogg"));
        pianoA2 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/a2.ogg"));

        // Fourth-octave notes are loaded together with F2 and G2. Each assignment targets a
        // separate field, so the order of these calls only changes the order in which files are
        // read.
        pianoC4 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c4.ogg"));
        pianoD4 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/d4.ogg"));
        pianoE4 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/e4.ogg"));
        pianoF2 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/f2.ogg"));
        pianoF4 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/f4.ogg"));
        pianoG2 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/g2.ogg"));
        pianoG4 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/g4.ogg"));
        pianoA4 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/a4.ogg"));
        pianoB4 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/b4.ogg"));

        pianoC5 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c5.ogg"));
        pianoD5 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/d5.ogg"));
        pianoE5 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/e5.ogg"));
        pianoF5 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/f5.ogg"));
        pianoG5 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/g5.ogg"));
        pianoA5 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/a5.ogg"));
        pianoB5 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/b5.ogg"));
        pianoC6 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c6.ogg"));


        pianoE6 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/e6.ogg"));

        // alt higher notes
        pianoC6Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c6m.ogg"));
        // Files whose names end in m go into the matching field with the Alt suffix, so c6m.ogg
        // fills pianoC6Alt and d6m.ogg fills pianoD6Alt.
        pianoD6Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/d6m.ogg"));
        pianoC5Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c5m.ogg"));
        pianoD5Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/d5m.ogg"));
        pianoF5Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/f5m.ogg"));
        pianoG5Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/g5m.ogg"));
        pianoA5Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/a5m.ogg"));

        // mid notes
        pianoC4Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c4m.ogg"));
        pianoD4Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/d4m.ogg"));
        pianoF4Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/f4m.ogg"));
        pianoG4Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/g4m.ogg"));

        // low mid
        pianoC3 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c3.ogg"));
        // Fills C3 through B3 from the third-octave files; pianoB2, declared on the same line, is
        // loaded separately further down.
        pianoD3 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/d3.ogg"));
        pianoE3 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/e3.ogg"));
        pianoF3 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/f3.ogg"));
        pianoG3 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/g3.ogg"));
        pianoA3 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/a3.ogg"));
        pianoB3 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/b3.ogg"));

        // low mid alt
        pianoF3Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/f3m.ogg"));
        pianoC3Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c3m.ogg"));

        // low
        pianoB2 =  Gdx.audio.newSound(Gdx.files.internal("data/piano/b2.ogg"));

        // The remaining Alt clips finish the set. By the end of this method every Sound field
        // declared above has been assigned, so none is left null once the constructor returns.
        pianoF2Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/f2m.ogg"));
        pianoG2Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/g2m.ogg"));
        pianoA4Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/a4m.ogg"));

        pianoC2Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/c2m.ogg"));

        pianoD3Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/d3m.ogg"));
        pianoA3Alt =  Gdx.audio.newSound(Gdx.files.internal("data/piano/a3m.ogg"));

    }


    /**
     * Order matters here: game must be stored before platform is copied from it, platform must be
     * set before getScore is called, and prefs must be opened before IsDay is read. Samples load
     * before the world is built.
     */
    public PianoGameScreen(MainGame mainGame) {
        this.game = mainGame;
        endCounter=0;
        adCounter=0;
        // Opens the named preferences file. IsDay is read from it below and written back by the
        // theme toggle in update.
        prefs = Gdx.app.getPreferences("com.melvetia.realtalkingcat.settings.prefs");

        platform = this.game.platform;

        bestScore=platform.getScore();

        // Falls back to the day theme when no IsDay value has been saved yet.
        isDay = prefs.getBoolean("IsDay",true);

        // load samples from bundled storage
        loadSamples();
        // All round flags start false, so the first touches reach the menu buttons rather than
        // dropping notes or restarting.
        songActive=false; // not in a song yet

        songInProgress=false;
        restartPending=false;
        worldDirty=false;

        songRequested=false; // set while waiting for a song to be picked

        inMenu=true; // initial state of the game is in menu

        // Fixed virtual viewport of 480 by 800 world units whatever the screen size; touches are
        // mapped into it by camera.unproject.
        camera = new OrthographicCamera(480,800);
        // A new OrthographicCamera is centred on the origin. Moving it by half the viewport, to
        // 240, 400, puts world 0,0 at the bottom-left corner, so the rectangles below use positive
        // coordinates.
        camera.translate(480/2,800/2);
        camera.update();

        touchPoint = new Vector3(); // last touched position in world coordinates

        world = new PianoWorld(); // create a new level

        // The menu rectangles are only tested in update while no round, restart or game over is
        // active, whereas rectBackButton is tested on every touch.
        rectLeftButton = new  Rectangle(27,149,116.600006f,113.3f);
        rectCenterButton = new Rectangle(158,139,166.36363f,161.81818f);
        rectRightButton = new Rectangle(16,149,116.600006f,123.600006f);
        rectThemeToggle = new Rectangle(20,339,73,71);
        rectStoreLink = new Rectangle(336,152,116.600006f,121);
        rectMenuButton = new Rectangle(370, 339, 82.5f,78.1f );
        rectBackButton = new Rectangle(0,0, 120, 80);

    }

    /**
     * Each load method follows one pattern: a literal array of note tokens is copied in order into
     * a fresh ArrayList that replaces noteSequence. The loop count, here 59, must not exceed the
     * array length, or noteArray[i] throws ArrayIndexOutOfBoundsException; any array entries past
     * the count are left out.
     */
    private void loadCantHelpFalling() {
        String [] noteArray = new String [] {"d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil", "e", "d", "d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil", "e", "d", "cLil", "fLil", "a", "cLilfar", "cLilfar", "cLil", "fLil", "a", "cLilfar", "b", "cLil", "fLil", "a", "cLilfar", "cLilfar", "a", "a", "fLil", "a", "fLil", "g", "d", "d"};

        // Capacity equals the loop count, so adding 59 tokens never makes the list grow.
        noteSequence = new ArrayList<String>(59);

        for(int i = 0; i < 59; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Same copy pattern with a count of 172, over plain letters and aLil only; the list keeps the
     * array order exactly.
     */
    private void loadCarelessWhisper() {
        //number of notes is 172
        String [] noteArray = new String [] {"e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil", "f",
                "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d", "aLil", "a", "a", "a", "c", "d", "e",
                "f", "g", "a", "e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil", "f", "d", "c", "aLil",
                "f", "d", "aLil", "a", "f", "d", "aLil", "a", "a", "aLil", "c", "d", "e", "f", "g", "a", "a",
                "a", "g", "f", "d", "d", "a", "aLil", "a", "a", "d", "f", "d", "a", "g", "f", "e", "d", "e",
                "f", "g", "a", "d", "e", "f", "d", "c", "aLil", "a", "aLil", "a", "aLil", "a", "aLil", "a", "a",
                "a", "g", "f", "e", "d", "e", "d", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g",
                "f", "e", "d", "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "e", "d", "c", "c", "d", "c",
                "f", "f", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d", "f", "f", "f",
                "e", "e", "e", "e", "d", "d", "d", "e", "e", "d", "e", "f", "e", "d" };

        noteSequence = new ArrayList<String>(172);

        for(int i = 0; i < 172; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 108 tokens. Plain letters are mixed with the fLil, cLilfar, dLilfar and gLil tokens,
     * and each is kept as its own string in noteSequence.
     */
    private void loadEveryBreath() {
        String [] noteArray = new String [] {"a", "cLilfar", "d", "cLilfar", "b", "a", "e", "cLilfar", "d",
                "cLilfar", "b", "a", "a", "a", "cLilfar", "d", "a", "a", "a", "d", "cLilfar", "b", "b", "a", "cLilfar", "a", "a",
                "cLilfar", "d", "cLilfar", "b", "a", "cLilfar", "e", "cLilfar", "d", "cLilfar", "b", "a", "a", "a", "cLilfar", "d", "a", "a", "a", "d", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "a", "cLilfar", "e", "d", "fLil", "fLil", "fLil", "dLilfar", "a", "cLilfar", "a", "fLil", "a", "a", "fLil", "a", "fLil", "b", "b", "b", "gLil", "fLil", "e", "e", "e", "cLilfar", "d", "cLilfar", "b", "a", "a", "e", "cLilfar", "d", "cLilfar", "b", "a", "a", "a", "a", "cLilfar", "d", "a", "a", "a", "d", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "fLil"};

        noteSequence = new ArrayList<String>(108);

        for(int i = 0; i < 108; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 86 tokens, mostly Lil forms. The list is rebuilt from scratch on every call, so a
     * restart through chooseSong gets a fresh list rather than a partly used one.
     */
    private void loadFaded() {
        String [] noteArray = new String [] {"fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil",
                "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil", "fLil", "fLil",
                "cLil", "aLil", "fLil", "fLil", "f", "f", "f", "f", "dLil", "fLil", "fLil", "fLil", "dLil", "fLil", "dLil", "fLil",
                "gLil", "aLil", "fLil", "fLil", "cLilfar", "aLil", "fLil", "fLil", "gLil", "aLil", "aLil", "aLil", "fLil", "fLil", "fLil",
                "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil",
                "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil"};

        noteSequence = new ArrayList<String>(86);

        for(int i = 0; i < 86; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 133 tokens. The capacity and the loop use the same literal, so changing the melody
     * means updating the array and both counts of 133 together.
     */
    private void loadFurElise() {
        String [] noteArray = new String [] {"e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "e",
                "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a",
                "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "c",
                "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a",
                "b", "c", "d", "e", "g", "f", "e", "d", "f", "e", "d", "c", "e", "d", "c", "b",
                "e", "e", "e", "e", "e",
                "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil",
                "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c",
                "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a"};

        noteSequence = new ArrayList<String>(133);

        for(int i = 0; i < 133; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Shortest list in the class: 26 tokens made only of c, d, e, f and g.
     */
    private void loadGoodKing() {
        String [] noteArray = new String [] {"f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f"};

        noteSequence = new ArrayList<String>(26);

        for(int i = 0; i < 26; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 78 tokens built from c, dLil, f, g, aLil and gLil.
     */
    private void loadHappyPharrell() {

        String [] noteArray = new String [] {"c", "c", "dLil", "f", "f", "f", "dLil", "f", "f", "f", "f", "dLil",
                "f", "dLil", "f", "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "dLil",
                "g", "dLil", "dLil", "c", "c", "f", "dLil", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "c", "aLil",
                "aLil", "gLil", "f", "gLil", "f", "f", "dLil", "c", "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f",
                "f", "f", "dLil", "f", "g", "dLil", "dLil", "c", "c", "f", "f", "dLil", "f", "dLil", "f"};

        noteSequence = new ArrayList<String>(78);

        for(int i = 0; i < 78; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 50 tokens: the array holds the same 25-token phrase twice in a row.
     */
    private void loadBirthday() {
        String [] noteArray = new String [] {"c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c", "c", "c", "a", "f", "e", "d", "aLil", "aLil", "a", "f", "g", "f", "c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c", "c", "c", "a", "f", "e", "d", "aLil", "aLil", "a", "f", "g", "f"};

        noteSequence = new ArrayList<String>(50);

        for(int i = 0; i < 50; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 67 tokens. chooseSong reaches this method through the substring Harry Porter, spelled
     * exactly as in that check.
     */
    private void loadHarryPorter() {
        String [] noteArray = new String [] {"b", "e", "g", "fLil", "e", "b", "a", "fLil", "e", "g", "fLil", "dLil", "f", "b", "g", "b", "b", "e", "g", "fLil",
                "e", "b", "d", "cLilfar", "c", "gLil", "c", "b", "aLil", "aLil", "g", "e", "g", "b", "g", "b", "g", "b", "g", "c", "b", "aLil", "fLil", "g", "b",
                "aLil", "aLil", "b", "b", "b", "a", "b", "g", "b", "g", "b", "g", "d", "cLilfar", "c", "gLil", "c", "b", "aLil", "aLil", "g", "e"};

        noteSequence = new ArrayList<String>(67);

        for(int i = 0; i < 67; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 64 tokens made of plain letters and aLil.
     */
    private void loadHickory() {
        String [] noteArray = new String [] {"a", "aLil", "c", "aLil", "a", "g", "a", "c", "c", "a", "a", "c", "aLil", "g", "a", "c", "c", "a", "a", "a", "c", "c", "aLil",
                "aLil", "d", "c", "d", "c", "aLil", "a", "g", "f", "a", "aLil", "c", "aLil", "a", "g", "a", "c", "c", "a", "a", "c", "aLil", "g", "a", "c", "c", "a", "a", "a",
                "c", "c", "aLil", "aLil", "d", "c", "d", "c", "aLil", "a", "g", "f"};

        noteSequence = new ArrayList<String>(64);

        for(int i = 0; i < 64; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Longest list in the class, at 272 tokens. The capacity is set to the same figure, so the
     * copy never resizes the list.
     */
    private void loadIfIWere() {
        String [] noteArray = new String [] {"fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "fLil", "fLil", "gLil", "aLil",  "aLil", "b", "aLil", "gLil", "fLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "b", "aLil", "aLil", "gLil", "fLil", "fLil", "fLil",
                "aLil", "fLil", "gLil", "aLil", "gLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "gLil",
                "aLil", "aLil", "aLil", "b", "aLil", "gLil", "gLil", "fLil", "aLil", "aLil", "aLil", "b", "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "b", "aLil", "aLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b",
                "aLil", "aLil", "gLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "fLil", "fLil", "fLil", "cLilfar",
                "b", "aLil", "gLil", "fLil", "f", "fLil", "f", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil",
                "fLil", "f", "fLil", "f", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "cLilfar", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "fLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil",
                "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil", "fLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b",
                "aLil", "aLil", "gLil", "fLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "gLil", "fLil", "fLil"};

        noteSequence = new ArrayList<String>(272);

        for(int i = 0; i < 272; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 102 tokens. Because noteSequence is static, building this list also replaces the song
     * for any other PianoGameScreen instance.
     */
    private void loadInTheHall() {
        String [] noteArray = new String [] {"b", "cLil", "d", "e", "fLil", "d", "fLil", "cLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a",
                "b", "cLil", "d", "e", "fLil", "d", "fLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "fLil", "gLil", "aLil", "b", "cLilfar",
                "aLil", "cLilfar", "d", "aLil", "d", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "d", "aLil", "d", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar",
                "aLil", "cLilfar", "d", "aLil", "d", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "d", "aLil", "d", "cLilfar", "b"};

        noteSequence = new ArrayList<String>(102);

        for(int i = 0; i < 102; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 149 tokens; only fLil appears among the plain letters.
     */
    private void loadJingleBells() {
        String [] noteArray = new String [] {"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e", "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e",
                "f", "f", "f", "f", "f", "e", "e", "e", "g", "g", "f", "d", "c", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e", "e", "e", "c", "b", "a", "fLil", "d", "e", "d", "c", "a", "b", "d", "d", "b", "a", "g", "d", "d", "d", "b",
                "a", "g", "e", "e", "e", "c", "b", "a", "d", "d", "d", "d", "e", "d", "c", "a", "g", "d", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e", "e", "d", "d", "e", "d", "g", "e",  "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f",
                "f", "f", "e", "e", "e", "g", "g", "f", "d", "c"};

        noteSequence = new ArrayList<String>(149);

        for(int i = 0; i < 149; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 83 tokens, the same count as loadSantaClaus. Each method keeps its own literal
     * counts, so no shared constant ties them together.
     */
    private void loadLaBamba() {
        String [] noteArray = new String [] {"c", "c", "c", "c", "c", "b", "g",
                "c", "c", "c", "c", "c", "b", "g", "g", "g", "g", "a", "fLil", "a", "c", "b", "a", "b", "g",
                "c", "c", "c", "c", "c", "b", "g", "g", "g", "g", "a", "fLil", "a", "c", "b", "a", "b", "g",
                "c", "c", "c", "c", "b", "g", "g", "g", "g", "a", "fLil", "a", "c", "b",
                "b", "g", "e", "d", "g", "e", "fLil", "fLil", "e", "fLil", "fLil",
                "b", "g", "a", "a", "b", "g", "a", "a", "d", "c", "b", "a", "g", "g", "g"};

        noteSequence = new ArrayList<String>(83);

        for(int i = 0; i < 83; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 199 tokens, the second longest list after loadIfIWere.
     */
    private void loadNaughty() {
        String [] noteArray = new String [] {"cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "d", "fLil", "a", "d", "fLil", "a",
                "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "b", "d", "fLil", "b", "d", "fLil",
                "gLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil",
                "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil",
                "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil",
                "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil", "fLil", "fLil", "a",
                "cLilfar", "e", "b", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e",
                "cLilfar", "e", "b", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e",
                "fLil", "a", "b", "cLilfar", "b", "fLil", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "a", "b", "cLilfar", "b",
                "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "b", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "fLil", "fLil", "e",
                "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "e", "e", "b", "b", "cLilfar", "b", "a", "fLil", "e", "b", "b", "b", "cLilfar", "b", "a", "fLil", "e"};

        noteSequence = new ArrayList<String>(199);

        for(int i = 0; i < 199; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 141 tokens drawn only from a, b, d, e and g.
     */
    private void loadLetHerGo() {
        String [] noteArray = new String [] {"a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b",
                "a", "a", "b", "a", "g", "d", "e", "g", "e", "g", "d", "b", "g", "a", "b",
                "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b",
                "a", "a", "b", "a", "g", "d", "e", "g", "e", "g", "d", "b", "g", "a", "b",
                "b", "b", "a", "b", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g",
                "b", "b", "b", "a", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g",
                "a", "g", "b", "a", "a", "g", "e"};

        noteSequence = new ArrayList<String>(141);

        for(int i = 0; i < 141; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 38 tokens: two identical 19-token halves using only c to g.
     */
    private void loadMexican() {
        String [] noteArray = new String [] {"g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c",
                "g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c"};

        noteSequence = new ArrayList<String>(38);

        for(int i = 0; i < 38; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 89 tokens. The list is only replaced when chooseSong matches Minuet in the title.
     */
    private void loadMinuet() {
        String [] noteArray = new String [] {"a", "gLil", "a", "b", "a", "a", "cLilfar", "e", "e", "d", "d", "d", "cLilfar", "d", "e", "d", "e", "b", "d", "d", "cLilfar", "cLilfar",
                "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil", "fLil", "e", "b", "e",
                "a", "gLil", "a", "b", "a", "a", "cLilfar", "e", "e", "d", "d", "d", "cLilfar", "d", "e", "d", "e", "b", "d", "d", "cLilfar",
                "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil", "fLil", "e", "b", "e"};

        noteSequence = new ArrayList<String>(89);

        for(int i = 0; i < 89; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 48 tokens: one 12-token phrase repeated four times. loadAura holds the identical
     * array, so both titles give the same noteSequence.
     */
    private void loadMyFifth() {
        String [] noteArray = new String [] {"c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f",
                "c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f",
                "c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f",
                "c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f"};

        noteSequence = new ArrayList<String>(48);

        for(int i = 0; i < 48; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 90 tokens, mixing plain letters with dLil, fLil, gLil, cLil, cLilfar and dLilfar.
     */
    private void loadMyHeartWillGoOn() {
        String [] noteArray = new String [] {"e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "a", "b", "cLilfar", "dLilfar",
                "e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "cLilfar", "dLilfar",
                "e", "e", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "cLil", "b", "cLilfar", "dLilfar",
                "e", "e", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "dLil", "e", "fLil", "gLil", "fLil", "e"};

        noteSequence = new ArrayList<String>(90);

        for(int i = 0; i < 90; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 114 tokens, mostly plain letters with a few aLil.
     */
    private void loadNumb() {
        String [] noteArray = new String [] {"a", "c", "a", "d", "f", "e", "a", "c", "a", "f", "e", "c", "a", "c", "a", "d", "f", "e", "a", "c", "a", "f", "e", "c", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a",
                "a", "g", "f", "g", "a", "g", "f", "g", "a", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a", "a", "g", "f", "a", "g", "f", "g", "a", "a", "a", "d", "d",
                "c", "a", "a", "a", "d", "d", "c", "a", "aLil", "c", "d", "d", "d", "c", "d", "d", "d", "d", "e", "c", "d", "d", "c", "d", "d", "d", "d", "c", "d", "d", "d", "d", "c", "d", "d", "d",
                "d", "e", "c", "d", "d", "d", "c", "d", "d", "d", "d", "c", "d"};

        noteSequence = new ArrayList<String>(114);

        for(int i = 0; i < 114; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 94 tokens using only c, d, e, f and g.
     */
    private void loadOdeToJoy() {
        String [] noteArray = new String [] {"e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "e", "d", "d", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e", "f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e", "f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c"};

        noteSequence = new ArrayList<String>(94);

        for(int i = 0; i < 94; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 83 tokens; cLilfar appears once and every other token is a plain letter.
     */
    private void loadSantaClaus() {
        String [] noteArray = new String [] {"g", "e", "f", "g", "g", "g", "a", "b", "c", "c", "e", "f", "g", "g", "g", "a", "g", "f", "f", "e", "g", "c", "e", "d", "f", "b", "c", "c", "d", "c", "b", "c", "a", "a", "c", "d", "c", "b", "c", "a", "d", "e", "d", "cLilfar", "d", "b", "b", "b", "b", "c", "d", "c", "b", "a", "g", "g", "g", "e", "f", "g", "g", "g", "a", "b", "c", "c", "e", "f", "g", "g", "g", "a", "g", "f", "f", "e", "g", "c", "e", "d", "f", "d", "c"};
        noteSequence = new ArrayList<String>(83);

        for(int i = 0; i < 83; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }

    }

    /**
     * Copies 180 tokens, the third longest list after loadIfIWere and loadNaughty.
     */
    private void loadSeeYouAgain() {
        String [] noteArray = new String [] {"f", "c", "aLil", "d", "aLil", "c", "d", "c", "aLil", "c", "f", "c", "aLil", "f", "aLil", "c", "d", "c", "aLil", "c", "f", "c", "aLil", "f", "aLil", "c", "d", "c", "aLil", "g", "c", "g", "c", "aLil", "f", "aLil", "d", "f", "g", "f", "g", "aLil", "c", "c", "aLil", "d", "d", "f", "g",
                "a", "g", "f", "d", "c", "c", "aLil", "c", "c", "d", "aLil", "g", "c", "d", "f", "g", "a", "g", "f", "f", "g", "aLil", "c", "c", "aLil", "d", "d", "f", "g", "aLil", "c", "d", "c", "aLil", "g", "aLil", "c", "d", "c", "aLil", "aLil", "g", "aLil", "c", "d", "c", "aLil", "aLil", "g", "f",
                "aLil", "a", "g", "a", "g", "f", "d", "f", "g", "aLil", "c", "d", "c", "d", "c", "d", "c", "d", "f", "d", "c", "aLil", "g", "aLil", "c", "aLil", "d", "d", "f", "g", "f", "g", "aLil", "c", "c", "aLil", "d", "d", "f", "g", "a", "g", "f", "d", "c", "c", "aLil", "c", "c", "d", "aLil", "g", "c",
                "d", "f", "g", "a", "g", "f", "f", "g", "aLil", "c", "c", "aLil", "d", "d", "f", "g", "b", "c", "d", "c", "aLil", "g", "aLil", "c", "d", "c", "aLil", "aLil"};

        noteSequence = new ArrayList<String>(180);

        for(int i = 0; i < 180; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 74 tokens: two identical 37-token halves.
     */
    private void loadSilentNight() {
        String [] noteArray = new String [] {"g", "a", "g", "e", "g", "a", "g", "e", "d", "d", "b", "c", "c", "g", "a", "a", "c", "b", "a", "g", "a", "g", "e", "d", "d", "f", "d", "b", "c", "e", "c", "g", "e", "g", "f",
                "d", "c", "g", "a", "g", "e", "g", "a", "g", "e", "d", "d", "b", "c", "c", "g", "a", "a", "c", "b", "a", "g", "a", "g", "e", "d", "d", "f", "d", "b", "c", "e", "c", "g", "e", "g", "f", "d", "c"};

        noteSequence = new ArrayList<String>(74);

        for(int i = 0; i < 74; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 72 tokens; the first token after a is cLil, while later ones use cLilfar, which is a
     * separate string.
     */
    private void loadSpring() {
        String [] noteArray = new String [] {"a", "cLil", "cLil", "cLil", "b", "a", "e", "e", "d", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "e", "d", "cLilfar", "d", "e", "d", "cLilfar", "b", "a",
                "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "e", "d", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "e", "d", "cLilfar", "d", "e", "d", "cLilfar", "b",
                "cLilfar", "e", "d", "cLilfar", "d", "e", "fLil", "e", "a", "e", "d", "cLilfar", "d", "e", "fLil", "e", "a", "fLil", "e", "d", "cLilfar", "b", "a", "b", "a", "a"};

        noteSequence = new ArrayList<String>(72);

        for(int i = 0; i < 72; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 84 tokens made of c, d, e, f, g and a.
     */
    private void loadTwinkle() {
        String [] noteArray = new String [] {"c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "g", "g", "f", "f", "e", "e", "d", "g", "g", "f", "f",
                "e", "e", "d", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "c", "c", "g", "g",
                "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "g", "g", "f", "f", "e", "e", "d", "g", "g", "f", "f", "e", "e",
                "d", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c"};

        noteSequence = new ArrayList<String>(84);

        for(int i = 0; i < 84; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 120 tokens. As in every load method, the old noteSequence is dropped, not cleared in
     * place.
     */
    private void loadWakaWaka() {
        String [] noteArray = new String [] {"d", "d", "d", "d", "e", "d", "cLil", "cLilfar", "cLilfar", "cLilfar", "d", "cLilfar", "d", "d", "cLilfar", "b", "d", "d", "cLilfar", "b", "d", "d", "d", "b", "d", "d",
                "d", "d", "e", "fLil", "cLilfar", "cLilfar", "cLilfar", "d", "e", "d", "d", "cLilfar", "b", "d", "d", "cLilfar", "b", "d", "d", "d", "b", "d", "d", "e", "d", "fLil", "d", "a",
                "fLil", "d", "d", "e", "d", "fLil", "d", "a", "fLil", "d", "d", "d", "d", "e", "d", "e", "e", "e", "e", "fLil", "d", "e", "fLil", "fLil", "fLil",
                "fLil", "e", "d", "d", "b", "a", "fLil", "d", "b", "a", "d", "d", "d", "d", "d", "d", "d", "fLil", "e", "e", "e", "e", "e", "fLil", "d", "e",
                "fLil", "fLil", "fLil", "fLil", "e", "d", "d", "b", "a", "fLil", "d", "b", "a", "d", "d"};

        noteSequence = new ArrayList<String>(120);

        for(int i = 0; i < 120; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 95 tokens; fLil is the only Lil form here.
     */
    private void loadWeWishYou() {
        String [] noteArray = new String [] {"d", "g", "g", "a", "g", "fLil", "e", "e", "e", "a", "a", "b", "a", "g", "fLil", "d", "b", "b", "c", "b", "a", "g", "e", "d", "d", "e", "a", "fLil", "g", "d", "g", "g", "g", "fLil", "fLil", "g", "fLil", "e", "d", "d", "b", "a", "g", "d", "d", "d", "d", "e", "a", "fLil", "g", "d", "d", "g", "g", "a", "g", "fLil", "e", "e", "e", "e", "e", "a", "fLil", "d", "d", "d", "b", "b", "c", "b", "a", "g", "e", "d", "d", "e", "a", "fLil", "g", "g", "d", "g", "d", "b", "g", "d", "b", "d", "d", "b", "d", "b", "g"};

        noteSequence = new ArrayList<String>(95);

        for(int i = 0; i < 95; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 42 tokens, with aLil as the only Lil form.
     */
    private void loadWhatAWonderfulWorld() {
        String [] noteArray = new String [] {"c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a", "g", "g", "f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f",
                "g", "a", "a", "a", "a", "f", "g", "f", "f", "f", "e", "f", "g", "f"};

        noteSequence = new ArrayList<String>(42);

        for(int i = 0; i < 42; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 112 tokens, mixing dLilfar, gLil, aLil and dLil with plain letters.
     */
    private void loadYoureBeautiful() {
        String [] noteArray = new String [] {"g", "dLilfar", "d", "dLilfar", "g", "dLilfar", "d", "dLilfar", "f", "dLilfar", "d", "dLilfar", "g", "gLil", "g", "dLilfar", "d", "dLilfar", "g",
                "dLilfar", "d", "dLilfar", "f", "dLilfar", "d", "dLilfar", "g", "gLil", "g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g",
                "aLil", "g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "g",
                "aLil", "g", "aLil", "dLil", "aLil", "aLil", "dLil", "aLil", "aLil", "dLil", "dLil", "aLil", "aLil", "dLil", "aLil", "dLil", "aLil", "g", "g",
                "dLil", "dLil", "aLil", "g", "g", "dLil", "dLil", "aLil", "g", "g", "aLil", "dLil", "dLilfar", "aLil", "g", "dLil", "dLilfar", "aLil", "g",
                "dLilfar", "dLilfar", "c", "d", "dLilfar", "g", "f", "f", "d", "c", "c", "c", "d", "dLilfar", "g", "f", "f", "d", "dLil"};

        noteSequence = new ArrayList<String>(112);

        for(int i = 0; i < 112; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Runs when the screen stops being shown. super.hide goes first, then the score is folded and
     * saved.
     */
    @Override
    public void hide() {
        super.hide();
        // Saves the best score under the current songTitle, which is null if no song has been
        // chosen yet, after folding in the score of the last run. saveScore is called even when
        // the score is not a new best.
        int targetScore = world.gameLogic.score;
        // Example: with bestScore 40, a last run of 55 makes it 55, while a run of 30 keeps 40.
        if(targetScore > bestScore){
            bestScore = targetScore;
        }
        platform.saveScore(songTitle, bestScore);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * Only renders, and while worldDirty is set, also updates the world. All input handling and
     * the lane and logic stepping happen in update.
     */
    @Override
    public void draw(float deltaTime) {
        // While paused nothing is rendered, and the world update is skipped too.
        if (paused) {
            return;
        }
        // Receives the raw frame delta, not the clamped delta used in update.
        world.render(deltaTime);
        // The world update runs after its render on every frame while worldDirty is set, since
        // this method never clears the flag.
        if (worldDirty) {
            world.update();
        }
    }

    /**
     * Per-frame order: pick up a finished song selection, step every lane, step the game logic,
     * handle the touch, and finally check the back key. Lanes advance before gameLogic.update runs
     * in the same frame.
     */
    @Override
    public void update(float deltaTime) {
        // Polled every frame, because selectSong only opens the picker, and a title counts as
        // chosen once getSelectedSong stops returning null. clearSelectedSong runs before
        // selectSong, so an earlier title cannot start a round straight away.
        if (songRequested && platform.getSelectedSong() != null) {
            songTitle = platform.getSelectedSong();
            // songTitle must be set before chooseSong reads it. chooseSong runs before startRound,
            // so noteSequence already holds the new song's tokens when the round starts.
            chooseSong();
            world.startRound();
            songActive = true;
            songInProgress = true;
            songRequested = false;
            inMenu = false;
        }
        // the simulation step never exceeds 1/30 s
        float delta = Math.min(deltaTime, 0.033333335f);
        // With the clamp, a 0.1 s hitch advances lanes by only about 0.0333 s and the rest is
        // dropped, while a 0.016 s frame passes unchanged. Every lane gets the same clamped delta,
        // the shared gameLogic and the whole lane list.
        for (int i = 0; i < world.lanes.size(); i++) {
            NoteLane note = world.lanes.get(i);
            note.update(delta, world.gameLogic, world.lanes);
        }
        // The game logic advances after all lanes, with the same clamped delta.
        world.gameLogic.update(delta, world);
        if (Gdx.input.isTouched()) {
            // Screen pixels have y growing downwards; unproject turns them into world units inside
            // the 480 by 800 camera and writes the result back into touchPoint.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
            // Menu buttons only react when no round is running, no restart is queued and the game
            // is not over. These are separate ifs, so a touch inside overlapping rectangles
            // triggers each of them, and they repeat on every frame the touch is held.
            if (!restartPending && !songInProgress && !world.gameLogic.gameOver) {
                if (HitTest.contains(rectCenterButton, touchPoint.x, touchPoint.y)) {
                    // nextInt(3) returns 0, 1 or 2, so an interstitial is requested on about one
                    // in three song picks.
                    if (new Random().nextInt(3) == 0) {
                        platform.showInterstitial();
                    }
                    platform.clearSelectedSong();
                    platform.selectSong();
                    songRequested = true;
                }
                // Opens the leaderboard and always requests an interstitial. It also sets inMenu
                // to false, so the next back key press takes the round-ending branch.
                if (HitTest.contains(rectRightButton, touchPoint.x, touchPoint.y)) {
                    platform.showLeaderboard();
                    platform.showInterstitial();
                    inMenu = false;
                }
                if (HitTest.contains(rectStoreLink, touchPoint.x, touchPoint.y)) {
                    // Hands the store search page to the system URI handler; no screen state
                    // changes.
                    Gdx.net.openURI("http://play.google.com/store/search?q=pub:Example Studio");
                }
                if (HitTest.contains(rectMenuButton, touchPoint.x, touchPoint.y)) {
                    platform.showAchievements();
                }
                // Flips the theme on each frame the touch lies inside this rectangle, and flushes
                // the choice to prefs at once so it persists after the app restarts.
                if (HitTest.contains(rectThemeToggle, touchPoint.x, touchPoint.y)) {
                    isDay = !isDay;
                    prefs.putBoolean("IsDay", isDay).flush();
                    // The old fonts are disposed before their references are replaced, which
                    // releases their resources; the big and small fonts are always swapped
                    // together.
                    world.bigFont.dispose();
                    world.smallFont.dispose();
                    // Day loads the black font files and night loads the white ones, each from a
                    // font description plus its page image.
                    if (isDay) {
                        world.bigFont = new BitmapFont(Gdx.files.internal("data/arial85_black.fnt"),
                                Gdx.files.internal("data/arial85_black.png"), false);
                        world.smallFont = new BitmapFont(Gdx.files.internal("data/arial40_black.fnt"),
                                Gdx.files.internal("data/arial40_black.png"), false);
                    } else {
                        world.bigFont = new BitmapFont(Gdx.files.internal("data/arial85_white.fnt"),
                                Gdx.files.internal("data/arial85_white.png"), false);
                        world.smallFont = new BitmapFont(Gdx.files.internal("data/arial40_white.fnt"),
                                Gdx.files.internal("data/arial40_white.png"), false);
                    }
                }
            }
            // A queued restart is handled on the next touch, before the game over check: the song
            // list is reloaded, the logic reset and a new round started.
            if (restartPending) {
                restartPending = false;
                chooseSong();
                world.gameLogic.reset();
                world.startRound();
                songActive = true;
                songInProgress = true;
            } else {
                GameLogic logic = world.gameLogic;
                // Example: after game over, the first two touched frames only raise endCounter to
                // 1 and then 2. The third sees 2, which is over 1, so it restarts and sets the
                // counter back to 0.
                if (logic.gameOver) {
                    // restarts the song once the game over screen was touched a few frames
                    if (endCounter > 1) {
                        restartPending = false;
                        chooseSong();
                        world.gameLogic.reset();
                        world.startRound();
                        endCounter = 0;
                    } else {
                        endCounter++;
                    }
                } else if (songInProgress) {
                    // During a running round, each touched frame outside game over asks the logic
                    // to start a drop.
                    logic.startDrop();
                }
            }
            // Checked on every touch after the branches above, but only switches to the menu
            // screen while inMenu is true; MenuScreen.ready is cleared before the switch.
            if (HitTest.contains(rectBackButton, touchPoint.x, touchPoint.y) && inMenu) {
                MenuScreen.ready = false;
                platform.showInterstitial();
                this.game.setScreen(MainGame.menuScreen);
            }
        } else {
            // Any frame without a touch clears songActive, so after a round starts it stays true
            // only for the touched frames that follow.
            songActive = false;
        }
        // isKeyJustPressed fires once per press, whereas isTouched stays true on every frame the
        // finger is down.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            handleBackKey();
        }
    }

    /**
     * In the menu, the first two back presses only count up adCounter; the third, with adCounter
     * at 2, shows an interstitial and switches to the menu screen. adCounter is never reset, so
     * later presses on this instance leave at once.
     */
    private void handleBackKey () {
        if(inMenu) {
            if(inMenu && adCounter>1){
              MenuScreen.ready=false;
              platform.showInterstitial();
              this.game.setScreen(MainGame.menuScreen);
            } else {
                adCounter++;
                // the menu screen is only opened after a few back key presses
            }
        }
        else{
            // Outside the menu, the back key ends the round: clearing both flags lets touches
            // reach the menu buttons again.
            songInProgress=false;
            restartPending=false;
            // Without a loaded song there is nothing to score or reset, so only inMenu changes.
            if(noteSequence!=null){
                // a finished song (paused by markSongComplete) counts its final score first
                if (world.gameLogic.paused)
                    NoteLane.recordScore(world.gameLogic);
                platform.showInterstitial();
                // reset followed by startRound readies the world again with the same noteSequence;
                // inMenu is set afterwards whether or not a song was loaded.
                world.gameLogic.reset();
                world.startRound();
            }

            inMenu=true;
        }
    }

    /**
     * Picks a load method by the first matching substring, tested top to bottom. contains is
     * case-sensitive, so a title must carry the exact casing shown. When nothing matches,
     * noteSequence keeps its previous value, which is null before any song. songTitle must be
     * non-null, or contains throws NullPointerException.
     */
    private void chooseSong(){

        if(songTitle.contains("Twinkle")) {
            this.loadTwinkle();
        }
        else if(songTitle.contains("Jingle")) {
            this.loadJingleBells();
        }
        else if(songTitle.contains("Ode To Joy")) {
            this.loadOdeToJoy();
        }
        else if(songTitle.contains("Fur Elise")) {
            this.loadFurElise();
        }
        else if(songTitle.contains("If I were")) {
            this.loadIfIWere();
        }
        else if(songTitle.contains("My Heart Will")) {
            this.loadMyHeartWillGoOn();
        }
        else if(songTitle.contains("Silent Night")) {
            this.loadSilentNight();
        }
        else if(songTitle.contains("Careless Whisper")) {
            this.loadCarelessWhisper();
        }
        else if(songTitle.contains("Birthday")) {
            // First match wins: a title containing both Birthday and any later key, such as
            // Spring, loads this list.
            this.loadBirthday();
        }
        else if(songTitle.contains("Brother John")) {
            this.loadBrotherJohn();
        }
        else if(songTitle.contains("We Wish You")) {
            this.loadWeWishYou();
        }
        else if(songTitle.contains("Mexican")) {
            this.loadMexican();
        }
        else if(songTitle.contains("All of Me")) {
            this.loadAllOfMe();
        }
        else if(songTitle.contains("Minuet")) {
            this.loadMinuet();
        }
        else if(songTitle.contains("Spring")) {
            this.loadSpring();
        }
        else if(songTitle.contains("Aura")) {
            // Maps to the same 48-token array as My Fifth, so both titles produce the same round.
            this.loadAura();
        }
        else if(songTitle.contains("La Bamba")) {
            this.loadLaBamba();
        }
        else if(songTitle.contains("Waka Waka")) {
            this.loadWakaWaka();
        }
        else if(songTitle.contains("See You Again")) {
            this.loadSeeYouAgain();
        }
        else if(songTitle.contains("My Fifth")) {
            this.loadMyFifth();
        }
        else if (songTitle.contains("Numb")) {
            this.loadNumb();
        }
        else if (songTitle.contains("Naughty")) {
            this.loadNaughty();
        }
        else if (songTitle.contains("What a Wonderful")) {
            this.loadWhatAWonderfulWorld();
        }
        else if (songTitle.contains("And I Love Her")) {
            this.loadAndILoveHer();
        }
        else if(songTitle.contains("Auld")){
            this.loadAuldLangSyne();
        }
        else if(songTitle.contains("Ave Maria")){
           this.loadAveMaria();
        }
        else if(songTitle.contains("Away in a Manger")){
            this.loadAwayInAManger();
        }
        else if(songTitle.contains("Broken Angel")){
            this.loadBrokenAngel();
        }
        else if(songTitle.contains("Can't Help Falling")){
            this.loadCantHelpFalling();
        }
        else if(songTitle.contains("Good King")){
            this.loadGoodKing();
        }
        else if (songTitle.contains("Every Breath")){
            this.loadEveryBreath();
        }
        else if(songTitle.contains("You're Beautiful")){
            this.loadYoureBeautiful();
        }
        else if(songTitle.contains("Santa Claus")){
            this.loadSantaClaus();
        }
        else if(songTitle.contains("Faded")){
            this.loadFaded();
        }
        else if(songTitle.contains("Happy - Pharell")){
            // Matched exactly as spelled here, including the dash and the spaces around it.
            this.loadHappyPharrell();
        }
        else if (songTitle.contains("Harry Porter")){
            this.loadHarryPorter();
        }
        else if (songTitle.contains("Hickory")){
            this.loadHickory();
        }
        else if(songTitle.contains("In the hall")){
            this.loadInTheHall();
        }
        else if(songTitle.contains("Let Her Go")){
           this.loadLetHerGo();
        }
    }

    /**
     * Copies 156 tokens. It is reached through the All of Me key, which chooseSong tests before
     * Minuet and Spring.
     */
    private void loadAllOfMe() {
        String [] noteArray = new String [] {"f", "aLil", "c", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c", "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c", "gLil", "cLil",
                "c", "gLil", "aLil", "c", "aLil", "f", "aLil", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c", "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c", "gLil",
                "cLil", "c", "gLil", "aLil", "c", "aLil", "cLil", "f", "f", "dLil","cLil", "c", "aLil", "gLil", "g", "f", "dLil", "f", "f", "f", "dLil", "cLil", "c", "c", "aLil", "gLil", "aLil", "c", "dLil",
                "c", "f", "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil", "aLil","gLil", "aLil", "aLil", "c", "c", "aLil", "aLil","aLil", "gLil", "aLil", "aLil", "c", "c", "dLil", "c", "f", "c", "aLil", "gLil", "c",
                "c", "c", "aLil", "aLil", "aLil","gLil", "aLil", "aLil", "c", "c", "aLil", "aLil","aLil", "gLil", "aLil", "aLil", "c", "cLil", "dLil", "gLil", "g", "f", "dLil", "c", "c", "aLil", "c", "cLil", "dLil",
                "gLil", "g", "f", "dLil", "c", "c", "c", "aLil"};

        noteSequence = new ArrayList<String>(156);

        for(int i = 0; i < 156; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 69 tokens, mixing gLil, dLil, cLil and fLil with plain letters.
     */
    private void loadAndILoveHer() {
        String [] noteArray = new String [] {"f", "gLil", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil",
                "cLil", "b", "cLil", "gLil", "gLil", "gLil", "gLil", "b", "dLil", "b", "gLil", "b", "dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil", "g", "a", "dLil", "cLil", "e", "fLil",
                "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "b"};

        noteSequence = new ArrayList<String>(69);

        for(int i = 0; i < 69; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 60 tokens made of a, d, f, g, c, dLil and aLil.
     */
    private void loadAuldLangSyne() {
        String [] noteArray = new String [] {"a", "dLil", "d", "dLil", "g", "f", "dLil", "f", "g", "f", "dLil", "dLil", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g", "f",
                "dLil", "c", "c", "aLil", "dLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g", "f",
                "dLil", "c", "c", "aLil", "dLil"};

        noteSequence = new ArrayList<String>(60);

        for(int i = 0; i < 60; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 48 tokens: the same 12-token phrase four times over, identical to loadMyFifth.
     */
    private void loadAura() {
        String [] noteArray = new String [] {"c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f",
                "c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f",
                "c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f",
                "c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f"};

        noteSequence = new ArrayList<String>(48);

        for(int i = 0; i < 48; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 51 tokens; fLil and dLilfar each appear once, and cLilfar twice.
     */
    private void loadAveMaria() {
        String [] noteArray = new String [] {"c", "b", "c", "e", "d", "c", "d", "e", "d", "c", "b", "a", "b", "c", "e", "e", "d", "c", "b", "a", "e", "fLil", "e", "dLilfar", "b", "d", "c", "b", "d", "e", "f", "d", "b", "c", "e", "d", "d", "b", "a", "cLilfar", "e", "g", "e", "cLilfar", "d", "a", "b", "c", "b", "a", "g"};

        noteSequence = new ArrayList<String>(51);

        for(int i = 0; i < 51; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 56 tokens; the closing ten tokens repeat the opening ten.
     */
    private void loadAwayInAManger() {

        String [] noteArray = new String [] {"g", "g","a", "b", "d", "c", "b", "d", "fLil", "g", "d", "g", "g", "b", "a", "g", "g", "d", "e", "g", "e", "d", "d", "g", "g", "a", "b",
                "b", "d", "d", "b", "e", "a", "d", "g", "g", "b", "a", "g", "g", "d", "e", "c", "e", "d", "d",
                "g", "g", "a", "b", "d", "c", "b", "d", "fLil", "g"};

        noteSequence = new ArrayList<String>(56);

        for(int i = 0; i < 56; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 97 tokens built almost entirely from the Lil forms plus f and b.
     */
    private void loadBrokenAngel() {
        String [] noteArray = new String [] {"dLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil",
                "f", "gLil", "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f",
                "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f",
                "cLil", "dLil", "f", "dLil", "fLil", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f", "dLil", "fLil",
                "dLil", "f", "dLil", "f", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil",
                "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil",
                "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil"};

        noteSequence = new ArrayList<String>(97);

        for(int i = 0; i < 97; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

    /**
     * Copies 28 tokens from c, d, e, f and g, the second shortest list after loadGoodKing.
     */
    private void loadBrotherJohn() {
        String [] noteArray = new String [] {"c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e", "f", "g", "g", "f", "e", "c", "g", "f",
                "e", "c", "c", "g", "c", "c", "g", "c"};

        noteSequence = new ArrayList<String>(28);

        for(int i = 0; i < 28; i++) {
            // populate noteSequnce with the notes from our noteArray
            noteSequence.add(noteArray[i]);
        }
    }

}
