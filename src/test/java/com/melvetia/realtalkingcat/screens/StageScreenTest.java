/*
 * Robolectric tests that drive the stage screen through GameDriver with real touch events on a 480
 * by 800 mdpi screen and check the screen's public fields, saved settings, started activities and
 * media state. setUp hooks media-player creation so every ShadowMediaPlayer lands in players in
 * creation order, and track() reads the newest one to name the music playing. AssetSoundPool is
 * shadowed, so its played list records each sound effect. Static flags and that list outlive a
 * single test, so setUp clears them before each one. Most tests first reach the stage through
 * openStage(), then tap panel buttons and their cells.
 */
package com.melvetia.realtalkingcat.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.melvetia.realtalkingcat.AssetSoundPool.asset;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.melvetia.realtalkingcat.AndroidLauncher;
import com.melvetia.realtalkingcat.AssetSoundPool;
import com.melvetia.realtalkingcat.GameDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * At mdpi one dp is one pixel, so the tap coordinates below are screen pixels on the 480 by 800
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = AssetSoundPool.class)
public class StageScreenTest
{
	/**
	 * The order matters: subList(2, 6) in the modes test is the four tracks after rock and salsa.
	 */
	static final List<String> TRACKS = Arrays.asList("rock.ogg", "salsa.ogg", "allofme.ogg", "hello_song.ogg", "loveyourself.ogg", "shape_of_you.ogg");
	/**
	 * Filled by the create listener in setUp, oldest first, so the last entry is the newest
	 * player.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<>();
	GameDriver driver;
	StageScreen stage;

	@Before
	public void setUp()
	{
		// These are static and would keep one test's sounds, bonus state and banner state in the
		// next test.
		AssetSoundPool.played.clear();
		MenuScreen.bonusActive = false;
		MenuScene.bannerShown = false;
		// Every source reports a 200 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// A source opened from a file descriptor is keyed by its offset alone, so track() can
		// match it against the key built the same way from asset(name).
		DataSource.setFileDescriptorTransform((fd, offset) -> "@" + offset);
		driver = new GameDriver().frames(5);
	}

	/** Menu play button, then the home hub's stage tile. */
	StageScreen openStage()
	{
		driver.tap(200, 450).frames(2).tap(350, 540).frames(2);
		// Also stored in the stage field, which the tests read after later taps.
		return stage = (StageScreen) driver.screen();
	}

	/** The looping track the player hears, null in silence. */
	String track()
	{
		// Only the newest player counts; an older one still playing is ignored.
		ShadowMediaPlayer last = players.isEmpty() ? null : players.get(players.size() - 1);
		if (last == null || last.getState() != ShadowMediaPlayer.State.STARTED)
			return null;
		for (String name : TRACKS)
			if (last.getDataSource().equals(DataSource.toDataSource(asset(name))))
				return name;
		// Distinct from null: something is playing, but it is none of TRACKS.
		return "unknown";
	}

	/** The texture that the model's material wears last. */
	static Texture costume(com.melvetia.realtalkingcat.PositionedSprite model)
	{
		// Assumes the texture is the last attribute of the first material; any other attribute
		// type there throws ClassCastException.
		List<Object> attributes = model.materials.get(0).attributes;
		return ((TextureAttribute) attributes.get(attributes.size() - 1)).texture;
	}

	boolean played(String path)
	{
		// True if the sound was played at any point since setUp, whatever the count or order.
		return AssetSoundPool.played.contains(asset(path));
	}

	SharedPreferences settings()
	{
		// The same preferences file the launcher saves costume and bgCounter to.
		return driver.launcher.getSharedPreferences(AndroidLauncher.SETTINGS_PREFS, Context.MODE_PRIVATE);
	}

	/** One finger down at the first point, moved through the others, lifted; no frame between. */
	void drag(float... xy)
	{
		// xy holds x, y pairs; a single pair gives a down and an up at one point, with no moves
		// between them.
		driver.touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		// Starts at 2 because the first pair was used for ACTION_DOWN.
		for (int i = 2; i < xy.length; i += 2)
			driver.touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		driver.touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		driver.frames(1);
	}

	/** First finger down at (x, y), a second one from apart to its right, both spread to span. */
	void pinch(float x, float y, float apart, float span)
	{
		// The two fingers spread evenly about this midpoint; for pinch(100, 450, 200, 320), focus
		// is 200, the second finger lands at 300, the moves put the fingers at 85 and 315, 70 and
		// 330, and 55 and 345, and both lift at 40 and 360.
		float focus = x + apart / 2;
		// Every event of the gesture shares this down time, so they read as one gesture.
		long now = SystemClock.uptimeMillis();
		fingers(now, MotionEvent.ACTION_DOWN, y, x);
		// The pointer index 1 shifted into the action marks the second finger as the one going
		// down.
		fingers(now, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, y, x, x + apart);
		// Steps of 30; when span is under apart + 30 there are no moves, and the fingers still
		// lift at span.
		for (float s = apart + 30; s <= span; s += 30)
			fingers(now, MotionEvent.ACTION_MOVE, y, focus - s / 2, focus + s / 2);
		fingers(now, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, y, focus - span / 2, focus + span / 2);
		fingers(now, MotionEvent.ACTION_UP, y, focus - span / 2);
		driver.frames(1);
	}

	void fingers(long downTime, int action, float y, float... xs)
	{
		// Pointer ids equal array indices, so finger 0 keeps id 0 in every event of the gesture.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			// y counts up from the bottom of the 800-pixel screen and is turned into Android's
			// top-down rows; y 450 becomes 350.
			coords[i].y = 800 - y;
			coords[i].pressure = coords[i].size = 1;
		}
		// One pointer per entry of xs, with zero meta state, buttons, device and flags, and unit
		// precision.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		driver.launcher.dispatchTouchEvent(event);
		// The event is handed back to the pool once it has been dispatched.
		event.recycle();
	}

	@Test
	public void modesPanelSwitchesTheCatAndItsTrack()
	{
		openStage();
		// Cells of the modes panel, in the order of the expected lists below.
		int[][] cells = {{79, 648}, {159, 648}, {239, 648}, {319, 648}, {79, 541}, {159, 541}, {239, 541}, {239, 434}, {319, 434}};
		List<Object> shown = new ArrayList<>(), heard = new ArrayList<>();
		for (int[] cell : cells)
		{
			// The panel is opened again before every pick, because a pick closes it, as menuOpen
			// shows below.
			driver.tap(194, 40).tap(cell[0], cell[1]);
			// Pop and dance are checked first; while either is on, currentModel is not what the
			// screen shows.
			shown.add(stage.popModeActive ? "pop" : stage.danceModeActive ? "dance" : stage.currentModel);
			heard.add(track());
		}
		assertEquals(Arrays.asList(stage.catModel, stage.kneeModel, stage.rumbaModel, stage.santaGuitarModel,
				stage.santaRumbaModel, stage.monkeyGuitarModel, stage.monkeyRumbaModel, "pop", "dance"), shown);
		assertEquals(Arrays.asList("rock.ogg", null, "salsa.ogg", "rock.ogg", "salsa.ogg", "rock.ogg", "salsa.ogg", null, null), heard);
		assertTrue(played("data/ball.ogg"));
		assertFalse(stage.menuOpen);

		// This cell starts a song drawn from the last four tracks rather than a fixed one.
		driver.tap(194, 40).tap(319, 541);
		assertTrue(stage.songPlaying);
		assertTrue(TRACKS.subList(2, 6).contains(track()));
	}

	@Test
	public void propsPanelShowsPropsToDragPinchAndTrash()
	{
		openStage();
		// Opens the props panel and picks the guitar.
		driver.tap(358, 33).tap(79, 648);
		assertTrue(stage.guitarVisible);
		assertEquals(71, stage.guitarX, 0.01);
		driver.seconds(1);
		// Ends at (250, 420), which moves the guitar to (180, 350).
		drag(150, 400, 200, 400, 250, 420);
		assertEquals(180, stage.guitarX, 0.01);
		assertEquals(350, stage.guitarY, 0.01);

		// A drag that ends at (130, 220) hides the guitar and plays the trash sound.
		drag(250, 420, 200, 350, 150, 280, 130, 220);
		assertFalse(stage.guitarVisible);
		assertTrue(played("data/trash.ogg"));

		driver.tap(358, 33).tap(79, 648).seconds(1);
		pinch(100, 450, 200, 320);
		// 320 is the final span of the pinch, giving a width of about 29.09.
		assertEquals(320 / 11f, stage.guitarWidth, 0.01);

		// the other props of the panel
		driver.tap(358, 33).tap(159, 648).tap(358, 33).tap(79, 541).tap(358, 33).tap(319, 648)
				.tap(358, 33).tap(159, 541).tap(358, 33).tap(239, 541).tap(358, 33).tap(319, 541);
		assertTrue(stage.windowFlag && stage.pianoVisible && stage.drumVisible);
		assertTrue(stage.bongoVisible && stage.drumKitVisible && stage.bellVisible);
		driver.tap(358, 33).tap(79, 541);
		// Picking the piano a second time hides it again.
		assertFalse(stage.pianoVisible);
		// the table stands only beside the Santa cats
		driver.tap(358, 33).tap(239, 648);
		assertFalse(stage.tableFlag);
		// Cell (319, 648) is the Santa guitar cat in the modes list above, after which the table
		// shows.
		driver.tap(194, 40).tap(319, 648).tap(358, 33).tap(239, 648);
		assertTrue(stage.tableFlag);
	}

	@Test
	public void stickerPanelShowsADraggableSticker()
	{
		openStage();
		// Opens the sticker panel; the pick begins dragging one sticker right away.
		driver.tap(440, 118).tap(159, 434);
		assertTrue(stage.itemDragging);
		assertSame(stage.itemRegion10, stage.selectedItem);
		driver.seconds(1);
		drag(300, 400, 330, 430);
		assertEquals(260, stage.selectedItemX, 0.01);
		assertEquals(360, stage.selectedItemY, 0.01);
		pinch(280, 450, 200, 290);
		// 290 is the final span of the pinch, giving a scale of about 0.483.
		assertEquals(290 / 600f, stage.effectScale, 0.01);
	}

	@Test
	public void photoButtonPicksAnImageTheCatWears()
	{
		openStage();
		// past the microphone request at start
		shadowOf(driver.launcher).getNextStartedActivityForResult();
		// a tap held for several frames starts one picker
		driver.touch(MotionEvent.ACTION_DOWN, 170, 480);
		driver.frames(6).touch(MotionEvent.ACTION_UP, 170, 480);
		Intent pick = shadowOf(driver.launcher).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// The held press started one picker, not one per frame.
		assertNull(shadowOf(driver.launcher).getNextStartedActivityForResult());

		shadowOf(driver.launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
		driver.frames(2);
		// A cancelled pick leaves the cat without an overlay.
		assertNull(stage.frontOverlay);
		driver.tap(170, 480);
		pick = shadowOf(driver.launcher).getNextStartedActivityForResult().intent;

		// A 40 by 30 PNG served at the content URI; the overlay region must keep that size.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(driver.launcher.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(driver.launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		driver.frames(2);

		assertEquals(40, stage.frontOverlay.getRegionWidth());
		assertEquals(30, stage.frontOverlay.getRegionHeight());
		// The launcher's picked photo is cleared once the stage has taken it.
		assertNull(driver.launcher.getPickedPhoto());
	}

	@Test
	public void costumeButtonCyclesAndSavesTheCostume()
	{
		settings().edit().putString("costume", "grey").commit();
		openStage();
		driver.tap(440, 218);
		// Saved "grey" is followed by "", and then by "ash".
		assertEquals("", settings().getString("costume", null));
		driver.tap(440, 218);
		assertEquals("ash", settings().getString("costume", null));
		// the Santa cats have no costumes
		driver.tap(194, 40).tap(319, 648).tap(440, 218);
		// The costume button does nothing for a Santa cat, so the saved value stays the same.
		assertEquals("ash", settings().getString("costume", null));

		// a costume chosen on the kneeling cat is worn by the first cat too
		driver.tap(194, 40).tap(159, 648).tap(440, 218).tap(194, 40).tap(79, 648);
		assertSame(stage.catModel, stage.currentModel);
		// costumeTexture is private and is read by reflection; it must be the same object on the
		// first cat and still not disposed after the switch.
		assertSame(ReflectionHelpers.getField(stage, "costumeTexture"), costume(stage.catModel));
		assertFalse(costume(stage.catModel).disposed);
	}

	@Test
	public void backgroundButtonCyclesAndSavesBgCounter()
	{
		settings().edit().putInt("bgCounter", 14).commit();
		openStage();
		// The saved counter is read back as the starting background.
		assertEquals(14, stage.backgroundIndex);
		driver.tap(440, 30);
		// One tap from 14 wraps to 0, and the next gives 1.
		assertEquals(0, settings().getInt("bgCounter", -1));
		driver.tap(440, 30);
		assertEquals(1, settings().getInt("bgCounter", -1));
	}

	@Test
	public void musicPausesWithTheAppAndPlaysAgainOnItsReturn()
	{
		openStage();
		driver.tap(194, 40).tap(239, 648);
		// The newest player is kept so its state can be checked after the pause.
		ShadowMediaPlayer music = players.get(players.size() - 1);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(driver.launcher);
		assertEquals(ShadowMediaPlayer.State.PAUSED, music.getState());

		ShadowInstrumentation.getInstrumentation().callActivityOnResume(driver.launcher);
		assertEquals("salsa.ogg", track());
	}

	@Test
	public void muteButtonStopsAndRestartsTheMusic()
	{
		openStage();
		driver.tap(194, 40).tap(239, 648);
		assertEquals("salsa.ogg", track());
		driver.tap(275, 30);
		assertNull(track());
		driver.tap(275, 30);
		// Unmuting starts rock again rather than the salsa track that was playing before.
		assertEquals("rock.ogg", track());
	}

	@Test
	public void cameraButtonSavesAScreenshotOnceStorageIsGranted()
	{
		openStage();
		driver.tap(178, 634).seconds(0.5f);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(driver.launcher).getLastRequestedPermission().requestedPermissions[0]);
		File album = new File(driver.launcher.getFilesDir(), "catAlbum");
		// Without the permission, the first tap only asks for it and writes nothing.
		assertFalse(album.exists());

		shadowOf(driver.launcher.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		driver.tap(178, 634).seconds(0.5f);
		File[] shots = album.listFiles((dir, name) -> name.startsWith("screenshot") && name.endsWith(".png"));
		assertTrue(shots.length > 0);
		// The saved picture matches the 480-pixel screen width.
		assertEquals(480, BitmapFactory.decodeFile(shots[0].getPath()).getWidth());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(shots[0].getPath()));
		assertEquals("Screenshot saved", ShadowToast.getTextOfLatestToast());
		// one picture a tap
		assertEquals(Arrays.asList(asset("data/camera.ogg")), AssetSoundPool.played);
	}

	@Test
	public void sessionButtonRecordsUntilTouchTimeOrBack()
	{
		openStage();
		driver.tap(293, 634);
		// The recorder is read by reflection, again for each session below, since every session
		// has its own.
		MediaRecorder recorder = ReflectionHelpers.getField(driver.launcher, "sessionRecorder");
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		assertTrue(shadowOf(recorder).getOutputPath().contains("/catAlbum/recording"));
		// exitRequested stays true while recording and is false once the recording stops.
		assertTrue(stage.exitRequested);
		// Any tap on the stage ends the recording.
		driver.tap(240, 300);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		assertFalse(stage.exitRequested);

		driver.tap(293, 634).seconds(290);
		recorder = ReflectionHelpers.getField(driver.launcher, "sessionRecorder");
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		driver.seconds(11);
		// Still recording at 290 seconds and released by 301, so the time limit falls between
		// them.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

		driver.tap(293, 634);
		recorder = ReflectionHelpers.getField(driver.launcher, "sessionRecorder");
		// Back releases the recorder of the third session.
		driver.back();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
	}

	@Test
	public void cleanViewButtonHidesTheControls()
	{
		openStage();
		driver.tap(135, 30);
		// While the shop is open, the modes button does not open the menu.
		assertTrue(stage.shopOpen);
		driver.tap(194, 40);
		assertFalse(stage.menuOpen);
		driver.tap(440, 30);
		assertFalse(stage.shopOpen);
		driver.tap(194, 40);
		assertTrue(stage.menuOpen);
	}

	@Test
	public void storeLinksOpenOnlyWhenOnline()
	{
		ConnectivityManager connectivity = (ConnectivityManager) driver.launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		openStage();
		// Drops the activities started while opening, so only the link tap is checked.
		shadowOf(driver.launcher).clearNextStartedActivities();
		driver.tap(358, 33).tap(230, 100);
		assertNull(shadowOf(driver.launcher).getNextStartedActivity());

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Back twice, then the stage tile again, brings a new stage screen that finds the network
		// this time.
		driver.back().back().seconds(2.5f).tap(350, 540).frames(2);
		stage = (StageScreen) driver.screen();
		driver.tap(358, 33).tap(230, 100);
		Intent link = shadowOf(driver.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString().startsWith("http://play.google.com/store/apps/details?id="));
	}

	@Test
	public void backClosesAPanelThenGoesHomeAndOpeningCancelsTheReminder()
	{
		NotificationManager notifications = (NotificationManager) driver.launcher.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications.notify(1200, new Notification.Builder(driver.launcher, "225").setSmallIcon(android.R.drawable.ic_dialog_info).build());
		openStage();
		// Opening the stage cancels the reminder with id 1200 that was posted before it.
		assertNull(shadowOf(notifications).getNotification(1200));

		driver.tap(194, 40).tap(79, 648).tap(194, 40);
		// The cat is picked, and the modes panel is opened again so back has a panel to close.
		assertTrue(stage.menuOpen);
		driver.back();
		assertFalse(stage.menuOpen);
		assertSame(stage, driver.screen());
		assertEquals("rock.ogg", track());
		driver.back();
		assertTrue(driver.screen() instanceof HomeScreen);
		assertNull(track());

		// leaving after several cat modes and a costume change frees every texture and model
		int textures = Texture.live;
		driver.seconds(2.5f).tap(350, 540).frames(2);
		stage = (StageScreen) driver.screen();
		for (int cell : new int[] {159, 239, 319})
			driver.tap(194, 40).tap(cell, 648).tap(440, 218);
		driver.tap(194, 40).tap(159, 541).back();
		assertTrue(driver.screen() instanceof HomeScreen);
		assertEquals(textures, Texture.live);
		assertTrue(stage.catModel.model.disposed && stage.kneeModel.model.disposed && stage.santaGuitarModel.model.disposed);
	}
}
