/*
 * Runs the hub screen: four tiles on a 480 by 800 layout that open the playground menu, the stage,
 * the more-games link and the piano game, plus a corner that returns to the main menu. Each update
 * animates the pulse icon and, after the playground tile starts an exit, the slide, then tests the
 * touch against the bounds; draw paints everything in the same layout units. The three cat models
 * and the costume texture are statics on TalkingCatScreen and this class. This screen builds them
 * before opening the playground menu and disposes them when returning to the main menu. Every exit
 * disposes this screen's three atlas textures.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.UBJsonReader;

import com.melvetia.realtalkingcat.HitTest;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.PositionedSprite;
import com.melvetia.realtalkingcat.TalkingCatView;

import java.util.Random;

public class HomeScreen extends BaseScreen {

    /**
     * Used to switch screens and to reach the platform.
     */
    MainGame game;
    /**
     * The slide's rotation in degrees, negated when drawn; it grows by 5 per update up to 150.
     */
    float slideOffset;
    int frameCount;
    /**
     * Starts at 90, midway through its 60 to 120 swing.
     */
    float pulseAngle;
    /**
     * noAds is read once, in the constructor, so a purchase made while this screen is showing only
     * shows the marker on a later HomeScreen.
     */
    boolean exiting,paused,pulseDown,noAds;
    /**
     * Static: true while a finger is down on this screen, refreshed in every update.
     */
    public static boolean touching;
    private SpriteBatch batch;
    OrthographicCamera camera;
    /**
     * Reused every frame; after unproject it holds the touch in layout units.
     */
    public static Vector3 touchPoint;
    private Texture items1Texture,items2Texture,items4Texture;
    // Static like the cat models that wear it, so the hub that releases them releases it too.
    private static Texture costumeTexture;
    /**
     * Reused by every draw call rather than allocated each frame.
     */
    private final Matrix4 transform = new Matrix4();
    TextureRegion backgroundRegion,bigRegion,leftTopRegion,rightTopRegion,leftMiddleRegion;
    TextureRegion rightMiddleRegion,badgeRegion,pulseRegion,slideRegion,markerRegion;
    /**
     * Each rectangle gives the lower-left x and y, then width and height, in layout units with y
     * pointing up.
     */
    Rectangle topLeftBounds,topRightBounds,bottomLeftBounds,bottomRightBounds;
    Rectangle markerBounds,exitBounds;
    TalkingCatView platform;
    Random random;
    /**
     * The same file name as AndroidLauncher.SETTINGS_PREFS; only costume is read from it here.
     */
    Preferences prefs;

    public HomeScreen(MainGame game) {
        this.game = game;
        random = new Random();
        platform = game.platform;
        noAds = platform.isNoAds();
        prefs = Gdx.app.getPreferences("com.melvetia.alikoto.settings.prefs");
        // Loads an ad ahead of time, so the tile taps have one ready to show.
        platform.prepareInterstitial();
        slideOffset = 0;
        frameCount = 0;
        pulseAngle = 90;
        // The chained assignment also resets the static touching that another instance may have
        // left set.
        exiting = paused = pulseDown = touching = false;
        batch = new SpriteBatch();
        // Every position and bound on this screen is in this 480 by 800 layout.
        camera = new OrthographicCamera(480,800);
        // Moves the camera to (240, 400), so the visible area runs from 0 to 480 and 0 to 800 with
        // the origin at the bottom left.
        camera.translate(480/2f,800/2f);
        camera.update();
        touchPoint = new Vector3();
        items1Texture = new Texture(Gdx.files.internal("data/items1.png"));
        items1Texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        items2Texture = new Texture(Gdx.files.internal("data/items2.png"));
        items2Texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        items4Texture = new Texture(Gdx.files.internal("data/items4.png"));
        items4Texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // Regions take x, y, width and height in pixels within their atlas texture.
        backgroundRegion = new TextureRegion(items2Texture,0,0,480,800);
        bigRegion = new TextureRegion(items1Texture,832,331,188,155);
        leftTopRegion = new TextureRegion(items1Texture,484,88,127,135);
        rightTopRegion = new TextureRegion(items1Texture,564,240,118,124);
        leftMiddleRegion = new TextureRegion(items1Texture,634,77,169,148);
        rightMiddleRegion = new TextureRegion(items2Texture,333,804,152,172);
        badgeRegion = new TextureRegion(items1Texture,491,264,57,38);
        pulseRegion = new TextureRegion(items4Texture,605,728,142,146);
        slideRegion = new TextureRegion(items2Texture,1,806,124,124);
        markerRegion = new TextureRegion(items1Texture,482,380,78,78);
        // topLeftBounds spans x 66 to 193 and y 475 to 610, the same area leftTopRegion is drawn
        // on.
        topLeftBounds = new Rectangle(66,475,127,135);
        topRightBounds = new Rectangle( 274,475,169,133);
        bottomLeftBounds = new Rectangle(65,261,118,124);
        bottomRightBounds = new Rectangle(268,255,188,155);
        // Matches where markerRegion is drawn, at its own 78 by 78 size.
        markerBounds = new Rectangle(200,150,78,78);
        // The bottom-left corner, which holds the badge drawn in draw.
        exitBounds = new Rectangle(0,0,120,80);
    }

    private void returnToMenu() {
        // Cleared before switching so the menu knows it must set itself up again.
        MenuScreen.ready = false;
        // Game.setScreen calls hide on this screen and show on the menu before the cleanup below
        // runs.
        game.setScreen(MainGame.menuScreen);
        // Each instance and their costume texture are released and nulled so loadCostumeModels
        // builds fresh ones later.
        if (TalkingCatScreen.idleCat != null) {
            TalkingCatScreen.idleCat.model.dispose();
            TalkingCatScreen.idleCat = null;
        }
        if (TalkingCatScreen.talkCat != null) {
            TalkingCatScreen.talkCat.model.dispose();
            TalkingCatScreen.talkCat = null;
        }
        if (TalkingCatScreen.singCat != null) {
            TalkingCatScreen.singCat.model.dispose();
            TalkingCatScreen.singCat = null;
        }
        if (costumeTexture != null) {
            costumeTexture.dispose();
            costumeTexture = null;
        }
        disposeTextures();
    }

    private void loadCostumeModels() {
        // G3dModelLoader with a UBJsonReader reads the binary .g3db models.
        ModelLoader<ModelLoader.ModelParameters> loader = new G3dModelLoader(new UBJsonReader());
        // All three instances are built together, so checking talkCat alone guards the whole
        // set; returnToMenu clears them, which forces a rebuild next time.
        if(TalkingCatScreen.talkCat == null){
            String costume = prefs.getString("costume");
            costumeTexture = null;
            // The costume preference picks one texture, shared by the materials of all three
            // models.
            if(costume.equals(""))
                costumeTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"), Pixmap.Format.RGB565, true);
            else if(costume.equals("ash"))
                costumeTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"), Pixmap.Format.RGB565, true);
            else if(costume.equals("blue"))
                costumeTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"), Pixmap.Format.RGB565, true);
            else if(costume.equals("tiger"))
                costumeTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"), Pixmap.Format.RGB565, true);
            else if(costume.equals("white"))
                costumeTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"), Pixmap.Format.RGB565, true);
            else if(costume.equals("grey"))
                costumeTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"), Pixmap.Format.RGB565, true);
            // MipMap minification keeps the fur texture smooth when the cat is drawn small.
            costumeTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
            Model idleModel = loader.loadModel(Gdx.files.internal("data/idle.g3db"));
            Model singModel = loader.loadModel(Gdx.files.internal("data/sing.g3db"));
            Model talkModel = loader.loadModel(Gdx.files.internal("data/talk.g3db"));
            // Material.set replaces any diffuse texture of the same type, so each material ends up
            // showing the costume.
            for (int i=0; i<idleModel.materials.size; i++)
                idleModel.materials.get(i).set(TextureAttribute.createDiffuse(costumeTexture));
            for (int i=0; i<singModel.materials.size; i++)
                singModel.materials.get(i).set(TextureAttribute.createDiffuse(costumeTexture));
            for (int i=0; i<talkModel.materials.size; i++)
                talkModel.materials.get(i).set(TextureAttribute.createDiffuse(costumeTexture));
            // rotate multiplies onto the translation already in the transform, so the cat turns
            // about its own origin and keeps the position given here.
            TalkingCatScreen.idleCat = new PositionedSprite(idleModel,0f,-1.7f,-0.5f);
            TalkingCatScreen.idleCat.transform.rotate(1,0,0,-40f);
            TalkingCatScreen.singCat = new PositionedSprite(singModel,0f,-2.2f,-0.8f);
            TalkingCatScreen.singCat.transform.rotate(1,0,0,-40f);
            TalkingCatScreen.talkCat = new PositionedSprite(talkModel,0f,-2.1f,-0.5f);
            TalkingCatScreen.talkCat.transform.rotate(0,1,-1,-30f);
            TalkingCatScreen.talkCat.transform.rotate(1,0,0,-40f);
            // Scaling comes after the rotations, so it shrinks the model about its own origin
            // without moving its position.
            TalkingCatScreen.talkCat.transform.scale(0.03f,0.03f,0.03f);
        }
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void draw(float delta) {
        // Rebuilt every frame in the same 480 by 800 units that touches are unprojected into.
        transform.setToOrtho2D(0, 0, 480, 800);
        batch.setProjectionMatrix(transform);
        batch.begin();
        // Blending lets the icons' transparent pixels show the tiles and background beneath them.
        batch.enableBlending();
        batch.setColor(Color.WHITE);
        batch.draw(backgroundRegion,0,0,480,800);
        // The top tiles sit at y 467 (800 minus 333); bigRegion is 188 by 155, and the last tile
        // stretches it to 161.
        batch.draw(bigRegion,30,800-333,188,155);
        batch.draw(bigRegion,268,800-333,188,155);
        batch.draw(bigRegion,30,255,188,155);
        batch.draw(bigRegion,268,250,188,161);
        // The slide is drawn after the tiles and before the icons, so it shows above the tiles but
        // beneath the icons.
        if(exiting) {
            // The final true draws the region turned 90 degrees clockwise, which is why height and
            // width are passed in swapped order; a rotation of minus slideOffset turns it
            // clockwise about its centre, up to 150 degrees.
            batch.draw(slideRegion,180,400,slideRegion.getRegionWidth()/2f,slideRegion.getRegionHeight()/2f,
                    slideRegion.getRegionHeight(),slideRegion.getRegionWidth(),1,1,-slideOffset,true);
        }
        batch.draw(leftTopRegion,66,475,127,135);
        batch.draw(rightTopRegion,300,475,118,124);
        // The pulse origin is half its drawn size, 84.88/2 and 86.06/2, so it rotates about its
        // centre.
        if(frameCount%2 == 0)
            batch.draw(pulseRegion,312,502,42.44186f,43.030304f,
                84.88372f,86.06061f,1,1,pulseAngle,true);
        // Both middle icons are drawn at 10/11 of their region size, e.g. 169x148 becomes
        // 153.64x134.55.
        batch.draw(leftMiddleRegion,45,261,153.63637f,134.54546f);
        // rightMiddleRegion's 152 by 172 scales the same way, to 138.18 by 156.36.
        batch.draw(rightMiddleRegion,290,252,138.18181f,156.36363f);
        if(noAds)
            batch.draw(markerRegion,200,150);
        // A width of minus 57 mirrors the badge horizontally, so from x 70 it covers x 13 to 70,
        // inside exitBounds.
        batch.draw(badgeRegion,70,15,-57,38);
        batch.end();
    }

    @Override
    public void update(float delta) {
        // pulseAngle swings between 60 and 120 at 55 degrees per second, so one swing takes about
        // 1.1 seconds.
        if(!pulseDown) {
            // An overshoot is corrected on the following update: at 61 with a delta of 0.05 the
            // angle drops to 58.25, and the next call clamps it to 60 and reverses direction.
            if(pulseAngle > 60)
                pulseAngle -= delta*55;
            else {
                pulseAngle = 60;
                pulseDown = true;
            }
        } else {
            if(pulseAngle < 120)
                pulseAngle += delta*55;
            else {
                pulseAngle = 120;
                pulseDown = false;
                // frameCount counts full cycles, so draw shows the pulse only on every other
                // cycle.
                frameCount++;
            }
        }
        // exiting
        if(exiting) {
            // The slide grows 5 per update call, not per second, so it takes 30 calls to reach 150
            // before the models are built.
            if(slideOffset < 150)
                slideOffset += 5;
            else {
                // Building the models happens only after the slide animation, so the slide covers
                // the load time.
                loadCostumeModels();
                // The menu is opened only once the models exist; textures are released after the
                // switch so this screen never draws with them.
                if(TalkingCatScreen.idleCat != null) {
                    game.setScreen(new PlaygroundMenuScreen(game));
                    disposeTextures();
                }
            }
        }

        // touch
        if(Gdx.input.isTouched()) {
            touching = true;
            // Converts screen pixels, with y pointing down, into layout units with y pointing up;
            // on a 960 by 1600 screen, a touch at (480, 400) becomes (240, 600).
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // The areas below are not exclusive, so every later check still runs in the same
            // update after a screen switch.
            if(HitTest.contains(topLeftBounds,touchPoint.x,touchPoint.y)) {
                // Without a loaded asset the exit slide starts and the models are built when it
                // ends; otherwise the menu opens at once with a one-in-three chance of an
                // interstitial.
                if(TalkingCatScreen.idleCat == null) {
                    // With no models yet, an interstitial always shows before the slide starts.
                    platform.showInterstitial();
                    exiting = true;
                } else  {
                    if(random.nextInt(3) == 0)
                        platform.showInterstitial();
                    game.setScreen(new PlaygroundMenuScreen(game));
                    disposeTextures();
                }
            }
            // This button does nothing while interstitials are blocked.
            if(HitTest.contains(topRightBounds,touchPoint.x,touchPoint.y) && !platform.isInterstitialBlocked()) {
                platform.showInterstitial();
                game.setScreen(new StageScreen(game));
                disposeTextures();
            }
            // Returning here means the marker, exit area and back key are not checked in this
            // update.
            if(HitTest.contains(bottomLeftBounds,touchPoint.x,touchPoint.y)) {
                // Opens the store search through an Android intent.
                platform.showMoreGames();
                return;
            }
            if(HitTest.contains(bottomRightBounds,touchPoint.x,touchPoint.y)) {
                // One-in-two chance of an interstitial before the piano screen.
                if(random.nextInt(2) == 0)
                    platform.showInterstitial();
                // Unlike the playground path, the piano screen opens at once, with no models to
                // build.
                game.setScreen(new PianoGameScreen(game));
                disposeTextures();
            }
            // The marker is live only when noAds is set, matching draw, which draws it only
            // then.
            if(noAds && HitTest.contains(markerBounds,touchPoint.x,touchPoint.y))
                Gdx.net.openURI("http://play.google.com/store/search?q=pub:Sample Apps");
            // Leaves for the main menu through returnToMenu, which also frees the cat models.
            if(HitTest.contains(exitBounds,touchPoint.x,touchPoint.y))
                returnToMenu();
        } else touching = false;
        // The back key is polled here, because MainGame.keyDown only handles it while
        // MenuScreen.visible is set.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.BACK))
            returnToMenu();
    }

    /**
     * Runs after every switch away from this screen; after it, draw must not run on this instance,
     * since every region points into these textures.
     */
    public void disposeTextures() {
        items1Texture.dispose();
        items2Texture.dispose();
        items4Texture.dispose();
    }
}
