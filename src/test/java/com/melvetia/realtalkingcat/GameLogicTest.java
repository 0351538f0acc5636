/*
 * Exercises GameLogic scoring directly on a PianoWorld inside a launched game. land drives a drop
 * on a chosen lane until it finishes. The tests then read the score, the combo, the perfect and
 * almost flags, whether lanes stay enabled, and the ten-combo preference.
 */
package com.melvetia.realtalkingcat;

import com.badlogic.gdx.Gdx;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvetia.realtalkingcat.screens.PianoWorld;
import com.melvetia.realtalkingcat.screens.PianoGameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameLogicTest
{
	PianoWorld world;
	final GameLogic logic = new GameLogic();

	@Before
	public void start()
	{
		// The driver is built only to start the game, so Gdx is set up before PianoWorld and the
		// preferences are used.
		new GameDriver();
		world = new PianoWorld();
		// Cleared so the first test can see that landings set it again.
		PianoGameScreen.worldDirty = false;
	}

	/** A drop that the lane catches, as NoteLane.update does: it lands 45 above where it rose. */
	void land(NoteLane lane)
	{
		logic.startDrop();
		logic.currentBlock = lane;
		// The target is 45 above the rest height. update then steps 16 ms at a time until dropping
		// clears.
		logic.targetY = logic.restY + 45;
		while (logic.dropping)
			logic.update(0.016f, world);
	}

	@Test
	public void perfectLandingsAddTheComboAndTheThirdEarnsTheBonus()
	{
		NoteLane lane = new NoteLane(166, 100);
		// Increments are 2, 3 and 4, one more than the combo after each landing: 0+2=2, 2+3=5,
		// 5+4=9.
		int[] scores = {2, 5, 9};
		for (int i = 0; i < 3; i++)
		{
			land(lane);
			assertTrue(logic.perfect);
			assertEquals(i + 1, logic.combo);
			assertEquals(scores[i], logic.score);
			assertEquals(i == 2, logic.comboBonus);
		}
		assertTrue(lane.enabled);
		assertTrue(PianoGameScreen.worldDirty);

		// the tenth perfect landing in a row earns the ten-combo achievement
		PianoGameScreen.prefs = Gdx.app.getPreferences("com.melvetia.realtalkingcat.settings.prefs");
		for (int i = 3; i < 10; i++)
		{
			assertFalse(PianoGameScreen.prefs.getBoolean("IsTenCombo", false));
			land(lane);
		}
		assertTrue(PianoGameScreen.prefs.getBoolean("IsTenCombo", false));
	}

	@Test
	public void offCentreLandingsScoreOneAndEndTheCombo()
	{
		// pressed lanes come from the left, so 15 short of the centre is almost; released ones
		// come from the right, so 15 past it is almost
		Object[][] cases = {{true, 151f, true}, {true, 150f, false}, {false, 181f, true}, {false, 182f, false}};
		NoteLane centred = new NoteLane(166, 100);
		world.lanes.add(centred);
		for (Object[] c : cases)
		{
			// A centred landing first builds a combo. The off-centre landing is then seen to reset
			// it to 0 and to disable the centred lane kept in the world.
			land(centred);
			NoteLane lane = new NoteLane((float) c[1], 100);
			lane.pressed = (boolean) c[0];
			// Score taken before the off-centre landing, so exactly one added point is checked.
			int score = logic.score;
			land(lane);

			assertFalse(logic.perfect);
			assertEquals(c[0] + " " + c[1], c[2], logic.almost);
			assertEquals(0, logic.combo);
			assertEquals(score + 1, logic.score);
			assertFalse(centred.enabled);
		}
	}
}
