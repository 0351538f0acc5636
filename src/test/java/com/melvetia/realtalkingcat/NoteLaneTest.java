/*
 * Calls NoteLane.update directly with a fresh GameLogic. Each call sets a lane's pressed side and
 * position and the cat's drop and rest heights, then reads back which lane caught the cat, its
 * target height, and whether the game ended. start fills PianoGameScreen's static song state, and
 * its sounds only record their play calls in played, so the tests can tell which sound a lane
 * triggered. NoteLane keeps noteIndex, baseSpeed and speed in statics, so tests set them before
 * updating.
 */
package com.melvetia.realtalkingcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvetia.realtalkingcat.screens.PianoGameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.audio.Sound;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class NoteLaneTest
{
	static final String MEXICAN = "Mexican Hat Dance";
	/**
	 * Every play call on a sound made by sound() is appended here, in order.
	 */
	final List<Sound> played = new ArrayList<>();
	GameDriver driver;
	/**
	 * Replaced for each case inside the loops, so a catch or game over from one case does not
	 * carry into the next.
	 */
	GameLogic logic = new GameLogic();

	Sound sound()
	{
		// Only play(float) is overridden: it records the sound and returns 0.
		return new Sound(null, 0) {
			@Override public long play(float volume) { played.add(this); return 0; }
		};
	}

	@Before
	public void start()
	{
		driver = new GameDriver();
		PianoGameScreen.platform = driver.launcher;
		PianoGameScreen.songInProgress = true;
		PianoGameScreen.songTitle = MEXICAN;
		// 38 notes, all "e", so the song is long enough for the tenth and fourteenth notes used
		// below.
		PianoGameScreen.noteSequence = Collections.nCopies(38, "e");
		// The two fail sounds are one object, so the game-over check below counts both as sndFail.
		PianoGameScreen.sndFail = PianoGameScreen.sndFailOhNo = sound();
		PianoGameScreen.sndYeah = sound();
	}

	/** A lane at that position; the cat at dropY, last dropped from restY. */
	void update(NoteLane lane, boolean pressed, float position, float dropY, float restY, List<NoteLane> lanes)
	{
		lane.pressed = pressed;
		lane.position = position;
		logic.dropY = dropY;
		logic.restY = restY;
		lane.update(0, logic, lanes);
	}

	@Test
	public void aLaneCatchesTheCatWhenItReachesTheCatDroppedFromTheLaneBelow()
	{
		NoteLane first = new NoteLane(0, 100), second = new NoteLane(0, 145);
		List<NoteLane> lanes = Arrays.asList(first, second);
		// it catches the cat 30 past its left reach (80) or 38 past its right one (254)
		Object[][] cases = {{true, 80f, true}, {true, 79f, false}, {false, 254f, true}, {false, 255f, false}};
		// Each case is pressed side, lane position and expected catch. With the cat resting at
		// 100, a catch sets targetY to 159, the rest height plus 59.
		for (Object[] c : cases)
		{
			logic = new GameLogic();
			update(first, (boolean) c[0], (float) c[1], 300, 100, lanes);
			assertEquals(c[0] + " " + c[1], c[2], logic.currentBlock == first && logic.targetY == 159);
		}
		// the second lane catches a cat that rose from the first lane, not from the floor
		update(second, true, 80, 300, 100, lanes);
		assertNotSame(second, logic.currentBlock);
		// While restY is the floor height 100, the upper lane at 145 does not take the cat. Once
		// restY is 159, the first lane's catch height, it does, and targetY becomes 145 + 59 =
		// 204.
		update(second, true, 80, 300, 159, lanes);
		assertSame(second, logic.currentBlock);
		assertEquals(204, logic.targetY, 0);
		assertFalse(logic.gameOver);
	}

	@Test
	public void aLaneReachingTheCatInsideItsSpanEndsTheGame()
	{
		NoteLane lane = new NoteLane(0, 100);
		// 50 from the left, 292 from the right, with the cat within 100 to 158
		Object[][] cases = {{true, 50f, 158f, true}, {true, 49f, 158f, false}, {true, 50f, 159f, false},
				{false, 292f, 100f, true}, {false, 293f, 100f, false}, {false, 292f, 99f, false}};
		int fails = 0;
		// Each case is pressed side, lane position, cat height and whether the game ends; one step
		// past either bound, on position or on height, ends nothing.
		for (Object[] c : cases)
		{
			logic = new GameLogic();
			// A score of 4 lets the submit check tell the lane's submitted score from a zero.
			logic.score = 4;
			update(lane, (boolean) c[0], (float) c[1], (float) c[2], 0, Collections.singletonList(lane));
			assertEquals(Arrays.toString(c), c[3], logic.gameOver);
			if (logic.gameOver)
			{
				// The swing direction matches the pressed side of the lane that hit the cat.
				assertEquals(c[0], logic.swingRight);
				fails++;
			}
		}
		// Each game over plays sndFail once, and the score is submitted under the song title.
		assertEquals(Collections.nCopies(fails, PianoGameScreen.sndFail), played);
		assertEquals(Integer.valueOf(4), driver.launcher.gameServices.submitted.get(MEXICAN));
	}

	@Test
	public void mexicanHatDanceSlowsItsTenthNote()
	{
		NoteLane lane = new NoteLane(0, 100);
		// noteIndex 9 makes this update move on to the tenth note, the slowed one: speed becomes
		// baseSpeed / 2.3 and fallSpeed is set to 0.
		NoteLane.baseSpeed = 394.73682f;
		NoteLane.noteIndex = 9;
		// fallSpeed is static, so it is zeroed first; the next plain note must bring it back to
		// stackTop.
		GameLogic.fallSpeed = 0;
		logic.dropping = logic.started = true;
		// A started, dropping cat at 300 with the lane pressed at position 0 makes this update
		// advance the note.
		update(lane, true, 0, 300, 0, Collections.singletonList(lane));

		assertEquals(10, NoteLane.noteIndex);
		assertEquals(394.73682f / 2.3f, NoteLane.speed, 0.001f);
		assertEquals(0, GameLogic.fallSpeed, 0);
		assertTrue(played.contains(PianoGameScreen.sndYeah));
		// the next note is plain: full speed, and the cat moves at stackTop again
		logic.started = true;
		lane.update(0, logic, Collections.singletonList(lane));
		assertEquals(394.73682f, NoteLane.speed, 0);
		assertEquals(GameLogic.stackTop, GameLogic.fallSpeed, 0);
	}

	@Test
	public void theHallOfTheMountainKingAddsItsBassToTheFourteenthNote()
	{
		PianoGameScreen.songTitle = "In the hall of the Mountain King";
		PianoGameScreen.pianoE4 = sound();
		PianoGameScreen.pianoC2 = sound();
		NoteLane lane = new NoteLane(0, 100);
		NoteLane.noteIndex = 13;
		// At noteIndex 13 this song's note sounds are the melody note followed by the bass note,
		// played in that order.
		lane.queueNoteSounds();

		assertEquals(Arrays.asList(PianoGameScreen.pianoE4, PianoGameScreen.pianoC2), played);
	}
}
