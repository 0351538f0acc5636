package com.melvetia.realtalkingcat.screens;

import c.a.a.m;
import c.a.a.r.j;
import c.a.a.r.l;

import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.utils.e0;
import com.melvetia.realtalkingcat.HitTest;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.PositionedSprite;
import com.melvetia.realtalkingcat.TalkingCatView;

import java.util.Random;

public class GameScreen3 extends BaseScreen {

    MainGame game;
    float slideOffset;
    int frameCount;
    float pulseAngle;
    boolean exiting,paused,pulseDown,noAds;
    public static boolean touching;
    private com.badlogic.gdx.graphics.g2d.g batch;
    j camera;
    public static com.badlogic.gdx.math.i touchPoint;
    private c.a.a.r.n items1Texture,items2Texture,items4Texture;
    // Static like the cat models that wear it, so the hub that releases them releases it too.
    private static c.a.a.r.n costumeTexture;
    private final Matrix4 transform = new Matrix4();
    i backgroundRegion,bigRegion,leftTopRegion,rightTopRegion,leftMiddleRegion;
    i rightMiddleRegion,badgeRegion,pulseRegion,slideRegion,markerRegion;
    g topLeftBounds,topRightBounds,bottomLeftBounds,bottomRightBounds;
    g markerBounds,exitBounds;
    TalkingCatView ads;
    Random random;
    m prefs;

    public GameScreen3(MainGame game) {
        this.game = game;
        random = new Random();
        ads = game.catView;
        noAds = ads.isNoAds();
        prefs = c.a.a.f.a.h("com.melvetia.alikoto.settings.prefs");
        ads.prepareInterstitial();
        slideOffset = 0;
        frameCount = 0;
        pulseAngle = 90;
        exiting = paused = pulseDown = touching = false;
        batch = new com.badlogic.gdx.graphics.g2d.g();
        // Every position and bound on this screen is in this 480 by 800 layout.
        camera = new j(480,800);
        camera.d(480/2f,800/2f);
        camera.e();
        touchPoint = new com.badlogic.gdx.math.i();
        items1Texture = new c.a.a.r.n(c.a.a.f.e.b("data/items1.png"));
        items1Texture.C(c.a.a.r.n.a_2.Linear,c.a.a.r.n.a_2.Linear);
        items2Texture = new c.a.a.r.n(c.a.a.f.e.b("data/items2.png"));
        items2Texture.C(c.a.a.r.n.a_2.Linear,c.a.a.r.n.a_2.Linear);
        items4Texture = new c.a.a.r.n(c.a.a.f.e.b("data/items4.png"));
        items4Texture.C(c.a.a.r.n.a_2.Linear,c.a.a.r.n.a_2.Linear);
        backgroundRegion = new i(items2Texture,0,0,480,800);
        bigRegion = new i(items1Texture,832,331,188,155);
        leftTopRegion = new i(items1Texture,484,88,127,135);
        rightTopRegion = new i(items1Texture,564,240,118,124);
        leftMiddleRegion = new i(items1Texture,634,77,169,148);
        rightMiddleRegion = new i(items2Texture,333,804,152,172);
        badgeRegion = new i(items1Texture,491,264,57,38);
        pulseRegion = new i(items4Texture,605,728,142,146);
        slideRegion = new i(items2Texture,1,806,124,124);
        markerRegion = new i(items1Texture,482,380,78,78);
        topLeftBounds = new g(66,475,127,135);
        topRightBounds = new g( 274,475,169,133);
        bottomLeftBounds = new g(65,261,118,124);
        bottomRightBounds = new g(268,255,188,155);
        markerBounds = new g(200,150,78,78);
        exitBounds = new g(0,0,120,80);
    }

    private void returnToMenu() {
        // Cleared before switching so the menu knows it must set itself up again.
        MenuScreen.ready = false;
        game.setScreen(MainGame.menuScreen);
        // Each instance and their costume texture are released and nulled so loadCostumeModels
        // builds fresh ones later.
        if (TalkingCatScreen.idleCat != null) {
            TalkingCatScreen.idleCat.e.a();
            TalkingCatScreen.idleCat = null;
        }
        if (TalkingCatScreen.talkCat != null) {
            TalkingCatScreen.talkCat.e.a();
            TalkingCatScreen.talkCat = null;
        }
        if (TalkingCatScreen.singCat != null) {
            TalkingCatScreen.singCat.e.a();
            TalkingCatScreen.singCat = null;
        }
        if (costumeTexture != null) {
            costumeTexture.a();
            costumeTexture = null;
        }
        disposeTextures();
    }

    private void loadCostumeModels() {
        e0 modifiers = new e0();
        c.a.a.o.c.d<c.a.a.o.c.d.a_2> loader = new c.a.a.r.t.n.a_2(modifiers);
        // All three instances are built together, so checking talkInstance alone guards the whole
        // set; returnToMenu clears them, which forces a rebuild next time.
        if(TalkingCatScreen.talkCat == null){
            String costume = prefs.f("costume");
            costumeTexture = null;
            // The costume preference picks one texture, shared by the materials of all three
            // models.
            if(costume.equals(""))
                costumeTexture = new c.a.a.r.n(c.a.a.f.e.b("data/Red_cat_.jpg"), l.b_2.RGB565, true);
            else if(costume.equals("ash"))
                costumeTexture = new c.a.a.r.n(c.a.a.f.e.b("data/ash_cat.jpg"), l.b_2.RGB565, true);
            else if(costume.equals("blue"))
                costumeTexture = new c.a.a.r.n(c.a.a.f.e.b("data/blue_cat.jpg"), l.b_2.RGB565, true);
            else if(costume.equals("tiger"))
                costumeTexture = new c.a.a.r.n(c.a.a.f.e.b("data/tiger_cat.jpg"), l.b_2.RGB565, true);
            else if(costume.equals("white"))
                costumeTexture = new c.a.a.r.n(c.a.a.f.e.b("data/white_cat.jpg"), l.b_2.RGB565, true);
            else if(costume.equals("grey"))
                costumeTexture = new c.a.a.r.n(c.a.a.f.e.b("data/grey_cat.jpg"), l.b_2.RGB565, true);
            costumeTexture.C(c.a.a.r.n.a_2.MipMap, c.a.a.r.n.a_2.Linear);
            c.a.a.r.t.e idleModel = loader.a(c.a.a.f.e.b("data/idle.g3db"));
            c.a.a.r.t.e singModel = loader.a(c.a.a.f.e.b("data/sing.g3db"));
            c.a.a.r.t.e talkModel = loader.a(c.a.a.f.e.b("data/talk.g3db"));
            for (int i=0; i<idleModel.a.b; i++)
                idleModel.a.get(i).C(c.a.a.r.t.k.j.i(costumeTexture));
            for (int i=0; i<singModel.a.b; i++)
                singModel.a.get(i).C(c.a.a.r.t.k.j.i(costumeTexture));
            for (int i=0; i<talkModel.a.b; i++)
                talkModel.a.get(i).C(c.a.a.r.t.k.j.i(costumeTexture));
            TalkingCatScreen.idleCat = new PositionedSprite(idleModel,0f,-1.7f,-0.5f);
            TalkingCatScreen.idleCat.f.f(1,0,0,-40f);
            TalkingCatScreen.singCat = new PositionedSprite(singModel,0f,-2.2f,-0.8f);
            TalkingCatScreen.singCat.f.f(1,0,0,-40f);
            TalkingCatScreen.talkCat = new PositionedSprite(talkModel,0f,-2.1f,-0.5f);
            TalkingCatScreen.talkCat.f.f(0,1,-1,-30f);
            TalkingCatScreen.talkCat.f.f(1,0,0,-40f);
            TalkingCatScreen.talkCat.f.h(0.03f,0.03f,0.03f);
        }
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void draw(float delta) {
        transform.p(0, 0, 480, 800);
        batch.H(transform);
        batch.h();
        batch.A();
        batch.G(c.a.a.r.b_2.c);
        batch.u(backgroundRegion,0,0,480,800);
        batch.u(bigRegion,30,800-333,188,155);
        batch.u(bigRegion,268,800-333,188,155);
        batch.u(bigRegion,30,255,188,155);
        batch.u(bigRegion,268,250,188,161);
        // The slide is drawn after the tiles and before the icons, so it shows above the tiles but
        // beneath the icons.
        if(exiting) {
            batch.z(slideRegion,180,400,slideRegion.b()/2f,slideRegion.a()/2f,
                    slideRegion.a(),slideRegion.b(),1,1,-slideOffset,true);
        }
        batch.u(leftTopRegion,66,475,127,135);
        batch.u(rightTopRegion,300,475,118,124);
        // The pulse origin is half its drawn size, 84.88/2 and 86.06/2, so it rotates about its
        // centre.
        if(frameCount%2 == 0)
            batch.z(pulseRegion,312,502,42.44186f,43.030304f,
                84.88372f,86.06061f,1,1,pulseAngle,true);
        // Both middle icons are drawn at 10/11 of their region size, e.g. 169x148 becomes
        // 153.64x134.55.
        batch.u(leftMiddleRegion,45,261,153.63637f,134.54546f);
        batch.u(rightMiddleRegion,290,252,138.18181f,156.36363f);
        if(noAds)
            batch.s(markerRegion,200,150);
        batch.u(badgeRegion,70,15,-57,38);
        batch.d();
    }

    @Override
    public void update(float delta) {
        // pulseAngle swings between 60 and 120 at 55 degrees per second, so one swing takes about
        // 1.1 seconds.
        if(!pulseDown) {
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
                // frameCount counts full cycles, so render shows the pulse only on every other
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
                    game.setScreen(new MenuScreen2(game));
                    disposeTextures();
                }
            }
        }

        // touch
        if(c.a.a.f.d.e()) {
            touching = true;
            camera.b(touchPoint.p(c.a.a.f.d.g(), c.a.a.f.d.i(), 0));
            // The areas below are not exclusive, so every later check still runs in the same
            // update after a screen switch.
            if(HitTest.contains(topLeftBounds,touchPoint.f,touchPoint.g)) {
                // Without a loaded asset the exit slide starts and the models are built when it
                // ends; otherwise the menu opens at once with a one-in-three chance of an
                // interstitial.
                if(TalkingCatScreen.idleCat == null) {
                    ads.showInterstitial();
                    exiting = true;
                } else  {
                    if(random.nextInt(3) == 0)
                        ads.showInterstitial();
                    game.setScreen(new MenuScreen2(game));
                    disposeTextures();
                }
            }
            // This button does nothing while interstitials are blocked.
            if(HitTest.contains(topRightBounds,touchPoint.f,touchPoint.g) && !ads.isInterstitialBlocked()) {
                ads.showInterstitial();
                game.setScreen(new GameScreen4(game));
                disposeTextures();
            }
            // Returning here means the marker, exit area and back key are not checked in this
            // update.
            if(HitTest.contains(bottomLeftBounds,touchPoint.f,touchPoint.g)) {
                ads.showMoreGames();
                return;
            }
            if(HitTest.contains(bottomRightBounds,touchPoint.f,touchPoint.g)) {
                // One-in-two chance of an interstitial before the piano screen.
                if(random.nextInt(2) == 0)
                    ads.showInterstitial();
                game.setScreen(new PianoGameScreen(game));
                disposeTextures();
            }
            // The marker is live only when noAds is set, matching render, which draws it only
            // then.
            if(noAds && HitTest.contains(markerBounds,touchPoint.f,touchPoint.g))
                c.a.a.f.f.a("http://play.google.com/store/search?q=pub:Sample Apps");
            if(HitTest.contains(exitBounds,touchPoint.f,touchPoint.g))
                returnToMenu();
        } else touching = false;
        // key code 4 is the back key
        if(c.a.a.f.d.h(4) || c.a.a.f.d.a(4))
            returnToMenu();
    }

    public void disposeTextures() {
        items1Texture.a();
        items2Texture.a();
        items4Texture.a();
    }
}
