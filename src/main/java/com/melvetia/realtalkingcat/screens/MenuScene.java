/*
 * Draws a menu scene in three layers: a fixed 2D background with icons, an animated 3D cat model,
 * and sprite overlays on top. The constructor loads the textures, cuts the regions, and builds the
 * cameras and the model; the cat's head texture is picked at random from three images.
 * render(deltaTime) draws the layers in order each frame. Which overlays appear depends on static
 * flags in MenuScreen (online, bonusActive, cashRunning) and on this class's bannerShown and
 * hintVisible. The 480x800 projection that drawBackground sets on spriteBatch stays in place for
 * the overlay pass, so every overlay uses the same coordinates.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.UBJsonReader;

import com.melvetia.realtalkingcat.PositionedSprite;

import java.util.Random;

public class MenuScene
{
	private Texture itemsTexture;
	private Texture catTexture;
	
	private TextureRegion backgroundRegion;
	TextureRegion arrowRegion;
	TextureRegion titleRegion;
	/**
	 * Static, so every MenuScene shares one region, and each constructor call replaces it with a
	 * slice pillarHeight tall.
	 */
	public static TextureRegion pillarRegion;
	TextureRegion iconRegion;
	TextureRegion cloudRegion;
	TextureRegion resultPanelRegion;
	TextureRegion starRegion;
	TextureRegion pointerRegion;
	TextureRegion labelRegion;
	TextureRegion helpRegion;
	TextureRegion barRegion;
	TextureRegion groundRegion;
	TextureRegion catRegion;
	TextureRegion heartRegion;
	
	public static Sprite lightSprite;
	private BitmapFont font;
	
	private SpriteBatch spriteBatch;
	OrthographicCamera camera;
	private PerspectiveCamera modelCamera;
	
	/**
	 * Holds the batch colour between a change and its restore; every read comes after an
	 * assignment in the same method.
	 */
	Color savedColor;
	/**
	 * Reused by updateCat to receive the model's translation, so no vector is allocated per frame.
	 */
	final Vector3 tmpVector = new Vector3();
	ModelBatch modelBatch;
	Environment environment;
	public Model idleModel;
	public PositionedSprite catInstance;
	
	public AnimationController animationController;
	
	float screenWidth;
	float screenHeight;
	private final Matrix4 projection = new Matrix4();
	
	public static boolean bannerShown = false;
	public boolean hintVisible;
	
	/**
	 * Both the pillar's region height and its draw height, set once in the constructor.
	 */
	int 	pillarHeight;

	public MenuScene()
	{
		// An exception here is only printed. Later fields stay null, and construction carries on
		// with the model loading below.
		try
		{	
			environment = new Environment();
			environment.add(new DirectionalLight().set(
								   Color.WHITE,
								   new Vector3(-1, -0.5f, 0).nor()
								   ));
	
			spriteBatch = new SpriteBatch();	
			modelBatch = new ModelBatch();
					
			itemsTexture = new Texture(Gdx.files.internal("data/items1.png"));
			Texture.TextureFilter linear = Texture.TextureFilter.Linear;
			itemsTexture.setFilter(linear, linear);
			
			catTexture = new Texture(Gdx.files.internal("data/items5.png"));
			catTexture.setFilter(linear, linear);
			
			backgroundRegion= new TextureRegion(itemsTexture, 0, 0, 480, 800);
			arrowRegion = new TextureRegion(itemsTexture, 491, 264, 57, 38);
			titleRegion	= new TextureRegion(itemsTexture, 573, 520, 443, 181);
			
			// Chosen once here. render draws the pillar at 575 minus this height, so its top edge
			// stays at 575; for example, 316 puts the bottom at 259.
			pillarHeight = (MenuScreen.online)? 316 : 228;
					
			// Cut with the same height it is drawn with in render, so the pillar is never
			// stretched vertically; online mode shows a taller slice.
			pillarRegion = new TextureRegion(itemsTexture, 839, 3, 181, pillarHeight);
			iconRegion = new TextureRegion(itemsTexture, 480, 0, 54, 38);
			cloudRegion = new TextureRegion(itemsTexture, 540, 1, 114, 83);
			resultPanelRegion = new TextureRegion(itemsTexture, 559, 701, 465, 324);
			starRegion = new TextureRegion(itemsTexture, 655, 0, 67, 52);
			pointerRegion = new TextureRegion(itemsTexture, 293, 802, 33, 34);
			labelRegion = new TextureRegion(itemsTexture, 834, 797, 187, 29);
			helpRegion = new TextureRegion(itemsTexture, 872, 828, 135, 79);
			barRegion = new TextureRegion(itemsTexture, 654, 812, 174, 54);
			groundRegion = new TextureRegion(itemsTexture, 0, 925, 480, 99);
			catRegion = new TextureRegion(catTexture, 336, 334, 480, 316);
			heartRegion  = new TextureRegion(catTexture, 576, 240, 92, 92);
			
			lightSprite	 = new Sprite(new Texture(Gdx.files.internal("data/light.png")));	
			font = new BitmapFont(Gdx.files.internal("data/arial30.fnt"), Gdx.files.internal("data/arial30.png"), false);
			
			screenWidth = Gdx.graphics.getWidth();
			screenHeight = Gdx.graphics.getHeight();
					
			// Position and direction are set every frame in updateCat, so only the field of view
			// and viewport size matter here.
			modelCamera = new PerspectiveCamera(67, screenWidth, screenHeight);
			camera = new OrthographicCamera(screenWidth, screenHeight);
			camera.translate(screenWidth / 2, screenHeight / 2.5f);
			
			// Centres the sprite on 150,400 in the 480x800 space; a 200-wide sprite, for example,
			// starts at x 50.
			lightSprite.setPosition(150 - lightSprite.getWidth() / 2, 400 - lightSprite.getHeight() / 2);
			
			// bannerShown is static, so building a new scene hides a banner that any earlier
			// instance had shown.
			bannerShown = false;
			hintVisible = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
		
		// Outside the try block, so a failure to load the model leaves the constructor as an
		// exception.
		idleModel = new G3dModelLoader(new UBJsonReader()).loadModel(Gdx.files.internal("data/idle.g3db"));
		
		Texture catHead =  null;		
		
		Random rand = new Random();
		
		// nextInt(3) gives 0 to 2, and each value has a case, so catHead is never null below.
		int rint = rand.nextInt(3);
		
		switch(rint)
		{
			case 0:
				catHead = new Texture(Gdx.files.internal("data/Red_cat_.jpg"), Pixmap.Format.RGB565, true);
			break;
			
			case 1:
				catHead = new Texture(Gdx.files.internal("data/white_cat.jpg"), Pixmap.Format.RGB565, true);
			break;
			
			case 2:
				catHead = new Texture(Gdx.files.internal("data/grey_cat.jpg"), Pixmap.Format.RGB565, true);
			break;
		}
		
		// Every material of the model gets the same head image.
		for (int i = 0; i < idleModel.materials.size; i++) 
		{
			// Setting a diffuse attribute replaces the one the material already had, so the
			// model's own texture is replaced.
			idleModel.materials.get(i).set(TextureAttribute.createDiffuse(catHead));
        }
		
		catInstance = new PositionedSprite(idleModel, 0, -0.8f, -1.5f);
		// Tilts the model 40 degrees about x; the per-frame translate in renderModels moves along
		// x, which this rotation leaves unchanged.
		catInstance.transform.rotate(1, 0, 0, -40);
		animationController = new AnimationController(catInstance);
		// Both callbacks are empty, so nothing reacts to the animation's events.
		animationController.setAnimation(catInstance.animations.get(0).id, -1, new AnimationController.AnimationListener() 
		{
			@Override
			public void onLoop(AnimationController.AnimationDesc animation) {}
						
			@Override
			public void onEnd(AnimationController.AnimationDesc animation) {}
		});		
	}
	
	/**
	 * Sets a fixed 480x800 orthographic projection and draws the background layer. The projection
	 * stays on spriteBatch after this returns, and render's overlay pass relies on that.
	 */
	private void drawBackground()
	{
		// Positions in this class assume this 480 by 800 area, the size the background is drawn
		// at.
		projection.setToOrtho2D(0, 0, 480, 800);
		spriteBatch.setProjectionMatrix(projection);		
		
		spriteBatch.begin();
		spriteBatch.enableBlending();
					
		spriteBatch.setColor(Color.WHITE);	
		spriteBatch.draw(backgroundRegion, 0, 0, 480, 800);
		
		spriteBatch.draw(iconRegion, 0, 613f, 54f, 38f);
		spriteBatch.draw(cloudRegion, 366, 580f, 114f, 83f);
		spriteBatch.draw(arrowRegion, 225 - 13f, 600, 57, 38);
		
		// hintVisible starts true in the constructor; the pointer shows until other code clears
		// it.
		if(hintVisible)
			spriteBatch.draw(pointerRegion, 63 - 21f, 673 - 40f, 33f, 34f);
		
		savedColor = spriteBatch.getColor();
		spriteBatch.setColor(0.42f, 0.9f, 0.9f, 0.65f);
		spriteBatch.setColor(savedColor.r, savedColor.g, savedColor.b, 1);
		
		spriteBatch.disableBlending();
		
		spriteBatch.end();	
	}	
	
	/**
	 * Depth testing and culling are enabled only around the model pass, so the 2D layers are
	 * unaffected.
	 */
	private void renderModels(GL20 gl)
	{	
		gl.glEnable(GL20.GL_DEPTH_TEST);
		gl.glEnable(GL20.GL_CULL_FACE);
		
		updateCat(catInstance);		
					
		// Advances by the graphics delta rather than by render's deltaTime argument.
		animationController.update(Gdx.graphics.getDeltaTime());		
		
		modelBatch.begin(modelCamera);
		// The translation adds to the transform, so each frame moves the model another 0.2 along
		// x. updateCat ran earlier in this method and read the position from before this step.
		catInstance.transform.translate(-.2f, 0f, 0f);
		modelBatch.render(catInstance);
		
		modelBatch.end();
					
		// Switched off again so the sprite pass that follows in render is neither depth tested nor
		// culled.
		gl.glDisable(GL20.GL_CULL_FACE);
		gl.glDisable(GL20.GL_DEPTH_TEST);		
	}
	
	/**
	 * Keeps the camera level with the model on x, at height 6 and z 2, aimed at x,0,-4. The
	 * direction is (0,-6,-6) normalised, about (0,-0.707,-0.707), a 45 degree downward view.
	 */
	private void updateCat(PositionedSprite instance)
	{
		instance.transform.getTranslation(tmpVector);
		
		modelCamera.position.set(tmpVector.x, 6, 2);
		modelCamera.direction.set(tmpVector.x, 0, -4).sub(modelCamera.position).nor();
				    
		modelCamera.update();
	}
	
	/**
	 * Clears the colour and depth buffers, then draws the three layers in order.
	 */
	public void render(float deltaTime)
	{		
		GL20 gl = Gdx.gl;
		
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		// Call order is draw order: background first, then the model over it, then the sprite
		// overlays on top.
		drawBackground();
		
		renderModels(gl);
				
		// No projection is set here; this pass reuses the 480x800 one from drawBackground.
		spriteBatch.begin();
		// drawBackground left blending disabled, so it is switched back on before the translucent
		// overlays.
		spriteBatch.enableBlending();
		
		// With pillarHeight 228, for example, the pillar is drawn from y 347 up to 575.
		spriteBatch.draw(pillarRegion, 480 - 170, 575f - pillarHeight, 181, pillarHeight);
		
		if(MenuScreen.online)
		{
			spriteBatch.draw(catRegion, 0, 50f);
			spriteBatch.draw(heartRegion, 5, 350f + 20f, 101.200005f, 92);
		}
		
		// Only the light sprite blends by destination colour. Alpha blending is restored before any
		// later draw.
		spriteBatch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_SRC_ALPHA);		
		// With these factors the output is source times destination plus destination times source
		// alpha, so an opaque white pixel doubles the colour beneath it, up to the maximum.
		lightSprite.draw(spriteBatch, 1f);		
		spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		if(MenuScreen.bonusActive)
		{
			savedColor = spriteBatch.getColor();
			spriteBatch.setColor(savedColor.r, savedColor.g, savedColor.b, 0.8f);
			// The region is 480 by 99 in the texture but is stretched over the full 480x800 area
			// at alpha 0.8, so the scene shows through behind the panel.
			spriteBatch.draw(groundRegion, 0, 0, 480, 800);		
			// Alpha goes back to 1 so the panel and the text after it are drawn opaque.
			spriteBatch.setColor(savedColor.r, savedColor.g, savedColor.b, 1);
			spriteBatch.draw(resultPanelRegion, 14f, 227f, 465f, 324f);
			
			savedColor = spriteBatch.getColor();
			spriteBatch.setColor(0.98f, 0.99f, 0.42f,  1);
			spriteBatch.setColor(savedColor.r, savedColor.g, savedColor.b, 1);
			// The cast drops the fraction, so a score of 12.9 shows as $12.
			font.draw(spriteBatch, "$"+ (int)MenuScreen.score, 205, 380);
			spriteBatch.draw(starRegion, 240, 390, 70f, 54f);			
			
			// The extra stars appear only while cashRunning is set and progress is below 100.
			if(MenuScreen.cashRunning && MenuScreen.progress < 100)
			{
				// Positions come straight from MenuScreen's static coordinates, in 480x800 space.
				spriteBatch.draw(starRegion, MenuScreen.catX, MenuScreen.catY, 70, 52);
				spriteBatch.draw(starRegion, MenuScreen.monkeyX, MenuScreen.monkeyY, 70, 52);
			}
		}		
			
		if(bannerShown)
		{
			// The title region is drawn slightly larger than its 443 by 181 size.
			spriteBatch.draw(titleRegion, 4f, 268, 476, 194);
			if(MenuScreen.online)
				spriteBatch.draw(heartRegion, 200f, 265, 84.333336f, 76.666664f);
		}	
		
		spriteBatch.end();	
	}
}
