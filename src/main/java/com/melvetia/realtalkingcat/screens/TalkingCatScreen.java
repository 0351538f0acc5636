/*
 * Runs one interactive scene in which a 3D cat model is drawn over a 2D backdrop chosen by the
 * saved playground preference, and touches on fixed screen rectangles start animations, sounds and
 * voice features through the platform object. The constructor loads textures, sounds and hit
 * rectangles. update advances timers, handles touches and drives an idle listen-then-echo cycle.
 * draw paints the backdrop, the current model and the overlay sprites, in that order.
 * playAnimation swaps the current model and its AnimationController, and its end listener chains
 * follow-up animations from shared flags such as flipping, farting, kneeling and dancing; the busy
 * flag gates it, so callers clear busy before asking for a new animation.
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
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.UBJsonReader;
import com.melvetia.realtalkingcat.HitTest;
import com.melvetia.realtalkingcat.MainGame;
import com.melvetia.realtalkingcat.PositionedSprite;
import com.melvetia.realtalkingcat.TalkingCatView;

import java.util.Random;

/**
 * The animation end listener runs inside animController.update, which drawCat calls, so animation
 * chaining and flag changes happen during draw as well as during update; both work on the same
 * unsynchronised fields.
 */
public class TalkingCatScreen extends BaseScreen
{
	/**
	 * Reused for every touch, holding the pointer position after it is unprojected into the
	 * 480x800 space that all hit rectangles use.
	 */
	public static Vector3 touchPoint;
	/**
	 * True on each frame update sees the screen held, false otherwise.
	 */
	public static boolean touching;
	/**
	 * Drawn last in draw with a multiplying blend, centred on (150, 300) by the constructor.
	 */
	public static Sprite lightSprite;

	// Cat models shared across screens
	public static PositionedSprite idleCat;
	/**
	 * Created by playAnimation the first time the sing animation is asked for, and kept in a
	 * static field so later screens reuse it instead of loading it again.
	 */
	public static PositionedSprite singCat;
	public static PositionedSprite twerkCat;
	public static PositionedSprite hipHopCat;
	public static PositionedSprite salsaCat;
	/**
	 * talkCat and guitarCat are read by playAnimation but never assigned in this class, so they
	 * have to hold models before the talk or guitar animations are played.
	 */
	public static PositionedSprite talkCat;
	public static PositionedSprite flipCat;
	public static PositionedSprite guitarCat;

	/**
	 * Costume texture currently bound to the shown model's materials; applyCostume and
	 * playAnimation dispose it before replacing it, and dispose releases the last one.
	 */
	private Texture catTexture;
	/**
	 * Direction of the intro window bob: true while it moves back toward (0, 470), false while it
	 * rises toward (100, 580).
	 */
	boolean lowering;
	/**
	 * Set by the animation end listener after a flip has looped; the next hand landing in update
	 * then switches to the bite, sparkle and sing sequence.
	 */
	boolean farting;
	boolean flipLeft;
	boolean bouncing;
	/**
	 * Unlike the other lazily built models this one is an instance field, so each screen builds
	 * its own through loadKneeCat.
	 */
	public PositionedSprite kneeCat;
	/**
	 * Chosen at random at the bottom of each paw bounce; true drifts the paw left toward x 95,
	 * false returns it toward x 195.
	 */
	boolean kneeLeft;
	/**
	 * Rotation in degrees for the stage sprite; update swings it between -95 and -85.
	 */
	float stageSway;
	/**
	 * Sum of clamped frame deltas, used as the state time of the looping water animation.
	 */
	float animTime;
	private TextureRegion waterFrame;
	private final Matrix4 projection = new Matrix4();
	/**
	 * Millisecond time at which the current idle listening period began; 0 means not stamped yet.
	 */
	long idleStartTime = 0l;
	/**
	 * Scratch vector for aimCamera so reading a model's translation allocates nothing per frame.
	 */
	final Vector3 tmpPosition = new Vector3();
	float idleSeconds = 0;
	String playground = "sakora";
	MainGame game;
	Random random;
	UBJsonReader jsonReader;
	G3dModelLoader modelLoader;
	TalkingCatView platform;
	PositionedSprite currentCat;
	/**
	 * Rotation angle for the flip and knee sprites; it grows by 2 per frame, not per second, up to
	 * 150 and then wraps to 0.
	 */
	float wobble;
	/**
	 * Completed intro bob round trips; the intro window is hidden once this reaches 7.
	 */
	int cycles;
	/**
	 * Set by playAnimation while an animation owns the controller; any later playAnimation call
	 * returns at once until busy is cleared.
	 */
	boolean busy;
	/**
	 * Direction of the stage sway: true while stageSway falls toward -95, false while it rises
	 * toward -85.
	 */
	boolean swayingBack;
	boolean showWindow;
	private SpriteBatch spriteBatch;
	ModelBatch modelBatch;
	OrthographicCamera camera;
	float screenWidth;
	float screenHeight;
	private PerspectiveCamera modelCamera;
	Preferences prefs;
	boolean soundOn;
	/**
	 * Length of the idle listening period in seconds, read from preferences with 11 as the
	 * default; the idle cycle lasts twice this.
	 */
	float listenSeconds;
	/**
	 * One of "", "ash", "blue", "tiger", "white" or "grey"; the costume touch cycles through them
	 * in that order and saves the choice.
	 */
	String costume;
	private Texture itemsTexture1;
	private Texture itemsTexture2;
	private Texture itemsTexture4;
	/**
	 * Hit area for the sleeping mat; its position follows the playground so it matches where
	 * drawBackdrop puts the mat.
	 */
	Rectangle snoreBounds;
	private TextureRegion backgroundSprite;
	private Texture itemsTexture3;
	private Texture waterTexture;
	private Texture lightTexture;
	private Texture customTexture;
	private TextureRegion stageSprite;
	private TextureRegion stageFloorSprite;
	private Animation waterAnimation;
	private TextureRegion introSprite;
	private TextureRegion micSprite;
	private TextureRegion rightHandSprite;
	private TextureRegion headSprite;
	private TextureRegion pawSprite;
	private TextureRegion mouthSprite;
	private TextureRegion leftHandSprite;
	private TextureRegion sparkleSprite;
	private TextureRegion matSprite;
	private TextureRegion zzzSprite;
	private TextureRegion guitarBodySprite;
	private TextureRegion guitarNeckSprite;
	private TextureRegion treatSprite;
	private TextureRegion ballSprite;
	/**
	 * Replaced by each playAnimation call with a new controller bound to the new current model;
	 * drawCat advances it every frame.
	 */
	public AnimationController animController;
	/**
	 * Stored as ints, so each fractional step in update is truncated: at 60 fps a step of 3.5 px
	 * moves up by 3 and down by 4.
	 */
	int introX;
	int introY;
	boolean petting;
	boolean flipping;
	boolean kneeling;
	boolean dancing;
	boolean singing;
	boolean eating;
	boolean bitten;
	boolean idleStarted;
	boolean idleTalking;
	boolean sparkling;
	boolean ready;
	/**
	 * Blocks only the idle listen cycle in update; touches are still handled while it is set.
	 */
	boolean inputLocked;
	/**
	 * While true the 3D cat is not drawn and the zzz sprite is shown over the mat instead.
	 */
	boolean snoring;
	boolean chatting;
	/**
	 * Screen positions of the hand sprites; a flip moves one of them and resetState or clearState
	 * puts both back at rest.
	 */
	int leftHandX, leftHandY;
	int rightHandX, rightHandY;
	int pawX, pawY;
	/**
	 * Vertical position of both guitar sprites while guitarMode is on.
	 */
	int guitarY;
	/**
	 * Screen position of the first sparkle in each row of three; draw adds the offsets for the
	 * other two.
	 */
	int sparkleLeftX;
	int sparkleRightX;
	int sparkleY;

	//Bounds
	Rectangle headBounds;
	/**
	 * Hit rectangles in 480x800 screen space; update tests them in a fixed order, so where two
	 * overlap the earlier test wins.
	 */
	Rectangle noseBounds;
	Rectangle singBounds;
	Rectangle bodyBounds;
	Rectangle flipLeftBounds;
	Rectangle flipRightBounds;
	Rectangle kneeBounds;
	Rectangle costumeNextBounds;
	Rectangle costumeBounds;

	/**
	 * These four sounds are played through playSound, which honours the sound setting; other audio
	 * goes through the platform object.
	 */
	Sound bounceSound;
	Sound fartSound;
	Sound eatingSound;
	Sound biteSound;
	boolean guitarMode;


	/**
	 * Builds every resource the screen needs up front, except the dance models that playAnimation
	 * loads later. idleCat must already hold a model, because applyCostume and the first
	 * AnimationController both use it.
	 */
	public TalkingCatScreen(MainGame game)
	{
		this.game = game;
		random = new Random();
		jsonReader = new UBJsonReader();
		modelLoader = new G3dModelLoader(jsonReader);
		platform = game.platform;
		
		currentCat = idleCat;
		
		wobble = 0;
		cycles = 0;
		touching = false;

		busy = false;
		swayingBack = false;
		showWindow = true;
		spriteBatch = new SpriteBatch();
		modelBatch = new ModelBatch();
		// The orthographic camera is translated by half its size so (0, 0) is the bottom-left
		// corner, which lets unprojected touches be compared directly with the hit rectangles.
		camera = new OrthographicCamera(480, 800);
		camera.translate(240, 400);
		camera.update();
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		// The perspective camera uses the real window size with a 67 degree field of view;
		// aimCamera positions it before each model render.
		modelCamera = new PerspectiveCamera(67, screenWidth, screenHeight);
		touchPoint = new Vector3();
		
		prefs = Gdx.app.getPreferences("com.melvetia.alikoto.settings.prefs");
		soundOn = prefs.getBoolean("playSound", true);
		
		lightSprite = new Sprite(lightTexture = new Texture(Gdx.files.internal("data/light.png")));

		// Centres the light sprite on (150, 300) by subtracting half its width and height.
		lightSprite.setPosition(150-(lightSprite.getWidth()/2f), 300-(lightSprite.getHeight()/2f));
		
		listenSeconds = prefs.getFloat("listenLength", 11f);

		playground = prefs.getString("playground");
				
		costume = prefs.getString("costume");
		// The idle cat is shown first; it wears a texture of this screen, which dispose releases.
		applyCostume();
		
		// All item atlases use linear filtering so scaled regions drawn at fractional sizes look
		// smooth.
		itemsTexture1 =  new Texture(Gdx.files.internal("data/items1.png"));
		Texture.TextureFilter filter = Texture.TextureFilter.Linear;
		itemsTexture1.setFilter(filter, filter);
		itemsTexture2=  new Texture(Gdx.files.internal("data/items2.png"));
		itemsTexture2.setFilter(filter, filter);
		itemsTexture4=  new Texture(Gdx.files.internal("data/items4.png"));
		itemsTexture4.setFilter(filter, filter);
		
		// Chorkor puts the mat on the right (x 285); every other playground keeps it at the left
		// edge.
		if (playground.equals("chorkor")) {
			snoreBounds = new Rectangle(285, 205, 182, 95);
		}
		else {
			snoreBounds = new Rectangle(0, 205, 182, 95);		
		}
		
		if (playground.equals("sakora"))
		{    
			backgroundSprite = new TextureRegion(itemsTexture1, 0, 0, 480, 800);
		}
		else if (playground.equals("dumsor"))
		{    			
			backgroundSprite = new TextureRegion(itemsTexture4, 0, 0, 480,800);
		}
		else if (playground.equals("labadi"))
		{    
			backgroundSprite = new TextureRegion(itemsTexture2, 544, 0, 480,800);
		}
		else if (playground.equals("chorkor"))
		{
			// items3 is loaded only for chorkor and stage, so dispose must check it for null.
			itemsTexture3 =  new Texture(Gdx.files.internal("data/items3.png"));
			itemsTexture3.setFilter(filter,filter);
			backgroundSprite = new TextureRegion(itemsTexture3, 0, 0, 480,800);
		}
		else if (playground.equals("stage"))
		{    
			waterTexture =  new Texture(Gdx.files.internal("data/water_anims.png"));
			waterTexture.setFilter(filter, filter);
			itemsTexture3 =  new Texture(Gdx.files.internal("data/items3.png"));
			itemsTexture3.setFilter(filter,filter);
			stageSprite = new TextureRegion(itemsTexture3, 544, 563, 482, 466);
			
			// On the stage playground items2 is disposed and loaded again before its background
			// region is cut.
			itemsTexture2.dispose();
			itemsTexture2 =  new Texture(Gdx.files.internal("data/items2.png"));
			itemsTexture2.setFilter(filter, filter);
			backgroundSprite = new TextureRegion(itemsTexture2, 544, 0, 480,800);
			
			stageFloorSprite = new TextureRegion(itemsTexture3, 544, 0, 480, 428);
			// Six 480x333 frames shown 0.1 s each; ping-pong play runs them 0 to 5 and back, so
			// the water loops without a jump.
			waterAnimation = new Animation(0.1f,new TextureRegion(waterTexture, 0,0,480,333),new TextureRegion(waterTexture,540,0,480,333),new TextureRegion(waterTexture,0,355,480,333),new TextureRegion(waterTexture,540,350,480,333),new TextureRegion(waterTexture,0,690,480,333),new TextureRegion(waterTexture,539,688,480,333));
			waterAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		}
		else if (playground.equals("custom"))
		{    
			// The custom backdrop is read from app-local storage rather than the bundled assets,
			// and only its bottom-left 480x800 pixels are used.
			backgroundSprite = new TextureRegion(customTexture = new Texture(Gdx.files.local("talkingCatBackgrounds/image.png")), 0, 0, 480,800);
		}		
		
		// Each region is a pixel rectangle inside one of the atlases loaded above.
		introSprite = new TextureRegion(itemsTexture4, 665, 580, 93, 141);
		micSprite = new TextureRegion(itemsTexture1, 710, 266, 49, 91);		
		rightHandSprite = new TextureRegion(itemsTexture1, 483, 477, 66, 77);
		headSprite =  new TextureRegion(itemsTexture1, 133, 805, 86, 86);
		pawSprite = new TextureRegion(itemsTexture1, 455, 807, 86, 86);
		mouthSprite = new TextureRegion(itemsTexture1, 338, 805, 92, 79);
		leftHandSprite = new TextureRegion(itemsTexture1, 229, 843, 90,81);
		sparkleSprite = new TextureRegion(itemsTexture1, 492,569,33,34);
		matSprite = new TextureRegion(itemsTexture1, 562,381,264,138);
		
		zzzSprite = new TextureRegion(itemsTexture2, 144, 812, 184, 86);
		
		guitarBodySprite = new TextureRegion(itemsTexture4, 300, 802, 288, 118);
		guitarNeckSprite = new TextureRegion(itemsTexture4, 0, 801, 288, 118);
		
		treatSprite =  new TextureRegion(itemsTexture4, 896, 710, 128, 129);
		ballSprite =  new TextureRegion(itemsTexture4, 788, 812, 110, 105);

		// Starts the idle model's first animation with a loop count of -1, which repeats without
		// end; a failure is only printed, so the screen still opens.
		animController = new AnimationController(idleCat);
		try
		{
			String defaultAnimationId = idleCat.animations.get(0).id;
			animController.setAnimation(defaultAnimationId, -1, new AnimationController.AnimationListener() {
				@Override
				public void onEnd(AnimationController.AnimationDesc desc) {}

				@Override
				public void onLoop(AnimationController.AnimationDesc desc) {}
			});
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// The intro window starts at the lower end of its bob.
		introX = 0;
		introY = 470;
		petting = false;
		flipping = false;
		kneeling = false;
		dancing = false;
		singing = false;
		eating = false;
		bitten = false;
		idleStarted = false;
		idleTalking = false;
		sparkling = false;
		ready = true;
		inputLocked = false;
		snoring = false;
		chatting = false;

		// These rest positions are the same ones resetState and clearState restore.
		leftHandX=314;
		leftHandY=549;
		rightHandX=412;
		rightHandY=549;
		
		pawX = 195;
		pawY = 499;
		
		guitarY = 114;
		
		sparkleLeftX = 195;
		sparkleRightX = 170;
		sparkleY = 250;
		
		//Bounds
		headBounds = new Rectangle(193, 605, 78.181818181818181818181818181818f,78.181818181818181818181818181818f);
		// Sizes with long decimals match the sizes draw uses for the same sprites, so touches line
		// up with what is shown.
		noseBounds = new Rectangle(77, 550, 83.636363636363636363636363636364f, 71.818181818181818181818181818182f);
		singBounds = new Rectangle(2, 550, 49, 91);
		bodyBounds = new Rectangle(178, 59, 186, 422);
		
		// The flip and knee rectangles are built from the hand and paw rest positions once and do
		// not follow the sprites when they move.
		flipLeftBounds = new Rectangle(leftHandX, leftHandY, 81.818181818181818181818181818182f, 73.636363636363636363636363636364f);
		flipRightBounds = new Rectangle(rightHandX, rightHandY, 60, 70);
		kneeBounds = new Rectangle(pawX, pawY, 78.181818181818181818181818181818f,78.181818181818181818181818181818f);
		costumeNextBounds = new Rectangle(400,465,78,78);
		costumeBounds = new Rectangle(0,463,78,78);
		
		platform.setListening(false);
		
		bounceSound = Gdx.audio.newSound(Gdx.files.internal("data/ball.ogg"));
		fartSound = Gdx.audio.newSound(Gdx.files.internal("data/fart.ogg"));
		eatingSound = Gdx.audio.newSound(Gdx.files.internal("data/eating.ogg"));
		biteSound = Gdx.audio.newSound(Gdx.files.internal("data/bite.ogg"));
		
		// The dumsor playground opens straight into guitar mode with music and input locked, so
		// the idle cycle does not start until something unlocks it.
		if (playground.equals("dumsor"))
		{
			inputLocked = true;
			guitarMode = true;
			playAnimation("guitar");
			platform.playEffect("rock.ogg", 1);
		}
		
	}

	/**
	 * Builds the texture for the current costume and puts it on every material of the model now
	 * shown, releasing the one it replaces. Other models get it when playAnimation calls this
	 * after switching to them.
	 */
	private void applyCostume() {
		// playAnimation may already have disposed the old texture and set the field to null, which
		// is what keeps this from disposing it twice.
		if (catTexture != null)
			catTexture.dispose();
		if (costume.equals("")) {
			catTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("ash")) {
			catTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("blue")) {
			catTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("tiger")) {
			catTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("white")) {
			catTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("grey")) {
			catTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"),Pixmap.Format.RGB565, true);
		}		
		catTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);

		// Only the current model's materials are changed; a model that is not shown keeps whatever
		// texture it last had.
		for (int i = 0; i < currentCat.materials.size; i++)
		{
			currentCat.materials.get(i).set(TextureAttribute.createDiffuse(catTexture));
		}
	}
	
	/**
	 * Ends every running action: clears all action flags including snoring, puts the hand, paw and
	 * sparkle sprites back at rest, restarts the idle timer and stops the platform echo and music.
	 * Callers set the flag for the new action after this call so it survives.
	 */
	private void resetState()
	{
		flipping = false;
		kneeling = false;
		petting = false;
		dancing = false;
		singing = false;
		snoring = false;
		farting = false;
		chatting = false;
		bouncing = false;
		sparkling = false;
		guitarMode = false;
		
		leftHandX = 314;
		leftHandY = 549;
		
		rightHandX = 412;
		rightHandY = 549;
		sparkleLeftX=195;
		sparkleY=250;
		sparkleRightX=195;
		pawX = 195;
		pawY = 499;

		idleStartTime = 0l;
		idleStarted = false;

		platform.stopEcho();
		platform.stopMusic();
		
	}
	
	/**
	 * Same reset as resetState, but it leaves snoring alone and does not touch platform audio,
	 * which lets the snore toggle read and flip the current snoring value.
	 */
	private void clearState()
	{
		flipping = false;
		kneeling = false;
		petting = false;
		dancing = false;
		singing = false;
		farting = false;
		chatting = false;
		bouncing = false;
		sparkling = false;
		guitarMode = false;
		
		leftHandX = 314;
		leftHandY = 549;
		
		rightHandX = 412;
		rightHandY = 549;
		sparkleLeftX=195;
		sparkleY=250;
		sparkleRightX=195;
		pawX = 195;
		pawY = 499;

		idleStartTime = 0l;
		idleStarted = false;
	}

	/**
	 * Puts the camera above and in front of the model's x position and points it at a spot below
	 * and behind it. For a model at x 0 the camera sits at (0, 6, 2) and looks along (0, -6, -6)
	 * normalised, about (0, -0.71, -0.71), i.e. 45 degrees down.
	 */
	private void aimCamera(PositionedSprite cat) {
		cat.transform.getTranslation(tmpPosition);
		modelCamera.position.set(tmpPosition.x, 6f, 2f);
		modelCamera.direction.set(tmpPosition.x, 0f, -4f).sub(modelCamera.position).nor();
		modelCamera.update();
	}

	/**
	 * Switches to the named model, gives it the current costume, makes a new controller for it and
	 * starts its first animation. Loop count is -1 (endless) unless a flag is set: flipping gives
	 * 3, and farting, kneeling or dancing give 1, which overrides flipping because it is checked
	 * second.
	 */
	private void playAnimation(String string) {
		if (busy == true )
			return;
		busy = true;
		// Each animation's branch below ends in applyCostume, which puts a new texture on its model.
		if (catTexture != null)
			catTexture.dispose();
		catTexture = null;
		int loop = -1;
		
		if (flipping)
			loop = 3;
		if (farting || kneeling || dancing )
			loop = 1;
		
		String name;
		if (string.equals("idle")) {
			try
			{
				currentCat = idleCat;
				applyCostume();
				animController = new AnimationController(this.currentCat);
				name = currentCat.animations.get(0).id;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				name = null;
			}
		}
		else if (string.equals("talk")) {
			currentCat = talkCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;
		}
		else if (string.equals("sing")) {
			// The texture made here is put on the new model's materials and then disposed again by
			// applyCostume just below, which binds a fresh texture to the same materials.
			if (singCat == null) {
				if (costume.equals("")) {
					catTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("ash")) {
					catTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("blue")) {
					catTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("tiger")) {
					catTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("white")) {
					catTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("grey")) {
					catTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"),Pixmap.Format.RGB565, true);
				}		
				catTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
								
				Model model = modelLoader.loadModel(Gdx.files.internal("data/sing.g3db"));			
				
				for (int i = 0; i < model.materials.size; i++) {
					model.materials.get(i).set(TextureAttribute.createDiffuse(catTexture));			
				}
			
				// Each dance model is placed below and in front of the origin and tilted -40
				// degrees about the x axis so it faces the raised camera.
				singCat = new PositionedSprite(model, 0.0f, -2.2f, -0.8f);
				singCat.transform.rotate(1, 0, 0, -40);
			}
			currentCat = singCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;
		}
		else if (string.equals("knee")) {
			if (kneeCat == null)
			{
				loadKneeCat();
			}
			currentCat = kneeCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;
		}
		else if (string.equals("hipHop")) {
			if (hipHopCat == null) {
				if (costume.equals("")) {
					catTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("ash")) {
					catTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("blue")) {
					catTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("tiger")) {
					catTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("white")) {
					catTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("grey")) {
					catTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"),Pixmap.Format.RGB565, true);
				}		
				catTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
				
				Model model = modelLoader.loadModel(Gdx.files.internal("data/hip.g3db"));
				
				for (int i = 0; i < model.materials.size; i++) {
					model.materials.get(i).set(TextureAttribute.createDiffuse(catTexture));				
				}
			
				hipHopCat = new PositionedSprite(model, 0.0f, -2.5f, -0.8f);
				hipHopCat.transform.rotate(1, 0, 0, -40);
			}
			currentCat = hipHopCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;
		}
		else if (string.equals("twerk")) {
			if (twerkCat == null) {
				if (costume.equals("")) {
					catTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("ash")) {
					catTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("blue")) {
					catTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("tiger")) {
					catTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("white")) {
					catTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("grey")) {
					catTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"),Pixmap.Format.RGB565, true);
				}		
				catTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
				
				Model model = modelLoader.loadModel(Gdx.files.internal("data/twerk.g3db"));	
				for (int i = 0; i < model.materials.size; i++) {
					model.materials.get(i).set(TextureAttribute.createDiffuse(catTexture));			
				}
			
				twerkCat = new PositionedSprite(model, 0.0f, -2.5f, -0.8f);
				twerkCat.transform.rotate(1, 0, 0, -40);
			}			
			currentCat = twerkCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;		
		}
		else if (string.equals("salsa")) {
			if (salsaCat == null) {
				if (costume.equals("")) {
					catTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("ash")) {
					catTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("blue")) {
					catTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("tiger")) {
					catTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("white")) {
					catTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("grey")) {
					catTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"),Pixmap.Format.RGB565, true);
				}		
				catTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
							
				Model model = modelLoader.loadModel(Gdx.files.internal("data/salsa.g3db"));		
				for (int i = 0; i < model.materials.size; i++) {
					model.materials.get(i).set(TextureAttribute.createDiffuse(catTexture));				
				}
			
				salsaCat = new PositionedSprite(model, 0.0f, -2.5f, -0.8f);
				salsaCat.transform.rotate(1, 0, 0, -40);
			}			
			currentCat = salsaCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;	
		}
		else if (string.equals("sing")) {
		
			currentCat = singCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;		
			
		}
		else if (string.equals("flip")) {
		 if (flipCat == null) {
				if (costume.equals("")) {
					catTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("ash")) {
					catTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("blue")) {
					catTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("tiger")) {
					catTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("white")) {
					catTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"),Pixmap.Format.RGB565, true);
				}
				else if (costume.equals("grey")) {
					catTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"),Pixmap.Format.RGB565, true);
				}		
				catTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
				
				Model model = modelLoader.loadModel(Gdx.files.internal("data/backflip.g3db"));		
				for (int i = 0; i < model.materials.size; i++) {
					model.materials.get(i).set(TextureAttribute.createDiffuse(catTexture));					
				}
			
				flipCat = new PositionedSprite(model, 0.0f, -2.5f, -0.8f);
				flipCat.transform.rotate(1, 0, 0, -40);
			}
			currentCat = flipCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;			
	
		}
		else if (string.equals("guitar")) {
			
			currentCat = guitarCat;
			applyCostume();
			animController = new AnimationController(this.currentCat);
			name = currentCat.animations.get(0).id;	
		}
		else {
			name = null;
		}

		if (name == null)
			return;
		// The listener only acts when a finite loop count ends. After a flip it sets farting, so
		// the next hand landing in update runs the bite sequence; while farting it plays the fart
		// sound, unlocks input and returns to idle; while kneeling or dancing it clears busy and
		// picks the next animation at random.
		animController.setAnimation(name, loop, new AnimationController.AnimationListener() {
			@Override
			public void onEnd(AnimationController.AnimationDesc desc) {
				if (flipping)
				{
					farting = true;
				}
				else if (farting)
				{
					busy = false;
					farting = false;
					inputLocked = false;
					playSound(fartSound);
					playAnimation("idle");
				}
				else if (kneeling)
				{
					// kneeling stays set, so knee and flip keep alternating at random, one loop
					// each, until something resets the state.
					busy = false;
					if (random.nextInt(2) == 0)
						playAnimation("knee");
					else
						playAnimation("flip");
				}
				else if (dancing)
				{
					// dancing stays set, so a new random dance follows each single loop, each of
					// the five with equal chance, until the state is reset.
					busy = false;
					switch(random.nextInt(5))
					{
						case 0:
							playAnimation("hipHop");
							break;
						case 1:
							playAnimation("twerk");
							break;
						case 2:
							playAnimation("salsa");
							break;
						case 3:
							playAnimation("sing");
							break;
						case 4:
							playAnimation("flip");
							break;
					}
				}
				// A zero start time makes the idle cycle stamp a new one the next time it starts.
				idleStartTime = 0l;
			}

			@Override
			public void onLoop(AnimationController.AnimationDesc desc) {}
		});
	}
	
	/**
	 * Shows an interstitial on one exit in three, stops platform audio, switches to the menu
	 * screen and only then releases this screen's resources.
	 */
	private void exitToMenu() {
		if (random.nextInt(3) == 0)
			platform.showInterstitial();
		platform.stopMusic();
		platform.stopEffects();
		game.setScreen(new PlaygroundMenuScreen(game));
		dispose();
	}
	 
	/**
	 * True while any timed action or snoring is running; update runs the idle listen cycle only
	 * when this is false and input is unlocked.
	 */
	private boolean isBusy() {
		return flipping || kneeling || petting || dancing || snoring|| farting;
	}
	
	/**
	 * Loads the knee model and binds a costume texture to it; the caller's applyCostume then
	 * replaces that texture on the same materials.
	 */
	private void loadKneeCat() 
	{	
		Model model = modelLoader.loadModel(Gdx.files.internal("data/knee.g3db"));	
		if (costume.equals("")) {
			catTexture = new Texture(Gdx.files.internal("data/Red_cat_.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("ash")) {
			catTexture = new Texture(Gdx.files.internal("data/ash_cat.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("blue")) {
			catTexture = new Texture(Gdx.files.internal("data/blue_cat.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("tiger")) {
			catTexture = new Texture(Gdx.files.internal("data/tiger_cat.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("white")) {
			catTexture = new Texture(Gdx.files.internal("data/white_cat.jpg"),Pixmap.Format.RGB565, true);
		}
		else if (costume.equals("grey")) {
			catTexture = new Texture(Gdx.files.internal("data/grey_cat.jpg"),Pixmap.Format.RGB565, true);
		}		
		catTexture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
		
		for (int i = 0; i < model.materials.size; i++) {
			model.materials.get(i).set(TextureAttribute.createDiffuse(catTexture));	
		}
		
		kneeCat = new PositionedSprite(model, 0.0f, -2.5f, -0.8f);
		kneeCat.transform.rotate(1, 0, 0, -40);
		
	}
	
	/**
	 * Plays one of seven voice clips, each with equal chance.
	 */
	private void playRandomVoice() {
		
		switch(random.nextInt(7))
		{
			
			case 0:
			{
				platform.playEffect("really001.ogg", 1);
				break;
			}
			
			case 1:
			{
				platform.playEffect("no001.ogg", 1);
				break;
			}
			
			case 2:
			{
				platform.playEffect("hi_there_how001.ogg", 1);
				break;
			}
			
			case 3:
			{
				platform.playEffect("hey_whats_up001.ogg", 1);
				break;
			}
			
			case 4:
			{
				platform.playEffect("hey_what_would001.ogg", 1);
				break;
			}
			
			case 5:
			{
				platform.playEffect("hey_how_may001.ogg", 1);
				break;
			}
			case 6:
			{
				platform.playEffect("dont_be_nasty001.ogg", 1);
				break;
			}
		}
		
	}

	/**
	 * Uses a fixed 480x800 projection whatever the window size, so all sprite positions are in the
	 * same space as the hit rectangles. On the stage playground it adds the animated water, the
	 * floor and the stage rotated by stageSway around its centre (241, 233).
	 */
	private void drawBackdrop()
	{
        projection.setToOrtho2D(0, 0, 480, 800);
        spriteBatch.setProjectionMatrix(projection);
        spriteBatch.begin();
        spriteBatch.enableBlending();
        spriteBatch.setColor(Color.WHITE);
		spriteBatch.draw(backgroundSprite, 0, 0, 480, 800);
		
		if(stageSprite!=null)
		{
			waterFrame = waterAnimation.getKeyFrame(animTime, true);
			spriteBatch.draw(waterFrame, 0, 0, 480, 333);
			
			spriteBatch.draw(stageFloorSprite, 0, 292, 480, 428);
						
			spriteBatch.draw(stageSprite, 0, -87, 241, 233, 482, 466, 1, 1, stageSway, false);		
		}
		
		spriteBatch.draw(treatSprite, 0, 462, 86, 86);
		spriteBatch.draw(ballSprite, 2, 472, 75, 72);
		spriteBatch.draw(headSprite, 193, 591, 78.181818181818181818181818181818f, 78.181818181818181818181818181818f);
		
		// The mat is drawn where snoreBounds lies; on the stage while snoring it is drawn at
		// natural size at (120, 160) instead.
		if (playground.equals("stage")) {
			if (snoring == false)
				spriteBatch.draw(matSprite, 0, 205, 182, 95);	
			else {
				spriteBatch.draw(matSprite, 120, 160);
			}
		}
		else if (playground.equals("chorkor"))
		{
			spriteBatch.draw(matSprite, 285, 205, 182, 95);
		}
		else	
			spriteBatch.draw(matSprite, 0, 205, 182, 95);
		
		spriteBatch.draw(mouthSprite, 77, 550, 83.636363636363636363636363636364f, 71.818181818181818181818181818182f);
		
		spriteBatch.draw(micSprite, 7, 550);
		
		if (showWindow)
			spriteBatch.draw(introSprite, introX, introY, 93, 141);	
		
		spriteBatch.disableBlending();
		spriteBatch.end();
			
	}
	
	/**
	 * Depth testing and face culling are on only for the model pass and are turned off after it,
	 * so the sprite batches drawn later are not clipped by depth.
	 */
	private void drawCat(GL20 gl)	
	{
		// depth test and back-face culling for the 3D cat
		gl.glEnable(GL20.GL_DEPTH_TEST);
		gl.glEnable(GL20.GL_CULL_FACE);
		aimCamera(this.currentCat);
		
		// While the cat talks during the idle cycle its animation runs 1.3 times faster.
		if (idleTalking)
			animController.update(Gdx.graphics.getDeltaTime() * 1.3f);
		else
			animController.update(Gdx.graphics.getDeltaTime());
		
		modelBatch.begin(modelCamera);
		
		if (idleCat != null)
		{
			// Moves the idle model 0.2 units along its local x axis on every call, whether or not
			// it is the model being drawn.
			idleCat.transform.translate(-0.20f, 0, 0);
		}
		
		modelBatch.render(currentCat);
		modelBatch.end();
		gl.glDisable(GL20.GL_CULL_FACE);
		gl.glDisable(GL20.GL_DEPTH_TEST);
	}
	
	@Override
    public void show() {
        super.show();
    }

	@Override
    public void hide() {
        super.hide();
        platform.stopMusic();
    }
	
	/**
	 * Draws in layers: backdrop, then the guitar body behind the cat, then the 3D cat unless it is
	 * asleep, then one batch of overlays (zzz, hands, sparkles, paw, guitar neck) and the light
	 * last.
	 */
	@Override
	public void draw(float delta)
	{
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		drawBackdrop();
		
		if (guitarMode)
		{
			// This batch still uses the 480x800 projection drawBackdrop set, since a SpriteBatch
			// keeps its projection between begin calls.
			spriteBatch.begin();
			spriteBatch.enableBlending();
			spriteBatch.draw(guitarBodySprite, 79, guitarY);
			spriteBatch.end();
		}
        
		if (snoring == false) {
			if (currentCat != null) {
				drawCat(gl);
			}
		}
	       
		spriteBatch.begin();
		spriteBatch.enableBlending();
		
	       if (snoring) {
	        	if (playground.equals("stage"))
	        	{
	        		spriteBatch.draw(zzzSprite, 150, 202);
	        	}
	        	else if (playground.equals("chorkor"))
	        	{
	        		spriteBatch.draw(zzzSprite, 285, 250);
	        	}        	
	        	else
	        		spriteBatch.draw(zzzSprite, 0, 226);	
			}
		
		 // While flipping, the moving hand is drawn larger and rotated by -wobble around its
		 // centre, and a second copy stays at the rest position.
		 if (flipping && flipLeft )
		 { 	spriteBatch.draw(leftHandSprite, leftHandX, leftHandY, 48.600002f, 58.499996f, 97.200005f, 116.99999f, 1, 1, -wobble,true); 
		 	spriteBatch.draw(leftHandSprite, 314, 549, 75, 67.5f);
		 }else
		 spriteBatch.draw(leftHandSprite, leftHandX, leftHandY, 75, 67.5f);

		 if (flipping && flipLeft == false) //right hand
		 {   spriteBatch.draw(rightHandSprite, rightHandX, rightHandY, 46.2f, 39.600002f, 92.4f, 79.200005f, 1, 1, -wobble,true); 
		     spriteBatch.draw(rightHandSprite, 412, 549, 54.999996f, 64.166664f);
		 }else
		 spriteBatch.draw(rightHandSprite, rightHandX, rightHandY, 54.999996f, 64.166664f);
		 
		 // Each side draws a row of three sparkles, each 50 px right and 10 px lower than the one
		 // before; from the start (195, 250) the left row is at (195, 250), (245, 240) and (295,
		 // 230).
		 if(sparkling)
			 spriteBatch.draw(sparkleSprite, sparkleLeftX, sparkleY, 13.2f, 13.6f);
		 if(sparkling)
			 spriteBatch.draw(sparkleSprite, sparkleLeftX+50, sparkleY-10, 13.2f, 13.6f);
		 if(sparkling)
			 spriteBatch.draw(sparkleSprite, sparkleLeftX+100, sparkleY-20, 13.2f, 13.6f);

		 if(sparkling)
			 spriteBatch.draw(sparkleSprite, sparkleRightX, sparkleY, 13.2f, 13.6f);
		 if(sparkling)
			 spriteBatch.draw(sparkleSprite, sparkleRightX+50, sparkleY-10, 13.2f, 13.6f);
		 if(sparkling)
			 spriteBatch.draw(sparkleSprite, sparkleRightX+100, sparkleY-20, 13.2f, 13.6f);
		 
		 // While kneeling the paw is drawn larger and rotated by -wobble around its centre.
		 if (kneeling) //poking head
		 { 	spriteBatch.draw(pawSprite, pawX, pawY, 51.600002f, 51.600002f, 103.200005f, 103.200005f, 1, 1, -wobble,true); 
		 }else
		 spriteBatch.draw(pawSprite, pawX, pawY, 78.181818181818181818181818181818f, 78.181818181818181818181818181818f);
		 
		 if (guitarMode)
		 { 	
			 spriteBatch.draw(guitarNeckSprite, 79, guitarY);
		 }
		 
		 if (snoring == false) {
			// light overlay blending, then back to normal alpha blending
			spriteBatch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_SRC_ALPHA);
			// With source factor DST_COLOR and destination factor SRC_ALPHA the light multiplies
			// what is already drawn and adds it back scaled by its alpha; the next line restores
			// normal alpha blending for later batches.
			lightSprite.draw(spriteBatch, 1f);
			spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		 }
		 
	    spriteBatch.end();
	}

	/**
	 * Runs once per frame before draw. A finished platform sound returns to idle, and a voice
	 * result starts a random dance that skips the rest of the frame; otherwise it animates the
	 * intro window and stage, handles touches and the back key, runs the idle cycle and moves the
	 * hand, sparkle, paw and guitar sprites.
	 */
	@Override
	public void update(float delta)
	{        
		if (platform.isSoundFinished()) {
			playAnimation("idle");
			inputLocked = false;
			
			resetState();
			platform.clearSoundFinished();
		} 
		else if (platform.hasVoiceResult()) {
			inputLocked = true;
			
			busy = false;
			platform.setVoiceResult(false);
			resetState();
			dancing = true;
			
			switch(random.nextInt(5))
			{
				case 0:
				{
					playAnimation("hipHop");
					break;
				}
				
				case 1:
				{
					playAnimation("twerk");
					break;
				}
				
				case 2:
				{
					playAnimation("salsa");
					break;
				}
			
				case 3:
				{
					playAnimation("sing");
					break;
				}
				
				case 4:
				{
					playAnimation("flip");
					break;
				}
			}
			
			return;
		}
		
		// Capping delta at 1/30 s keeps a long frame from jumping sprites far: after a 0.5 s stall
		// the intro window moves 7 px rather than 105.
		delta = Math.min(delta, 1f/30f);
		
		 animTime += delta;
	     
		 // The intro window bobs between (0, 470) and (100, 580) at 210 px/s on each axis; a round
		 // trip ends when it is back at (0, 470), and it is hidden after the seventh.
		 if (showWindow)
		 {
			 if (lowering)
			 {
				 if (introX > 0)
					 introX -= delta * 210f;
				 else
					 introX = 0;
				 
					 if (introY > 470)
						 introY -= 210f * delta;
					 else
						 introY = 470;
					 
				 if (introX == 0 && introY == 470)
				 {
					 lowering = false;
					cycles++;
				 }
					 
			 }
			 else
			 {
				 if (introX < 100)
					 introX += delta * 210f;
				 else
					 introX = 100;
				 
					 if (introY < 580)
						 introY += 210f * delta;
					 else
						 introY = 580;
				
				 if (introX == 100 && introY == 580)
					 lowering = true;
			 }	 
			 if (cycles >= 7)
			 {
				 showWindow = false;
			 }
		 }
		// Starting from 0, the first frame snaps the stage to -85; after that it swings 10 degrees
		// down and back at 10 degrees per second, one full swing every 2 seconds.
		if(stageSprite!=null)
		{			
			if (swayingBack == false)
			{
				if ( stageSway < -85)
				{
					stageSway += delta * 10f;
				}
				else
				{
					stageSway =-85;
					swayingBack = true;
				}
			}
			else
			{
				if ( stageSway > -95)
				{
					stageSway -= delta * 10f;
				}
				else
				{
					stageSway =-95;
					swayingBack = false;
				}
			}			
		}
		
		// isTouched is checked every frame, so holding a finger on an area repeats its action on
		// each frame it stays there.
		if (Gdx.input.isTouched()) {
			touching = true;

			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			if (HitTest.contains(headBounds, touchPoint.x, touchPoint.y))
			{
				platform.startVoiceInput(); 
				return;
			}
			else if (HitTest.contains(noseBounds, touchPoint.x, touchPoint.y))
			{
				platform.showSettings();
				return;
			}	
			else if (HitTest.contains(singBounds, touchPoint.x, touchPoint.y))
				{
				// Picks one of four songs at random, each with equal chance.
				switch(random.nextInt(4))
				{
					case 0:
					{
						platform.playEffect("allofme.ogg",1);
						break;
					}
					
					case 1:
					{
						platform.playEffect("hello_song.ogg",1);
						break;
					}
					case 2:
					{
						platform.playEffect("loveyourself.ogg",1);
						break;
					}
					case 3:
					{
						platform.playEffect("shape_of_you.ogg",1);
						break;
					}
				}
				
				// busy is cleared so playAnimation is not blocked, and singing is set after
				// resetState so that call does not clear it.
				busy = false;
				playAnimation("sing");
				inputLocked = true;
				resetState();
				singing = true;
				platform.setListening(false);
				}
			else if (HitTest.contains(flipLeftBounds, touchPoint.x, touchPoint.y))
				{ 
				// flipping is set before playAnimation so the flip runs three loops and its end
				// listener sets farting.
				inputLocked = true;
				busy = false;
				resetState();
				flipping = true;
				flipLeft = true;
				playAnimation("flip");
				platform.setListening(false);
				platform.stopMusic();
				}
			else if (HitTest.contains(flipRightBounds, touchPoint.x, touchPoint.y))
			{
				inputLocked = true;
				busy = false;
				resetState();
				flipping = true;
				flipLeft = false;
				playAnimation("flip");
				platform.setListening(false);
				platform.stopMusic();
			}
			else if (HitTest.contains(snoreBounds, touchPoint.x, touchPoint.y))
			{
				// Because the touch repeats each frame, snoring flips on every frame the touch
				// stays inside this area.
				clearState();
				snoring = !snoring;
				if (snoring)
				{
					inputLocked = true;
					platform.playSound("snooring.ogg", 1);
				}
				else
				{
					inputLocked = false;
					platform.stopMusic();
				}
			}
			else if (HitTest.contains(costumeBounds, touchPoint.x, touchPoint.y))
			{
				// Advances the costume one step ("" to ash, blue, tiger, white, grey and back to
				// ""), saves it and puts it on the model now shown.
				showWindow = false;
				if (costume.equals(""))
				{
					costume = "ash";
				}
				else if (costume.equals("ash"))
				{
					costume = "blue";
				}
				else if (costume.equals("blue"))
				{
					costume = "tiger";
				}
				else if (costume.equals("tiger"))
				{
					costume = "white";
				}
				else if (costume.equals("white"))
				{
					costume = "grey";
				}
				else if (costume.equals("grey"))
				{
					costume = "";
				}
				prefs.putString("costume", costume).flush();					
				applyCostume();
			} 		
			else if (HitTest.contains(kneeBounds, touchPoint.x, touchPoint.y))
			{   
				// kneeling is set before playAnimation so the knee animation runs one loop and the
				// end listener chains the next.
				resetState();
				kneeling = true;
				inputLocked = true;
				platform.setListening(false);
				platform.stopMusic();
				busy = false;
				playAnimation("knee");
			}	
			else if (HitTest.contains(bodyBounds, touchPoint.x, touchPoint.y))
			{   
				// Ten outcomes with equal chance: values 0 to 3 make the cat talk (40 percent), 4
				// to 6 start a dance with music, 7 only plays a sound, 8 sings with laughter and 9
				// starts guitar mode. dancing is not set, so these dances keep looping until
				// another animation replaces them.
				resetState();
				chatting = true;
				inputLocked = true;
				platform.setListening(false);
				platform.stopMusic();
				busy = false;
				
				switch(new Random().nextInt(10))		
				{	
					case 0 : 	
					case 1 : 	
					case 2 : 	
					case 3 : 	
					{	
						playAnimation("talk");
						playRandomVoice();
						break;
					}	
					case 4 : 	
					{	
						platform.playEffect("rock.ogg",1);
						playAnimation("hipHop");
						break;
					}	
					case 5 : 	
					{	
						platform.playEffect("rock.ogg",1);
						playAnimation("twerk");
						break;
					}	
					case 6 : 	
					{	
						platform.playEffect("salsa.ogg",1);
						playAnimation("salsa");						
						break;
					}	
					case 7 : 	
					{	
						platform.playEffect("fart.ogg",1);
						break;
					}	
					case 8 : 	
					{	
						playAnimation("sing");	
						platform.playEffect("haha.ogg",1);
						break;
					}	
					case 9 : 	
					{
						guitarMode = true;
						playAnimation("guitar");	
						platform.playEffect("rock.ogg",1);
						break;
					}	
				}	
			}	
		} 
		else
			touching = false;

        // Leaving goes through exitToMenu, which disposes this screen, so no field should be used
        // after that call.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.BACK)) { //back button
        	exitToMenu();
        } 

		// The idle cycle: the first idle frame stamps the start time and starts listening. After
		// listenSeconds the cat talks and the platform echo plays; at twice that minus 3 s it goes
		// back to idle; at twice that the cycle restarts. With the default 11 s that is listening
		// 0 to 11 s, talking 11 to 19 s, idle 19 to 22 s, restart at 22 s.
		if (inputLocked == false && isBusy() == false)
		{
			if (idleStarted == false)
			{
				idleStarted = true;
				idleTalking = false;
				busy = false;

				if (idleStartTime == 0)
					idleStartTime = TimeUtils.millis();
				try
				{
					platform.startListening();
				}
				catch (Exception ex)
				{
				}
			}
			
				//Check for idle status
			if (idleTalking == false)
			{
				// Called every frame, but busy makes every call after the first return at once.
				playAnimation("idle");
			}
					
				idleSeconds = (TimeUtils.millis() - idleStartTime) / 1000f;
				if (idleSeconds >= listenSeconds  && idleTalking == false)
				{
					idleTalking = true;
					busy = false;
					playAnimation("talk");
					platform.setListening(false);
					try
					{
						platform.playEcho();
					}
					catch (Exception ex)
					{
					}
				}
				if (idleTalking && idleSeconds >= listenSeconds * 2 - 3f)
				{
					busy = false;
					playAnimation("idle");
				}
				if (idleTalking && idleSeconds >= listenSeconds * 2)
				{
					idleStarted = false;
					idleStartTime = 0l;
					try
					{
						platform.releaseEcho();
					}
					catch (Exception ex)
					{
					}
				}
				
		}
		
		// The flipped hand slides toward x 195 at 350 px/s while bouncing between y 250 and 500 at
		// 300 px/s. At 60 fps a y step is exactly 5 px, so from 549 it lands after 60 frames. A
		// landing while farting is set plays the bite and eating sounds, sets sparkles and sings,
		// ending the flip.
		if (flipping)
		{
			if (flipLeft)
			{
				if (leftHandX > 195)
				{
					leftHandX -= delta * 350;
				}
				else
					leftHandX = 195;
				 
				if (bouncing == false)
				{
					if (leftHandY > 250)
					{
						leftHandY -= delta * 300;
					}
					else
					{
						if (farting )
						{
							playSound(biteSound);
							// resetState clears farting and sparkling, so both are set again after
							// it.
							resetState();
							farting = true;
							sparkling = true;
							busy = false;
							playAnimation("sing");
							playSound(eatingSound);
							return;
						}
						else
						{
							leftHandY = 250;
							bouncing = true;
							playSound(bounceSound);
						}
					}					
				}
				else
				{
					if (wobble < 150)
						wobble += 2f;
					else
						wobble = 0;

					if (leftHandY < 500)
					{
						leftHandY += delta * 300;
					}
					else
					{
						leftHandY = 500;
						bouncing = false;
					}
				}
			}
			else //right hand
			{
				if (rightHandX > 195)
				{
					rightHandX -= delta * 350;
				}
				else
					rightHandX = 195;
				
				if (bouncing == false)
				{					
					if (rightHandY > 250)
					{
						rightHandY -= delta * 300;
					}
					else
					{
						if (farting )
						{
							playSound(biteSound);
							resetState();
							farting = true;
							sparkling = true;
							busy = false;
							playAnimation("sing");
							playSound(eatingSound);
							return;
						}
						else
						{
							rightHandY = 250;
							bouncing = true;
							playSound(bounceSound);
						}
					}					
				}
				else
				{
					if (wobble < 150)
						wobble += 2f;
					else
						wobble = 0;

					if (rightHandY < 500)
					{
						rightHandY += delta * 300;
					}
					else
					{
						rightHandY = 500;
						bouncing = false;
					}
				}
					
			}
		}
		
		// Spreads the two sparkle rows outward and down until they reach y 30. The int fields
		// truncate each step: at 60 fps the left x drops 2 px per frame, the right x rises 1 px
		// and y drops 2 px, so the sparkles last 110 frames.
		if (sparkling)
		{
			if (sparkleLeftX > 10)
			{
				sparkleLeftX -= 70f * delta;
			}
			else
			{
				sparkleLeftX = 10;
			}	
			
			if (sparkleRightX < 470)
			{
				sparkleRightX += 70f * delta;
			}
			else
			{
				sparkleRightX = 470;				
			}
			
			if (sparkleY > 30)
			{
				sparkleY -= 100f * delta;
			}
			else
			{				
				sparkleY = 30;
				sparkling = false;
			}
		}
		
		// The paw drops from y 500 to 150 at 300 px/s and rises at 500 px/s, choosing a new drift
		// direction at each bottom bounce.
		if (kneeling)
		{
			if (kneeLeft)
			{
				if (pawX > 95)
				{
					pawX -= delta * 150;
				}
				else
					pawX = 95;
			}
			else
			{
				if (pawX < 195)
				{
					pawX += delta * 350;
				}
				else
					pawX = 195;
			}
			
			if (bouncing == false)
			{
				if (pawY > 150)
				{
					pawY -= delta * 300;
				}
				else
				{
					if (random.nextInt(2) == 0)
						kneeLeft = true;
					else
						kneeLeft = false;
						
					pawY = 150;
					bouncing = true;
					playSound(bounceSound);
				}					
			}
			else
			{
				if (wobble < 150)
					wobble += 2f;
				else
					wobble = 0;

				if (pawY < 500)
				{
					pawY += delta * 500;
				}
				else
				{
					pawY = 500;
					bouncing = false;
				}
			}
		}

		// Truncation makes each step a whole pixel: at 60 fps 114 minus 0.083 stores 113, so the
		// guitar slides from 114 to 105 in nine frames and then jumps back to 114.
		if (guitarMode)
		{
			if (guitarY > 105)
			{
				guitarY -= delta * 5;
			}
			else
			{
				guitarY = 114;
			}
		}
	}
	
	/**
	 * Releases the platform echo, every texture, batch and sound this screen made, and the knee,
	 * twerk, hip-hop, salsa and flip models; those static fields are set to null so a later screen
	 * loads the models again.
	 */
	public void dispose()
    {
		if (platform != null)
			platform.releaseEcho();
       
        if (itemsTexture1 != null)
        	itemsTexture1.dispose();
        if (itemsTexture3 != null)
        	itemsTexture3.dispose();
        if (itemsTexture2 != null)
        	itemsTexture2.dispose();
        if (waterTexture != null)
        	waterTexture.dispose();
        if (itemsTexture4 != null)
        	itemsTexture4.dispose();
        if (customTexture != null)
        	customTexture.dispose();
        if (catTexture != null)
        	catTexture.dispose();
        lightTexture.dispose();
        spriteBatch.dispose();
        modelBatch.dispose();
        
        bounceSound.dispose();
        fartSound.dispose();
        eatingSound.dispose();
        biteSound.dispose();
		
        if (kneeCat != null)
        {
        	kneeCat.model.dispose();
        	kneeCat = null;
        }
        if (twerkCat != null)
        {
        	twerkCat.model.dispose();
        	twerkCat = null;
        }
        if (hipHopCat != null)
        {
        	hipHopCat.model.dispose();
        	hipHopCat = null;
        }
        if (salsaCat != null)
        {
        	salsaCat.model.dispose();
        	salsaCat = null;
        }
        if (flipCat != null)
        {
        	flipCat.model.dispose();
        	flipCat = null;
        }
        currentCat = null;
	}
	
	/**
	 * Plays a sound at full volume only when sound was turned on in the preferences read by the
	 * constructor.
	 */
	public void playSound(Sound sound) {
		if (soundOn)
			sound.play(1);
	}
	
}
