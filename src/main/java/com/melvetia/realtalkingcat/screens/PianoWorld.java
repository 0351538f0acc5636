/*
 * Runs the world view of a piano stacking game. The constructor loads the textures and regions,
 * the scrolling camera, the mascot decal, and fonts chosen by PianoGameScreen.isDay. startRound
 * then picks a lane style and builds one NoteLane per entry in PianoGameScreen.noteSequence on
 * randomly chosen sides, and sets NoteLane's speeds from the song title. Each frame, render clears
 * the screen and moves the camera to follow the static scrollY; it also pulses the zoom during a
 * restart. It then draws the score text, labels, lanes, cat and menu decorations from GameLogic's
 * state. update draws the mascot on its own through the DecalBatch.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import com.melvetia.realtalkingcat.GameLogic;
import com.melvetia.realtalkingcat.NoteLane;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PianoWorld {
    /**
     * Fixed 480x800 projection, rebuilt by clearScreen each frame for the menu view.
     */
    private final Matrix4 viewMatrix = new Matrix4();
    public static Decal mascot;
    /**
     * True during the shrinking phase of pulseCamera; startRound sets it and pulseCamera clears it
     * when the zoom reaches 0.8.
     */
    public static boolean scrolling;
    /**
     * Scale for the mascot decal, set to 1.1 in the constructor.
     */
    public static float zoomScale;
    private TextureRegion laneTopRegion;
    private TextureRegion laneBottomRegion;
    final Vector3 tempVector = new Vector3();
    ModelBatch modelBatch;

    // game-related stuff
    GameLogic gameLogic;

    /**
     * Height the camera follows, plus an offset of 140. It starts at the first lane's laneX each
     * round, climbs in render, and locks to GameLogic's dropY once the bottom is reached.
     */
    public static float scrollY = 0;

    // sprites
    private SpriteBatch batch;
    private Texture stackTexture;
    private Texture itemsTexture;

    private TextureRegion backgroundRegion;
    private TextureRegion leftCatRegion;
    private TextureRegion rightCatRegion;
    private TextureRegion frameRegion;
    /**
     * Two frames: a region cut only for the animation, then leftCatRegion, which is also the still
     * frame.
     */
    private Animation walkAnimation;
    private TextureRegion titleRegion;

    private TextureRegion bonusRegion;
    private TextureRegion hintRegion;
    private TextureRegion extraRegion;
    private TextureRegion pillarRegion;

    private TextureRegion ballRegion;
    private TextureRegion circleRegion;
    private TextureRegion bubbleRegion;
    private TextureRegion shadowRegion;
    private TextureRegion bannerRegion;
    private TextureRegion flowerRegion;
    private TextureRegion iconRegion;
    private TextureRegion starRegion;

    //fonts
    public BitmapFont bigFont;
    public BitmapFont smallFont;

    OrthographicCamera camera;

    Random random;

    /**
     * Scratch x for the lane being built in startRound, derived from the previous lane.
     */
    float nextX;
    /**
     * Side chosen for the lane being built: true for left, false for right.
     */
    boolean startLeft;

    /**
     * Clock for walkAnimation, advanced only while the cat is dropping.
     */
    float flapTime;
    /**
     * True during the growing phase of pulseCamera, after the zoom has reached 0.8.
     */
    boolean expanding;

    /**
     * Built by startRound and drawn by render. A lane's pressed flag records the side it spawned
     * on, and the next lane's x depends on it.
     */
    public List<NoteLane> lanes;

    DecalBatch decalBatch;

    public PianoWorld()
    {
        // If loading throws, every field after the failing step stays null, and the code below
        // still runs.
        try {
            batch = new SpriteBatch();
            modelBatch = new ModelBatch();

            // add textures
            stackTexture = new Texture(Gdx.files.internal("data/stack.png"));
            stackTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            itemsTexture = new Texture(Gdx.files.internal("data/items1.png"));
            itemsTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // background
            backgroundRegion = new TextureRegion(stackTexture, 800,810,224,204);

            gameLogic = new GameLogic();


            // cat walk animation, region of texture coordinates
            leftCatRegion = new TextureRegion(stackTexture, 337, 151, 86, 141);
            rightCatRegion = new TextureRegion(stackTexture, 471, 151, 76, 141);

            // Two frames of 0.3 seconds each, looped by the call in render.
            walkAnimation = new Animation(0.3f, (new TextureRegion(stackTexture, 571, 151, 95, 141)), leftCatRegion);

            // title
            titleRegion = new TextureRegion(stackTexture, 1, 940,185, 84);

            bonusRegion = new TextureRegion(stackTexture, 528, 960, 144, 48);

            hintRegion =  new TextureRegion(stackTexture, 693,924,106,44);
            extraRegion = new TextureRegion(stackTexture, 682, 974, 115, 45);

            // pillars
            pillarRegion = new TextureRegion(stackTexture, 2,197,16, 562);

            ballRegion = new TextureRegion(stackTexture, 354,0,146,146);
            circleRegion = new TextureRegion(stackTexture, 4,2,79,79);
            bubbleRegion = new TextureRegion(stackTexture, 98,1,123,123);
            shadowRegion = new TextureRegion(stackTexture, 227,0,113,123);
            bannerRegion = new TextureRegion(stackTexture, 219,954,293,60);

            flowerRegion = new TextureRegion(stackTexture, 502,1,109,117);
            iconRegion = new TextureRegion(stackTexture, 24,194,79,79);
            starRegion = new TextureRegion(itemsTexture, 491,264,57,38);

            // The 480x800 viewport centred at 240,400 matches the fixed view used by clearScreen,
            // so both projections frame the same area at rest.
            camera = new OrthographicCamera(480, 800);
            camera.translate(240, 400);
            camera.update(); // set camera matrix
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        random = new Random();
        lanes = new ArrayList<>();

        // The decal shows backgroundRegion on a 180 by 160 quad, with transparency enabled by the
        // last argument.
        mascot = Decal.newDecal(180.0f, 160.0f, backgroundRegion, true);
        mascot.setPosition(-240,-100, 0.0f);
        zoomScale = 1.1f;
        mascot.setScale(zoomScale);

        // The strategy draws decals with this camera's matrices, so the mascot follows the same
        // scroll and zoom as the lanes.
        decalBatch = new DecalBatch(new CameraGroupStrategy(camera));

        // Fonts are chosen once here, black against the light day clear color and white against
        // the black night clear. Changing isDay later does not reload them.
        if (PianoGameScreen.isDay)
        {
            bigFont = new BitmapFont(Gdx.files.internal("data/arial85_black.fnt"), Gdx.files.internal("data/arial85_black.png"), false);
            smallFont = new BitmapFont(Gdx.files.internal("data/arial40_black.fnt"), Gdx.files.internal("data/arial40_black.png"), false);
        }
        else
        {
            bigFont = new BitmapFont(Gdx.files.internal("data/arial85_white.fnt"), Gdx.files.internal("data/arial85_white.png"), false);
            smallFont = new BitmapFont(Gdx.files.internal("data/arial40_white.fnt"), Gdx.files.internal("data/arial40_white.png"), false);
        }
    }



    /**
     * Sets the clear colour from isDay, clears, and chooses the batch projection for the frame. It
     * must run before batch.begin in render, because the projection is applied to everything drawn
     * after it.
     */
    private void clearScreen() {
        if (PianoGameScreen.isDay) {
            Gdx.gl.glClearColor(0.91764706f, 1f, 1f, 1f); // day color
        }
        else {
            Gdx.gl.glClearColor(0, 0, 0, 1f); // night color
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        viewMatrix.setToOrtho2D(0,0,480,800);  // putting launch screen in front of camera
        // During a song or restart, the batch uses the scrolling camera. Otherwise it uses the
        // fixed 480x800 view, so menu text at fixed coordinates such as y = 650 stays on screen.
        if (PianoGameScreen.songInProgress || PianoGameScreen.restartPending)
            batch.setProjectionMatrix(camera.combined);
        else {
            batch.setProjectionMatrix(viewMatrix);
        }
    }

    /**
     * Moves the zoom in two phases: it shrinks while scrolling is set, then grows while expanding
     * is set, and once both are false further calls change nothing.
     */
    private void pulseCamera()
    {
        // Runs once per frame while a restart is pending. camera.o falls by 0.008 per call to 0.8,
        // then rises to 2 and stops; from 1.05 that takes about 32 frames down and 150 up. The
        // clamp absorbs float overshoot past each bound.
        if (scrolling)
        {
            if (camera.zoom > 0.8f)
            {
                camera.zoom -= 0.008f;
            }
            else
            {
                camera.zoom = 0.8f;
                scrolling = false;
                expanding = true;
            }

        }
        else if (expanding)
        {
            // Starting from exactly 0.8, 150 steps of 0.008 reach 2.0, and the clamp below settles
            // any float excess.
            if (camera.zoom < 2)
            {
                camera.zoom += 0.008f;
            }
            else
            {
                camera.zoom = 2f;
                expanding = false;
            }
        }
    }


    /**
     * Must run before render has lanes to draw. laneTopRegion and laneBottomRegion are null until
     * set here, and render reads them only inside its lane loop, which stays empty until this
     * method fills lanes.
     */
    public void startRound()
    {

        // Night picks one of four lane styles and day one of three. The first night style is never
        // used by day.
        if (!PianoGameScreen.isDay)
        {
            // nextInt(4) gives 0 to 3, one case each, so both regions are always set on this
            // branch.
            int option = random.nextInt(4);
            switch (option)
            {
                case 0:
                    laneTopRegion = new TextureRegion(stackTexture, 541, 812, 148, 62);
                    laneBottomRegion = new TextureRegion(stackTexture, 540, 879, 148, 62);

                    break;
                case 1:
                    laneTopRegion = new TextureRegion(stackTexture, 652, 79, 150, 63);
                    laneBottomRegion = new TextureRegion(stackTexture, 834, 78, 150, 62);
                    break;
                case 2:
                    laneTopRegion = new TextureRegion(stackTexture, 653, 4, 150, 64);
                    laneBottomRegion = new TextureRegion(stackTexture, 836, 3, 150, 64);

                    break;
                case 3:
                    laneTopRegion = new TextureRegion(stackTexture, 8, 129, 148, 61);
                    laneBottomRegion = new TextureRegion(stackTexture, 171, 129, 148, 62);

                    break;
            }
        }
        else {
            // nextInt(3) gives 0 to 2, and each value has a case, so both regions are set here
            // too.
            int dayOption = random.nextInt(3);
            switch (dayOption) {
                case 0:
                    laneTopRegion = new TextureRegion(stackTexture, 652, 79, 150, 63);
                    laneBottomRegion = new TextureRegion(stackTexture, 834, 78, 150, 62);
                    break;
                case 1:
                    laneTopRegion = new TextureRegion(stackTexture, 653, 4, 150, 64);
                    laneBottomRegion = new TextureRegion(stackTexture, 836, 3, 150, 64);

                    break;
                case 2:
                    laneTopRegion = new TextureRegion(stackTexture, 8, 129, 148, 61);
                    laneBottomRegion = new TextureRegion(stackTexture, 171, 129, 148, 62);

                    break;
            }
        }

        // Restarts the camera pulse from its shrinking phase for this round.
        scrolling = true;
        expanding = false;
        // Clearing worldDirty keeps render's combo label off until other code sets it again.
        PianoGameScreen.worldDirty = false;

        // The loop below reads lanes.get(0) and lanes.get(i-1) as this round's lanes, which holds
        // only if the list starts empty.
        if (lanes.size() > 0)
            lanes.clear();
        try {
            // If anything throws part-way, the exception is only printed and the lanes built so
            // far are kept.
            for (int i = 0; i < PianoGameScreen.noteSequence.size(); i++) {
                // Each lane gets its side from an independent coin flip, so a run of lanes on one
                // side is possible.
                int side = random.nextInt(2);
                if (side == 0) // true == spawn left side
                    startLeft = true;
                else startLeft = false;// spawn right side

                // Only the first lane has a fixed spot: x -296 on the left or 480 on the right,
                // both at laneX 100.
                if (i == 0)
                {
                    if (startLeft)
                        lanes.add(new NoteLane(-296f, 100f));
                    else
                        lanes.add(new NoteLane(480f, 100f));
                    // Stored so the next lane can tell which side this one is on.
                    lanes.get(0).pressed = startLeft;
                }
                else // position of the current lane depends on the previous one
                {
                    if (startLeft)  // spawn on left side
                    {
                        // Same side as the previous lane: step 296 further out, so left lanes
                        // march left (-296, -592, ...) and right lanes march right (480, 776,
                        // ...).
                        if (lanes.get(i-1).pressed) // last lane on left side
                            nextX = lanes.get(i-1).position - 296f;
                        else                        // last lane on right side
                            nextX = (lanes.get(i-1).position * -1f) - 444f + 480f;
                    }
                    else // spawn on right side
                    {
                        // A right lane after a left one lands at 628 minus the previous x: after a
                        // left lane at -296, for example, it goes to 924. A left lane after a
                        // right one lands at 36 minus the previous x: after 480, for example, it
                        // goes to -444.
                        if (!lanes.get(i-1).pressed) // last lane on right side
                            nextX = lanes.get(i-1).position + 296f;
                        else                         // last lane on left side
                            nextX = (lanes.get(i-1).position * -1f) + 480f + 148f;
                    }
                    // Each lane sits 45 above the previous one, so lane i has laneX = 100 + 45 *
                    // i, e.g. 100, 145, 190.
                    lanes.add(new NoteLane(nextX, (lanes.get(i-1).laneX + 45)));
                    // pressed records the side this lane spawned on, and the next iteration reads
                    // it to choose its formula.
                    lanes.get(i).pressed = startLeft;
                }
            }
        }
    catch (Exception ex) { ex.printStackTrace();}
        try {
            // An empty noteSequence leaves lanes empty, so get(0) throws and scrollY keeps its
            // value from the previous round.
            scrollY = lanes.get(0).laneX;
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }


        // set the lane speed depending on the song
        if (PianoGameScreen.songTitle.contains("Jingle") || PianoGameScreen.songTitle.contains("Ode To Joy") || PianoGameScreen.songTitle.contains("My Heart Will") || PianoGameScreen.songTitle.contains("Silent Night") || PianoGameScreen.songTitle.contains("Birthday") || PianoGameScreen.songTitle.contains("Spring") || PianoGameScreen.songTitle.contains("La Bamba")
                || PianoGameScreen.songTitle.contains("See You Again") || PianoGameScreen.songTitle.contains("Naughty") || PianoGameScreen.songTitle.contains("Auld") || PianoGameScreen.songTitle.contains("Broken Angel") || PianoGameScreen.songTitle.contains("Every Breath") || PianoGameScreen.songTitle.contains("You're Beautiful")
                || PianoGameScreen.songTitle.contains("Santa Claus") || PianoGameScreen.songTitle.contains("Faded") || PianoGameScreen.songTitle.contains("Happy - Pharell") || PianoGameScreen.songTitle.contains("Harry Porter") || PianoGameScreen.songTitle.contains("Hickory") || PianoGameScreen.songTitle.contains("In the hall of the")
                || PianoGameScreen.songTitle.contains("Let Her Go"))
            NoteLane.speed = 403.19543f;

        else if (PianoGameScreen.songTitle.contains("Fur Elise") || PianoGameScreen.songTitle.contains("All of Me") || PianoGameScreen.songTitle.contains("Minuet") || PianoGameScreen.songTitle.contains("Waka Waka") || PianoGameScreen.songTitle.contains("Numb"))
            NoteLane.speed = 422.9323f;
        else if (PianoGameScreen.songTitle.contains("If I were a Boy") || PianoGameScreen.songTitle.contains("Careless Whisper") || PianoGameScreen.songTitle.contains("We Wish You") || PianoGameScreen.songTitle.contains("Mexican") || PianoGameScreen.songTitle.contains("Aura Lee")
                || PianoGameScreen.songTitle.contains("My Fifth") || PianoGameScreen.songTitle.contains("What a Wonderful") || PianoGameScreen.songTitle.contains("And I Love Her") || PianoGameScreen.songTitle.contains("Ave Maria") || PianoGameScreen.songTitle.contains("Away in a") || PianoGameScreen.songTitle.contains("Can't Help")
                || PianoGameScreen.songTitle.contains("Good King"))
            NoteLane.speed = 394.73682f;
        else
            NoteLane.speed = 380.63907f;


        // baseSpeed keeps the full song speed while play starts at a third of it, e.g. 403.19543
        // becomes about 134.4.
        NoteLane.baseSpeed = NoteLane.speed;

        // A song matched in the first list, for example, starts at 403.19543 / 3, about 134.4.
        NoteLane.speed /= 3f; // begin the game at a third of the speed
    }

    /**
     * Clears the buffers, updates the camera from scrollY and the restart state, then draws
     * everything in one batch pass. Later draws cover earlier ones.
     */
    public void render(float delta)
    {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        clearScreen();


        if (!gameLogic.bottomReached) {
            // The camera target climbs 80 units per second until it passes the current block's
            // laneX. It can overshoot by up to one frame's step.
            if (gameLogic.currentBlock != null && scrollY < gameLogic.currentBlock.laneX)
                scrollY += 80f * delta;
        }
        else // stop scrolling camera when bottom is reached
        {
            // Once the bottom is reached, the camera locks to the cat's drop height.
            scrollY = gameLogic.dropY;
        }

        // Looking 140 above scrollY keeps the lanes below the cat in view.
        camera.position.set(240f, scrollY + 140f, 0f);

        // Outside a restart the zoom is reset to 1.05 every frame, so a pulse that stopped at 2
        // snaps back as soon as restartPending clears.
        if (PianoGameScreen.restartPending)
        {
            pulseCamera();
        }
        else camera.zoom = 1.05f;


        // Rebuilds camera.combined from this frame's position and zoom, which the decal strategy
        // and the batch projection read.
        camera.update(); // update camera

        batch.begin();
        batch.enableBlending();

        // Three layouts: the menu shows the best score at fixed menu coordinates, play shows the
        // running score relative to scrollY so it scrolls with the camera, and a restart shows the
        // score in the big font.
        if (!PianoGameScreen.restartPending)
        {
            if (!PianoGameScreen.songInProgress) {
                smallFont.draw(batch, "best score:", 140f, 650f);
                smallFont.draw(batch, "" + PianoGameScreen.bestScore, 230f, 600f);
            }
            else {
                if (gameLogic.score > PianoGameScreen.bestScore) {
                    // Drawn 391 above scrollY; with scrollY 100, for example, at y 491, just above
                    // the score at 450.
                    smallFont.draw(batch, "New high score:", 120f, scrollY + 541f - 150f);
                }
                smallFont.draw(batch, "" + gameLogic.score, 230f, scrollY + 500f - 150f);
            }
        }
        else {
            // The big font is drawn at scrollY + 500, 150 higher than the in-play score.
            bigFont.draw(batch, "" + gameLogic.score, 230f, scrollY + 500f);
        }

        // While almost is set, the hint replaces the combo label; the two never show in the same
        // frame.
        if (!PianoGameScreen.restartPending && gameLogic.almost)
        {
            // labelY is advanced inside the draw call, so the hint drifts up 1 unit per frame and
            // the drift rate depends on frame rate.
            batch.draw(hintRegion, gameLogic.labelX - 10, gameLogic.labelY+= 1f);
        }
        else if (gameLogic.combo > 0 && PianoGameScreen.worldDirty && gameLogic.currentBlock != null)
        {
            // Arguments are evaluated left to right, so the combo text moves before it is drawn. A
            // perfect hit adds another 0.5, making the label rise 1 unit per frame.
            smallFont.draw(batch, "+" + gameLogic.combo, gameLogic.labelX += 0.2f, gameLogic.labelY += 0.5f);
            if (gameLogic.perfect)
                batch.draw(bonusRegion, gameLogic.labelX - 380, gameLogic.labelY += 0.5f);
            // Drawn 350 left of and 50 below the combo text, and unlike the other labels it does
            // not move labelY.
            if (gameLogic.comboBonus)
                batch.draw(extraRegion, gameLogic.labelX - 350, gameLogic.labelY - 50f);
        }


        // The menu places the pillar and title higher than during play, where they scroll with the
        // camera instead.
        if (!PianoGameScreen.songInProgress && !PianoGameScreen.restartPending) {

            // The pillar sits 290 higher and the title 285 higher on the menu than during play.
            batch.draw(pillarRegion, 225f, -210f);
            batch.draw(titleRegion, 148f, 330f);
        }
        else {
            // draw pillar
            batch.draw(pillarRegion, 225f, -500f);
            //draw title
            batch.draw(titleRegion, 148f, 45f);
        }

        // Lanes are drawn before the cat so the cat appears on top. Every lane is stretched to
        // 152x62 whatever the size of the chosen region.
        for (int i = 0; i < lanes.size(); i++)
        {
            // enabled lanes use the bottom region and the rest use the top region, both picked in
            // startRound.
            if (lanes.get(i).enabled)
                batch.draw(laneBottomRegion, lanes.get(i).position, lanes.get(i).laneX, 152, 62);
            else batch.draw(laneTopRegion, lanes.get(i).position, lanes.get(i).laneX, 152, 62);
        }

        //render the cat
        if (!gameLogic.gameOver) {
            // On the menu the cat stands 280 above dropY.
            if (!(PianoGameScreen.songInProgress)) {
                batch.draw(leftCatRegion, gameLogic.swingPosition, gameLogic.dropY + 280f);
            } else if (gameLogic.dropping) {
                // flapTime only accumulates while dropping, so the walk cycle resumes where it
                // paused instead of restarting.
                flapTime += delta;
                frameRegion = walkAnimation.getKeyFrame(flapTime, true);

                // Drawn at the frame's own size, so the two frames of different widths keep their
                // proportions.
                batch.draw(frameRegion, gameLogic.swingPosition, gameLogic.dropY, frameRegion.getRegionWidth(), frameRegion.getRegionHeight());

            } else {
                // Standing still between drops uses the same region as the walk cycle's second
                // frame.
                batch.draw(leftCatRegion, gameLogic.swingPosition, gameLogic.dropY);
            }
        }

        else if (!PianoGameScreen.restartPending) {  // cat after game over, rotated

            // The last flag turns the 76x141 region 90 degrees clockwise when swingRight and
            // counter-clockwise otherwise, so it lies on its side as 141 by 80. It is then rotated
            // by swingSpeed degrees about origin 697,808. The x offset, -50 or -130, also depends
            // on swingRight.
            batch.draw(rightCatRegion, gameLogic.swingRight ? gameLogic.swingPosition - 50 : gameLogic.swingPosition - 130, gameLogic.dropY + 50f, 697f, 808f, 141f, 80f, 1, 1, gameLogic.swingSpeed, gameLogic.swingRight);
        }
        // Menu decorations use the fixed 480x800 view that clearScreen chose, so they do not
        // scroll.
        if (!PianoGameScreen.songInProgress && !PianoGameScreen.restartPending) {
            batch.draw(circleRegion, 20, 339, 75, 71);
            batch.draw(flowerRegion, 336, 152, 116.600006f, 121f);

            batch.draw(ballRegion, 158, 139, 166.36363f, 161.81818f);
            batch.draw(shadowRegion, 16, 149, 116.600006f, 123.600006f);
            batch.draw(iconRegion, 370, 339, 82.5f, 78.1f);

            // The negative width mirrors the star horizontally, so it spans x 13 to 70.
            batch.draw(starRegion, 70, 15, -57, 38);
        }
        if (gameLogic.paused) {
            // Stretched to 351.6 by 72 and placed 200 above the cat's drop height, so it moves
            // with the cat.
            batch.draw(bannerRegion, 75f, gameLogic.dropY + 200f, 351.6f, 72f);
        }
        batch.end();
    }

    /**
     * setRotationX sets the angle rather than adding to it, so repeated calls do not spin the
     * decal. flush draws the mascot straight away, apart from render's SpriteBatch pass.
     */
    public void update() {
        mascot.setRotationX(77);
        decalBatch.add(mascot);
        decalBatch.flush();
    }

}
