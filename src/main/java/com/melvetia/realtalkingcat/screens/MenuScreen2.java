package com.melvetia.realtalkingcat.screens;

import c.a.a.m;
import c.a.a.r.j;
import c.a.a.r.l;
import c.a.a.r.n;

import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.utils.e0;
import com.melvetia.realtalkingcat.HitTest;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.PositionedSprite;
import com.melvetia.realtalkingcat.TalkingCatView;

/**
 * Menu that slides five playground panels sideways and opens the chosen playground when the cat
 * area is tapped. All bounds, offsets and draw sizes are in one 480 by 800 space.
 */
public class MenuScreen2
        extends BaseScreen
        implements c.a.a.s.a_2.b_2 {

    public static boolean touched;
    public static c.a.a.p.b_2 cashSound;
    // The costume texture of the static guitarCat, released with it.
    private static n textest;
    MainGame game;
    private final Matrix4 projection = new Matrix4();
    /**
     * State variables
     **/
    float spinAngle = 0;
    m prefs;
    TalkingCatView gameState;
    float screenWidth, screenHeight;
    j viewport;
    c.a.a.s.a_2 inputHandler;
    g rightButton, leftButton, catBounds, settingsButton, backButton;
    private float scrollSpeed;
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
    private int cursorX;
    private com.badlogic.gdx.graphics.g2d.g batch;
    /**
     * Textures
     **/
    private n items3Texture;
    private n items2Texture;
    private n items1Texture;
    private n items4Texture;
    private i items1Screen;
    private i items2Screen;
    private i items4Panel;
    private i items3Screen;
    private i items4Screen;
    private i items2Background;
    private i items1Icon;
    private i items1Arrow;
    private i spinnerFrame;
    private c.a.a.p.b_2 slideSound;
    static boolean soundEnabled;

    public static com.badlogic.gdx.math.i touchPoint;
    public MenuScreen2(MainGame game) {
        this.game = game;
        prefs = c.a.a.f.a.h("com.melvetia.alikoto.settings.prefs");
        gameState = game.catView;
        // 17 * 50 = 850 units per second. At delta 1/60 each offset moves about 14.17 per frame.
        scrollSpeed = 17 * 50;
        spinAngle = 0;
        transitioning = false;
        ready = true;
        touched = false;
        phaseSakora = true;
        phaseLabadi = false;
        phaseDumsor = false;
        phaseChorkor = false;
        phaseStage = false;
        slidingIn = false;
        slidingOut = false;
        soundEnabled = prefs.c("playSound", true);
        // Starting layout for phaseSakora: panel 1 large at 40, panel 2 to its right at 360, and
        // panels 3 to 5 at 680, past the 480-wide right edge.
        slideOffset1 = 40;
        slideOffset2 = 360;
        slideOffset3 = 680;
        slideOffset4 = 680;
        slideOffset5 = 680;
        cursorX = 360;
        batch = new com.badlogic.gdx.graphics.g2d.g();
        screenWidth = c.a.a.f.b.getWidth();
        screenHeight = c.a.a.f.b.getHeight();
        viewport = new j(480.0f, 800.0f);
        // 240 and 400 are half of 480 and 800.
        viewport.d(240.0f, 400.0f);
        viewport.e();
        inputHandler = new c.a.a.s.a_2(this);
        c.a.a.f.d.c(inputHandler);
        /**
         * Texture region game object bounds
         **/
        rightButton = new g(360, 340, 86, 75);
        leftButton = new g(20, 340, 86, 75);
        // Same y (142) and height (444.40002) as the large panel drawn in render, so taps on the
        // shown playground land here.
        catBounds = new g(80, 142, 240, 444.40002f);
        settingsButton = new g(400, 613, 81, 53);
        backButton = new g(4, 10, 98, 41);
        touchPoint = new com.badlogic.gdx.math.i();
        /**
         * textures
         **/
        items3Texture = new n(c.a.a.f.e.b("data/items3.png"));
        items3Texture.C(n.a_2.Linear, n.a_2.Linear);
        items2Texture = new n(c.a.a.f.e.b("data/items2.png"));
        items2Texture.C(n.a_2.Linear, n.a_2.Linear);
        items1Texture = new n(c.a.a.f.e.b("data/items1.png"));
        items1Texture.C(n.a_2.Linear, n.a_2.Linear);
        items4Texture = new n(c.a.a.f.e.b("data/items4.png"));
        items4Texture.C(n.a_2.Linear, n.a_2.Linear);

        /**
         * Screens
         **/
        items1Screen = new i(items1Texture, 0, 0, 480, 800);
        items2Screen = new i(items2Texture, 544, 0, 480, 800);
        items4Panel = new i(items4Texture, 481, 0, 480, 349);
        items3Screen = new i(items3Texture, 0, 0, 480, 800);
        items4Screen = new i(items4Texture, 0, 0, 480, 800);
        items2Background = new i(items2Texture, 0, 0, 480, 800);
        items1Icon = new i(items1Texture, 725, 0, 64, 56);
        items1Arrow = new i(items1Texture, 491, 264, 57,38);
        spinnerFrame = new i(items2Texture, 1, 806, 124, 124);
        slideSound = c.a.a.f.c.a(c.a.a.f.e.b("data/slide.ogg"));
        cashSound = c.a.a.f.c.a(c.a.a.f.e.b("data/cash.ogg"));
    }

    private void openNextScreen() {
        // The cached model is dropped here so the next loadCatModel call builds a fresh one.
        if (TalkingCatScreen.guitarCat != null) {// dispose the loaded cat model
            TalkingCatScreen.guitarCat.e.a();
            TalkingCatScreen.guitarCat = null;
            textest.a();
        }
        game.setScreen(new GameScreen3(game));
        // Runs after the screen switch. After this, render returns early because disposed is set.
        releaseAssets();
    }

    private void loadCatModel() {
        e0 assets = new e0();
        c.a.a.o.c.d<c.a.a.o.c.d.a_2> loader = new c.a.a.r.t.n.a_2(assets);
        // catModel is static and kept across screens, so it is only built when no cached one
        // exists.
        if (TalkingCatScreen.guitarCat == null) {
            if (TalkingCatScreen.guitarCat == null) {
                textest = null;
                String costume = prefs.f("costume");
                // Only these six values select a texture: an empty costume means the red cat, and
                // each named costume maps to its own jpg.
                if (costume.equals("")) {
                    textest = new n(c.a.a.f.e.b("data/Red_cat_.jpg"), l.b_2.RGB565, true); // default costume
                } else if (costume.equals("ash")) {
                    textest = new n(c.a.a.f.e.b("data/ash_cat.jpg"), l.b_2.RGB565, true); // ash costume
                } else if (costume.equals("blue")) {
                    textest = new n(c.a.a.f.e.b("data/blue_cat.jpg"), l.b_2.RGB565, true); // blue costume
                } else if (costume.equals("tiger")) {
                    textest = new n(c.a.a.f.e.b("data/tiger_cat.jpg"), l.b_2.RGB565, true); // tiger costume
                } else if (costume.equals("white")) {
                    textest = new n(c.a.a.f.e.b("data/white_cat.jpg"), l.b_2.RGB565, true); // white costume
                } else if (costume.equals("grey")) {
                    textest = new n(c.a.a.f.e.b("data/grey_cat.jpg"), l.b_2.RGB565, true); // grey costume
                }
                textest.C(n.a_2.MipMap, n.a_2.Linear);

                c.a.a.r.t.e model = loader.a(c.a.a.f.e.b("data/guitar.g3db"));
                for (int i2 = 0; i2 < model.a.b; ++i2) {
                    // Every entry in the model gets the same costume texture.
                    model.a.get(i2).C(c.a.a.r.t.k.j.i(textest));
                }
                TalkingCatScreen.guitarCat = new PositionedSprite(model, 0.0f, -2.5f, -0.8f);
                TalkingCatScreen.guitarCat.f.f(0.0f, 0.0f, 1.0f, 10.0f);
                TalkingCatScreen.guitarCat.f.f(1.0f, 0.0f, 0.0f, -40.0f);
                TalkingCatScreen.guitarCat.f.h(0.03f, 0.03f, 0.03f);
            }
        }
    }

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
                    cursorX = 390;
                    playSound(cashSound);
                }
            } else if (phaseLabadi) {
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
            prefs.a("playground", "sakora").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        } else if (phaseLabadi) {
            prefs.a("playground", "labadi").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        } else if (phaseDumsor) {
            prefs.a("playground", "dumsor").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        } else if (phaseChorkor) {
            prefs.a("playground", "chorkor").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        } else if (phaseStage) {
            prefs.a("playground", "stage").flush();
            game.setScreen(new TalkingCatScreen(game));
            releaseAssets();
        }
    }

    /**
     * Libgdx Screen interface
     **/
    @Override
    public void show() {
        super.show();

        // set the input handler to listen to input
        if (inputHandler != null)
            c.a.a.f.d.c(inputHandler);

    }

    @Override
    public void pause() {
        super.pause();
    }


    @Override
    public void resume() {
        super.resume();
    }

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
                releaseAssets();
            }
        }

        updateSlide(delta);

        // Checked on every frame. touched is still false in the first frame of a press, so an
        // arrow slides and plays the slide sound once per press, however long the finger stays.
        if (c.a.a.f.d.e()) { //touch down
            // The raw touch is converted into the 480 by 800 space before the hit tests below.
            viewport.b(touchPoint.p(c.a.a.f.d.g(), c.a.a.f.d.i(), 0.0f));
            // The left arrow has no effect on the first playground, and the right arrow has no
            // effect on the last.
            if (HitTest.contains(leftButton, touchPoint.f, touchPoint.g) && !phaseSakora && !touched) {
                slidingOut = true;
                playSound(slideSound);
            }
            if (HitTest.contains(rightButton, touchPoint.f, touchPoint.g) && !phaseStage && !touched) {
                slidingIn = true;
                playSound(slideSound);
            }
            touched = true;
            // Starts the spinner. The playground opens only after the 30-frame spin in a later
            // frame.
            if (HitTest.contains(catBounds, touchPoint.f, touchPoint.g)) {
                transitioning = true;
            }
            if (HitTest.contains(backButton, touchPoint.f, touchPoint.g)) {
                openNextScreen();
            }
        } else {
            touched = false;
        }
        // key code 4 is the back key
        if (c.a.a.f.d.h(4) || c.a.a.f.d.a(4)) {
            openNextScreen();
        }
    }

    @Override
    public void draw(float delta) {
        // Textures are released by releaseAssets, so drawing must stop once disposed is set.
        if (disposed) {
            return;
        }
        // clear screen
        c.a.a.f.g.glClear(16384);

        projection.p(0, 0, 480.0f, 800.0f);

        batch.H(projection);
        batch.h();
        batch.n();
        /**
         * --Draw objects
         **/
        batch.G(c.a.a.r.b_2.c);
        batch.u(items2Background, 0f, 0f, 480, 800);//back ground
        batch.A();

        /**
         * Draw playground panels
         **/
        batch.G(c.a.a.r.b_2.c);
        batch.u(items1Arrow, 70, 15f, -57,38); // back arrow

        // Each panel uses its large size only at its exact resting offset. While sliding, every
        // panel is drawn small at y 192.
        if (slideOffset1 != 40)
            batch.u(items1Screen, slideOffset1, 192, 268.46155f, 310.76926f);
        else
            batch.u(items1Screen, slideOffset1, 142, 383.9f, 444.40002f);
        if (slideOffset2 != 20)
            batch.u(items2Screen, slideOffset2, 192, 348.46155f, 346.15387f);
        else
            batch.u(items2Screen, slideOffset2, 142, 383.9f, 444.40002f);
        if (slideOffset3 != 60)
            batch.u(items4Screen, slideOffset3, 192, 281.53848f, 318.46155f);
        else
            batch.u(items4Screen, slideOffset3, 142, 383.9f, 444.40002f);
        if (slideOffset4 != 60)
            batch.u(items3Screen, slideOffset4, 192, 273.84616f, 316.9231f);
        else
            batch.u(items3Screen, slideOffset4, 142, 383.9f, 444.40002f);
        if (slideOffset5 != 60)
            batch.u(items4Panel, slideOffset5, 192, 273.84616f, 316.9231f);
        else
            batch.u(items4Panel, slideOffset5, 142, 383.9f, 444.40002f);
        /**
         * Draw navigation arrows
         **/
        if (!phaseSakora) {
            // The left arrow is hidden on the first playground and the right arrow on the last,
            // matching the hit-test guards in p.
            batch.o(items1Texture, 20, 340f, 64, 56, 725, 0, 64, 56, true, false);
        }
        if (!phaseStage) {
            batch.s(items1Icon, cursorX, 340f);
        }
        /**
         * spinning icon once a playground is chosen
         **/
        if (transitioning) {
            // Drawn at minus spinAngle, so the spin direction follows the frame counter in p.
            batch.z(spinnerFrame, 180, 400, spinnerFrame.b() / 2.0f, spinnerFrame.a() / 2.0f, spinnerFrame.a(),
                    spinnerFrame.b(), 1f, 1f, -spinAngle, true);
        }
        batch.d();
    }

    public void releaseAssets() {
        // Set before releasing so render stops touching the released textures. cashSound is static
        // and is released here too. A second call releases nothing again.
        if (disposed) {
            return;
        }
        disposed = true;
        slideSound.a();
        items3Texture.a();
        items2Texture.a();
        items1Texture.a();
        items4Texture.a();
        cashSound.a();
    }

    /**
     * Gesture listener interface
     **/
    @Override
    public boolean i(float x, float y, float pressure, float size) {

        /** convert the coordinates to our cameras units, i.e. match the viewport. */
        com.badlogic.gdx.math.i ballPoint = new com.badlogic.gdx.math.i(x, y, 0);
        viewport.b(ballPoint);
        return false;
    }
    @Override
    public boolean e(float velocityX, float velocityY, int pointer) {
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
    @Override
    public boolean k(float x, float y) {
        return true;
    }

    @Override
    public boolean f(float x, float y) {
        return false;
    }

    @Override
    public boolean g(com.badlogic.gdx.math.h initialPointer1, com.badlogic.gdx.math.h initialPointer2,
            com.badlogic.gdx.math.h pointer1, com.badlogic.gdx.math.h pointer2) {
        return false;
    }

    @Override
    public boolean h(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean j(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean m(float amountX, float amountY, int pointer, int button) {
        return false;
    }

    public void playSound(c.a.a.p.b_2 sound) {
        // soundEnabled comes from the playSound preference, true if unset, read when this screen
        // is built.
        if (soundEnabled)
            sound.g(0.1f);
    }
}
