/*
 * Runs the menu screen. The constructor builds a fixed 480x800 camera, the button rectangles, two
 * sounds and the saved score. Each frame, update unprojects any touch into camera space and tests
 * it against those rectangles. Menu state lives in static fields so other classes can read it,
 * while draw only hands off to MenuScene.render. A tap on the bonus or collect area sets
 * bonusActive, and a later tap on the cash area sets cashRunning. From then on, update drives
 * updateCounters until progress reaches 100 and the result is written to preferences.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;

import com.melvetia.realtalkingcat.HitTest;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.TalkingCatView;

/**
 * Menu screen: handles touches on the menu buttons, the info panel and the cash bonus counter.
 */
public class MenuScreen extends BaseScreen {

    /**
     * Vertical speed of the cat counter in units per second; updateCounters multiplies it by the
     * clamped frame delta.
     */
    static private final float SPEED_CATCOUNTER = 250;
    /**
     * Speed of the monkey counter; its vertical step uses this value directly and its horizontal
     * step uses it times 1.3.
     */
    static private final float SPEED_MONKEYCOUNTER = 200;
    /**
     * Preferences key, not a file, under which the accumulated score integer is stored and read
     * back in the constructor.
     */
    static private final String COUNTER_FILENAME = "score";
    /**
     * Read once in the constructor; playSound and playSoundVolume skip playback entirely when it
     * is false.
     */
    static boolean soundEnabled;
    /**
     * Shared flags: touched mirrors whether the screen is pressed right now, and bonusActive
     * narrows update to testing only the cash button.
     */
    static public boolean touched, online, ready, visible, bonusActive, cashRunning, bonusReady, paused;
    public static Vector3 touchPoint;
    /**
     * score starts from the saved integer, and progress counts from 0 up to 100 during one cash
     * run.
     */
    static public float catX, catY, monkeyX, monkeyY, score, progress;
    static public Sound cashSound, starSound;
    static public TextureRegion background;
    public static final String PREFS_FILENAME = "com.melvetia.realtalkingcat.settings.prefs";
    public float elapsedTime;
    /**
     * Millisecond timestamp taken when progress first reaches 100; zero means the three-second
     * wait has not started.
     */
    public long startTime;
    MainGame game;
    TalkingCatView platform;
    private final MenuScene menuScene;
    Preferences prefs;
    OrthographicCamera camera;

    //所有按钮：
    Rectangle playButton, quitButton, rateButton, connectButton,
            facebookButton, twitterButton, closeInfoButton, exitButton,
            collectButton, bonusButton, cashButton, infoPanel, adButton,
            realTalkingMonkeyButton, talkingParrotButton, talkingSantaButton,
            talkingParrotAltButton, talkingMonkeyButton, dancingElephantsButton,
            moreGamesButton, nextButton;

    /**
     * The online flag is sampled here once, so the online-only buttons keep the state the platform
     * reported when this screen was created.
     */
    public MenuScreen(MainGame game) {
        this.game = game;
        platform = game.platform;
        if (platform.isOnline()) {
            online = true;
        } else {
            online = false;
        }

        ready = true;
        paused = false;
        menuScene = new MenuScene();
        touched = false;
        prefs = Gdx.app.getPreferences(PREFS_FILENAME);
        // Read with a default of true, so a missing entry leaves sound on.
        soundEnabled = Gdx.app.getPreferences("com.melvetia.alikoto.settings.prefs").getBoolean("playSound", true);


        // Translating by half the viewport puts the origin at the lower-left corner, so every
        // rectangle below is in bottom-up world units.
        camera = new OrthographicCamera(480, 800);
        camera.translate(480 / 2, 800 / 2);
        camera.update();

        playButton = new Rectangle(100, 320, 239, 300);
        quitButton = new Rectangle(349, 501, 131, 79);
        rateButton = new Rectangle(353, 417, 121, 73);
        connectButton = new Rectangle(310, 250, 170, 64);
        facebookButton = new Rectangle(341, 381, 68, 64);
        twitterButton = new Rectangle(413, 381, 68, 64);
        closeInfoButton = new Rectangle(44, 268, 98, 92);
        exitButton = new Rectangle(342, 268, 98, 92);
        collectButton = new Rectangle(0, 613, 54, 38);
        bonusButton = new Rectangle(366, 580, 114, 83);
        cashButton = new Rectangle(150, 254, 175, 54);
        infoPanel = new Rectangle(178, 319, 186, 422);
        adButton = new Rectangle(353, 507, 127, 73);
        realTalkingMonkeyButton = new Rectangle(0, 188, 155, 178);
        talkingParrotButton = new Rectangle(165, 188, 165, 178);
        talkingSantaButton = new Rectangle(323, 188, 165, 178);
        talkingParrotAltButton = new Rectangle(0, 50, 155, 140);
        talkingMonkeyButton = new Rectangle(165, 50, 153, 140);
        dancingElephantsButton = new Rectangle(323, 50, 165, 140);
        // The height is 11.5 percent of the 800-unit world, which is 92 units.
        moreGamesButton = new Rectangle(5, 370, 101.200005F, 800 * 0.115f);
        nextButton = new Rectangle(200, 265, 84.333336F, 76.666664F);

        // A single vector that update overwrites before each unproject.
        touchPoint = new Vector3();


        cashSound = Gdx.audio.newSound(Gdx.files.internal("data/cash.ogg"));
        starSound = Gdx.audio.newSound(Gdx.files.internal("data/star_sound.ogg"));

        // Stored as an integer but held in a float so updateCounters can add 0.4 per frame.
        score = prefs.getInteger(COUNTER_FILENAME, 0);

        // Both counters start at (20, 235); after wrapping they restart at (25, 311) instead.
        cashRunning = false;
        bonusActive = false;
        bonusReady = false;
        catX = 20;
        catY = 235;
        monkeyX = 20;
        monkeyY = 235;
    }

    // Animates the cash counters; once progress reaches 100 the score is saved after 3 seconds.
    private void updateCounters(float delta) {
        // Below 100 each call adds 0.4, so roughly 250 calls of counting pass before this branch
        // is taken, however long each frame is.
        if (progress >= 100) {
            // The first call at 100 records the start; later calls measure against it.
            if (startTime == 0) startTime = TimeUtils.millis();
            elapsedTime = (TimeUtils.millis() - startTime) / 1000f;
            if (elapsedTime >= 3) {
                // Adds the truncated progress to the value already stored rather than writing
                // score, then flushes so it is persisted at once.
                prefs.putInteger(COUNTER_FILENAME, prefs.getInteger(COUNTER_FILENAME, 0) + ((int) progress)).flush();
                bonusActive = false;
                cashRunning = false;
                // With bonusReady set, the next cash-button tap shows an ad or a toast instead of
                // starting another run.
                bonusReady = true;
                platform.showInterstitial();
                // Resetting the timer and progress lets a later run start again from zero.
                elapsedTime = 0;
                startTime = 0;
                progress = 0;
            }
        } else {
            // The horizontal step is 330 units per second, clamped at 190; for example, a delta of
            // 1/30 moves 11 units.
            if (catX < 190) {
                catX += 330 * delta;
            } else catX = 190;
            if (catY < 375) {
                catY += SPEED_CATCOUNTER * delta;
                // The sound plays only on frames where the truncated Y is a multiple of 20, so
                // with steps of about 8 units it fires only now and then.
                if ((int) catY % 20 == 0) {
                    playSoundVolume(cashSound, 0.1F);
                }
            } else catY = 375;

            // Once both coordinates are clamped the counter wraps back to (25, 311) and climbs
            // again, looping until progress reaches 100.
            if (catX == 190 && catY == 375) {
                catX = 25;
                catY = 311;
            }

            if (monkeyX < 190) {
                monkeyX += SPEED_MONKEYCOUNTER * 1.3F * delta;
            } else monkeyX = 190;
            if (monkeyY < 375) {
                monkeyY += SPEED_MONKEYCOUNTER * delta;
                if ((int) monkeyY % 20 == 0) {
                    playSoundVolume(cashSound, 0.1F);
                }
            } else monkeyY = 375;
            if (monkeyX == 190 && monkeyY == 375) {
                monkeyX = 25;
                monkeyY = 311;
            }
            // Both grow by a fixed 0.4 per call regardless of delta, so the run length depends on
            // the number of frames, not on elapsed time.
            score += 0.4F;
            progress += 0.4F;


        }

    }

    public static void playSound(Sound sound) {
        if (soundEnabled) sound.play(1);
    }

    public static void playSoundVolume(Sound sound, float value) {
        if (soundEnabled) sound.play(value);
    }

    @Override
    public void show() {
        super.show();
        // Routes input events to the game object, while update itself polls Gdx.input directly.
        Gdx.input.setInputProcessor(game);
        visible = true;
    }

    @Override
    public void hide() {
        super.hide();
        // Drops the shared background reference when the screen is hidden.
        background = null;
    }

    @Override
    public void pause() {
        super.pause();
        visible = false;
    }

    @Override
    public void resume() {
        super.resume();
        visible = true;
    }

    @Override
    public void draw(float delta) {
        if (disposed) return;
        menuScene.render(delta);
    }

    @Override
    public void update(float delta) {
        // Caps delta at 1/30 second, so after a long stall the counters move at most one such
        // step.
        delta = Math.min(delta, 1.0f / 30.0f);


        if (cashRunning) updateCounters(delta);

        // Because this polls, a finger held down repeats the hit tests every frame and can trigger
        // the same button again and again.
        if (Gdx.input.isTouched()) {
            touched = true;
            // Converts screen pixels, whose y grows downward, into the camera's 480x800 world so
            // they compare with the rectangles.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // While the banner is shown, only the exit, close and next buttons respond.
            if (MenuScene.bannerShown) {
                if (HitTest.contains(exitButton, touchPoint.x, touchPoint.y)) {
                    visible = false;
                    Gdx.app.exit();
                }
                if (HitTest.contains(closeInfoButton, touchPoint.x, touchPoint.y)) {
                    MenuScene.bannerShown = false;
                }
                if (HitTest.contains(nextButton, touchPoint.x, touchPoint.y)) platform.showMoreGames();
            } else {
                // While the bonus is active only the cash button is tested, so every main menu
                // button is inert.
                if (bonusActive) {
                    if (HitTest.contains(cashButton, touchPoint.x, touchPoint.y)) {
                        // start the counter, or offer an ad once the bonus has been collected
                        if (!bonusReady) {
                            // This guard keeps a held touch from replaying the star sound each
                            // frame once the run has started.
                            if (!cashRunning) {
                                playSound(starSound);
                                cashRunning = true;
                            }
                        } else {
                            if (platform.isOnline()) {
                                platform.showInterstitial();
                            } else {
                                platform.showToast("Connect to the internet for more cash");
                            }
                            // Clearing bonusActive returns touches to the main buttons; bonusReady
                            // stays true, so a later bonus again leads here.
                            bonusActive = false;

                        }

                    }
                } else {
                    // Returns right after switching screens so no further hit tests run in this
                    // frame.
                    if (HitTest.contains(playButton, touchPoint.x, touchPoint.y)) {
                        visible = false;
                        game.setScreen(new HomeScreen(game));
                        return;
                    }
                    // The interstitial is prepared and then shown in the same call.
                    if (HitTest.contains(adButton, touchPoint.x, touchPoint.y)) {
                        platform.prepareInterstitial();
                        platform.showInterstitial();
                    }
                    if (HitTest.contains(rateButton, touchPoint.x, touchPoint.y)) {
                        Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.examplestudio.realtalkingcat");
                    }
                    // The connect and store buttons respond only when online is true. The
                    // constructor sets online from platform.isOnline().
                    if (online) {
                        if (HitTest.contains(connectButton, touchPoint.x, touchPoint.y)) {
                            if (platform.isOnline()) {
                                platform.connect();
                            } else {
                                platform.showToast("Please connect to the internet");
                            }
                            // Returning here stops the later buttons from being checked in the
                            // same frame.
                            return;
                        }
                    }
                    if (HitTest.contains(facebookButton, touchPoint.x, touchPoint.y)) {
                        Gdx.net.openURI("http://www.facebook.com/examplestudio");
                    }
                    if (HitTest.contains(twitterButton, touchPoint.x, touchPoint.y)) {
                        Gdx.net.openURI("http://twitter.com/examplestudio");
                    }
                    // The flag takes effect from the next frame, when update begins testing only
                    // the cash button.
                    if (HitTest.contains(collectButton, touchPoint.x, touchPoint.y)) {
                        playSound(cashSound);
                        bonusActive = true;
                    }
                    if (online) {
                        if (HitTest.contains(moreGamesButton, touchPoint.x, touchPoint.y)) {
                            platform.showMoreGames();
                        }

                        // The second and third rectangles overlap for x from 323 to 330, and the
                        // early returns mean only the first match in this order opens a page.
                        if (HitTest.contains(realTalkingMonkeyButton, touchPoint.x, touchPoint.y)) {
                            Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.examplestudio.realtalkingmonkey");
                            return;
                        }
                        if (HitTest.contains(talkingParrotButton, touchPoint.x, touchPoint.y)) {
                            Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.sampleapps.talkingparrot");
                            return;
                        }
                        if (HitTest.contains(talkingSantaButton, touchPoint.x, touchPoint.y)) {
                            Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.examplestudio.talkingsanta");
                            return;
                        }
                        if (HitTest.contains(talkingParrotAltButton, touchPoint.x, touchPoint.y)) {
                            Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.sampleapps.talkingparrot");
                            return;
                        }
                        if (HitTest.contains(talkingMonkeyButton, touchPoint.x, touchPoint.y)) {
                            Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.sampleapps.talkingmonkey");
                            return;
                        }
                        if (HitTest.contains(dancingElephantsButton, touchPoint.x, touchPoint.y)) {
                            Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.examplestudio.dancingtalkingelephants");
                            return;
                        }
                    }

                    // This has the same effect as the collect button, playing the cash sound and
                    // activating the bonus.
                    if (HitTest.contains(bonusButton, touchPoint.x, touchPoint.y)) {
                        playSound(cashSound);
                        bonusActive = true;
                    }


                }
            }
        } else touched = false;
    }

}
