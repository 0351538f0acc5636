package com.melvetia.realtalkingcat.screens;

import c.a.a.r.j;
import c.a.a.r.k;
import c.a.a.r.l;
import c.a.a.r.n;

import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.e0;
import com.melvetia.realtalkingcat.PositionedSprite;

import java.util.Random;

public class GameScreen
{
	private n itemsTexture;
	private n catTexture;
	
	private i backgroundRegion;
	i arrowRegion;
	i titleRegion;
	public static i pillarRegion;
	i iconRegion;
	i cloudRegion;
	i resultPanelRegion;
	i starRegion;
	i pointerRegion;
	i labelRegion;
	i helpRegion;
	i barRegion;
	i groundRegion;
	i catRegion;
	i heartRegion;
	
	public static com.badlogic.gdx.graphics.g2d.f lightSprite;
	private com.badlogic.gdx.graphics.g2d.c_2 font;
	
	private com.badlogic.gdx.graphics.g2d.g spriteBatch;
	j camera;
	private k viewport;
	
	c.a.a.r.b_2 savedColor;
	final com.badlogic.gdx.math.i tmpVector = new com.badlogic.gdx.math.i();
	c.a.a.r.t.f renderer;
	c.a.a.r.t.c_2 modelBatch;
	public c.a.a.r.t.e idleModel;
	public PositionedSprite catInstance;
	
	public c.a.a.r.t.q.a_2 animationController;
	
	float screenWidth;
	float screenHeight;
	private final Matrix4 projection = new Matrix4();
	
	public static boolean bannerShown = false;
	public boolean hintVisible;
	
	int 	pillarHeight;

	public GameScreen()
	{
		// An exception here is only printed. Later fields stay null, and construction carries on
		// with the model loading below.
		try
		{	
			modelBatch = new c.a.a.r.t.c_2();
			modelBatch.F(new c.a.a.r.t.m.c_2().c(
								   c.a.a.r.b_2.c,
								   new com.badlogic.gdx.math.i(-1, -0.5f, 0).m()
								   ));
	
			spriteBatch = new com.badlogic.gdx.graphics.g2d.g();	
			renderer = new c.a.a.r.t.f();
					
			itemsTexture = new n(c.a.a.f.e.b("data/items1.png"));
			n.a_2 linear = n.a_2.Linear;
			itemsTexture.C(linear, linear);
			
			catTexture = new n(c.a.a.f.e.b("data/items5.png"));
			catTexture.C(linear, linear);
			
			backgroundRegion= new com.badlogic.gdx.graphics.g2d.i(itemsTexture, 0, 0, 480, 800);
			arrowRegion = new com.badlogic.gdx.graphics.g2d.i(itemsTexture, 491, 264, 57, 38);
			titleRegion	= new com.badlogic.gdx.graphics.g2d.i(itemsTexture, 573, 520, 443, 181);
			
			// Chosen once here. render draws the pillar at 575 minus this height, so its top edge
			// stays at 575; for example, 316 puts the bottom at 259.
			pillarHeight = (MenuScreen.online)? 316 : 228;
					
			pillarRegion = new com.badlogic.gdx.graphics.g2d.i(itemsTexture, 839, 3, 181, pillarHeight);
			iconRegion = new com.badlogic.gdx.graphics.g2d.i(itemsTexture, 480, 0, 54, 38);
			cloudRegion = new com.badlogic.gdx.graphics.g2d.i(itemsTexture, 540, 1, 114, 83);
			resultPanelRegion = new com.badlogic.gdx.graphics.g2d.i(itemsTexture, 559, 701, 465, 324);
			starRegion = new i(itemsTexture, 655, 0, 67, 52);
			pointerRegion = new i(itemsTexture, 293, 802, 33, 34);
			labelRegion = new i(itemsTexture, 834, 797, 187, 29);
			helpRegion = new i(itemsTexture, 872, 828, 135, 79);
			barRegion = new i(itemsTexture, 654, 812, 174, 54);
			groundRegion = new i(itemsTexture, 0, 925, 480, 99);
			catRegion = new i(catTexture, 336, 334, 480, 316);
			heartRegion  = new i(catTexture, 576, 240, 92, 92);
			
			lightSprite	 = new com.badlogic.gdx.graphics.g2d.f(new n(c.a.a.f.e.b("data/light.png")));	
			font = new com.badlogic.gdx.graphics.g2d.c_2(c.a.a.f.e.b("data/arial30.fnt"), c.a.a.f.e.b("data/arial30.png"), false);
			
			screenWidth = c.a.a.f.b.getWidth();
			screenHeight = c.a.a.f.b.getHeight();
					
			viewport = new k(67, screenWidth, screenHeight);
			camera = new j(screenWidth, screenHeight);
			camera.d(screenWidth / 2, screenHeight / 2.5f);
			
			lightSprite.s((float)(150 - (lightSprite.o() / 2)), (float)(400 - (lightSprite.m() / 2)));
			
			bannerShown = false;
			hintVisible = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
		
		e0 loader = new e0();
		idleModel = new c.a.a.r.t.n.a_2(loader).a(c.a.a.f.e.b("data/idle.g3db"));
		
		n catHead =  null;		
		
		Random rand = new Random();
		
		// nextInt(3) gives 0 to 2, and each value has a case, so catHead is never null below.
		int rint = rand.nextInt(3);
		
		switch(rint)
		{
			case 0:
				catHead = new n(c.a.a.f.e.b("data/Red_cat_.jpg"), l.b_2.RGB565, true);
			break;
			
			case 1:
				catHead = new n(c.a.a.f.e.b("data/white_cat.jpg"), l.b_2.RGB565, true);
			break;
			
			case 2:
				catHead = new n(c.a.a.f.e.b("data/grey_cat.jpg"), l.b_2.RGB565, true);
			break;
		}
		
		// Every material of the model gets the same head image.
		for (int i = 0; i < idleModel.a.b; i++) 
		{
			c.a.a.r.t.d material = (c.a.a.r.t.d) idleModel.a.get(i);
			material.C(c.a.a.r.t.k.j.i(catHead));
        }
		
		catInstance = new PositionedSprite(idleModel, 0, -0.8f, -1.5f);
		catInstance.f.f(1, 0, 0, -40);
		animationController = new c.a.a.r.t.q.a_2(catInstance);
		// Both callbacks are empty, so nothing reacts to the animation's events.
		animationController.v(catInstance.d.get(0).a, -1, new c.a.a.r.t.q.a_2.c_2() 
		{
			@Override
			public void b(c.a.a.r.t.q.a_2.b_2 animation) {}
						
			@Override
			public void a(c.a.a.r.t.q.a_2.b_2 animation) {}
		});		
	}
	
	private void drawBackground()
	{
		// Positions in this class assume this 480 by 800 area, the size the background is drawn
		// at.
		projection.p(0, 0, 480, 800);
		spriteBatch.H(projection);		
		
		spriteBatch.h();
		spriteBatch.A();
					
		spriteBatch.G(c.a.a.r.b_2.c);	
		spriteBatch.u(backgroundRegion, 0, 0, 480, 800);
		
		spriteBatch.u(iconRegion, 0, 613f, 54f, 38f);
		spriteBatch.u(cloudRegion, 366, 580f, 114f, 83f);
		spriteBatch.u(arrowRegion, 225 - 13f, 600, 57, 38);
		
		if(hintVisible)
			spriteBatch.u(pointerRegion, 63 - 21f, 673 - 40f, 33f, 34f);
		
		savedColor = spriteBatch.C();
		spriteBatch.F(0.42f, 0.9f, 0.9f, 0.65f);
		spriteBatch.F(savedColor.I, savedColor.J, savedColor.K, 1);
		
		spriteBatch.n();
		
		spriteBatch.d();	
	}	
	
	private void renderModels(c.a.a.r.f gl)
	{	
		// depth test and face culling
		gl.glEnable(2929);
		gl.glEnable(2884);
		
		updateCat(catInstance);		
					
		animationController.w(c.a.a.f.b.a());		
		
		renderer.h(viewport);
		catInstance.f.t(-.2f, 0f, 0f);
		renderer.n(catInstance);
		
		renderer.d();
					
		// Switched off again so the sprite pass that follows in render is neither depth tested nor
		// culled.
		gl.glDisable(2884);
		gl.glDisable(2929);		
	}
	
	private void updateCat(PositionedSprite instance)
	{
		instance.f.b(tmpVector);
		
		viewport.a.p(tmpVector.f, 6, 2);
		viewport.b.p(tmpVector.f, 0, -4).s(viewport.a).m();
				    
		viewport.d();
	}
	
	public void render(float deltaTime)
	{		
		c.a.a.r.f gl = c.a.a.f.g;
		
		// clear color and depth buffers
		gl.glClear(16640);
		
		// Call order is draw order: background first, then the model over it, then the sprite
		// overlays on top.
		drawBackground();
		
		renderModels(gl);
				
		spriteBatch.h();
		spriteBatch.A();
		
		spriteBatch.u(pillarRegion, 480 - 170, 575f - pillarHeight, 181, pillarHeight);
		
		if(MenuScreen.online)
		{
			spriteBatch.s(catRegion, 0, 50f);
			spriteBatch.u(heartRegion, 5, 350f + 20f, 101.200005f, 92);
		}
		
		// Only the light sprite uses the pair 774, 770. The pair 770, 771 is restored before any
		// later draw.
		spriteBatch.E(774, 770);		
		lightSprite.k(spriteBatch, 1f);		
		spriteBatch.E(770, 771);
		
		if(MenuScreen.bonusActive)
		{
			savedColor = spriteBatch.C();
			spriteBatch.F(savedColor.I, savedColor.J, savedColor.K, 0.8f);
			spriteBatch.u(groundRegion, 0, 0, 480, 800);		
			spriteBatch.F(savedColor.I, savedColor.J, savedColor.K, 1);
			spriteBatch.u(resultPanelRegion, 14f, 227f, 465f, 324f);
			
			savedColor = spriteBatch.C();
			spriteBatch.F(0.98f, 0.99f, 0.42f,  1);
			spriteBatch.F(savedColor.I, savedColor.J, savedColor.K, 1);
			// The cast drops the fraction, so a score of 12.9 shows as $12.
			font.h(spriteBatch, "$"+ (int)MenuScreen.score, 205, 380);
			spriteBatch.u(starRegion, 240, 390, 70f, 54f);			
			
			// The extra stars appear only while cashRunning is set and progress is below 100.
			if(MenuScreen.cashRunning && MenuScreen.progress < 100)
			{
				spriteBatch.u(starRegion, MenuScreen.catX, MenuScreen.catY, 70, 52);
				spriteBatch.u(starRegion, MenuScreen.monkeyX, MenuScreen.monkeyY, 70, 52);
			}
		}		
			
		if(bannerShown)
		{
			spriteBatch.u(titleRegion, 4f, 268, 476, 194);
			if(MenuScreen.online)
				spriteBatch.u(heartRegion, 200f, 265, 84.333336f, 76.666664f);
		}	
		
		spriteBatch.d();	
	}
}
