/*
 * Runs one drop cycle and the game-over sequence. startDrop arms a rise and fall of dropY, and
 * update moves dropY by fallSpeed * delta each frame. On landing, update scores currentBlock,
 * judges it perfect or almost, and updates combo. After game over it plays a swing, scroll and
 * lowering sequence, then sets PianoGameScreen.restartPending. State is shared through static
 * fields on PianoWorld and PianoGameScreen, and worldDirty drives a zoom pulse on the mascot
 * between 1.1 and 1.7.
 */
package com.melvetia.realtalkingcat;

import com.melvetia.realtalkingcat.screens.PianoWorld;
import com.melvetia.realtalkingcat.screens.PianoGameScreen;

public class GameLogic 
{
	/**
	 * These are static, so every instance shares them; reset sets both to 399.1228, and fallSpeed
	 * is the units per second that dropY moves in update.
	 */
	public static float stackTop = 0;
	public static float fallSpeed = 0;
	
	public float baseY;
	public float anchorHeight;
	public float swingPosition;
	
	public float dropY;
	public float restY;
	public float targetY;
	
	/**
	 * Counts consecutive perfect landings; any other landing sets it to 0, and each landing adds
	 * it to score after the base point.
	 */
	public int combo = 0;
	
    public float recoverY;
    public float swingSpeed = 3f;
    public NoteLane currentBlock;
	public int score;
	public float labelX;
	public float labelY;
	public boolean started;
		
	public boolean dropping = false;
	public boolean bottomReached;
	public boolean swingRight = false;
	public boolean landing;
	
	public boolean gameOver = false;
	public boolean rising;
	public boolean swingStopped;
	
	public boolean flashing;
	public boolean perfect;
	public boolean almost;
	public boolean comboBonus;
	
	public boolean paused = false;
	
	public GameLogic()
	{
		reset();
	}
	
	/**
	 * Turns off enabled on every lane; called on a non-perfect landing, undoing the enabled flag
	 * that a perfect landing sets on its block.
	 */
	private void clearHitFlags(PianoWorld world)
	{
		for(int i=0;i<world.lanes.size();i++)
		{
			NoteLane lane = world.lanes.get(i);
			lane.enabled = false;
		}
	}
	
	public void startDrop()
	{
		// Ignored while a drop is running, after game over or while paused, so repeated taps
		// cannot restart the rise.
		if(dropping == true || gameOver || paused) 
			return;	
		
		landing = false;
		dropping = true;		
		rising = true;
		
		// targetY and restY both take the current dropY, so update lifts dropY 110 above this
		// height and brings it back; from the reset value 100 it goes to 210 and back to 100.
		targetY = dropY;
		restY = dropY;
				
		started = true;
	}
	
	public void update(float delta, PianoWorld world)
	{
		if(dropping && !gameOver)
		{			
			// tower rising
			if(rising){		
				// At 399.1228 per second a rise of 110 takes about 0.28 s; the last frame's
				// overshoot is clamped so the fall starts from exactly restY + 110.
				if(dropY <=  restY + 110)
				{
					dropY += fallSpeed * delta;
					
					if(dropY >= restY + 110){
						dropY = restY + 110;
						rising = false;			
					}
				} 
				else 
				{				
					dropY = restY  + 110;
					rising = false;			
				}
			} 
			else // tower falling 
			{				
				if(dropY >= targetY){
					dropY -= fallSpeed * delta;
	
					if(dropY <= targetY) 
					{
						dropY = targetY;
						dropping = false;
	
						if(currentBlock != null)
						{
							score++;
							this.currentBlock.active = false;
							perfect = comboBonus = false;
							
							almost = false;
							
							// labelY is laneX plus 40 (200 * 0.2).
							labelX = currentBlock.position + 200;
							labelY = currentBlock.laneX + 200 * 0.2f;
							
							// Only position exactly 166 is perfect; a third perfect in a row sets
							// comboBonus, and with combo 3 that landing adds 1 + 3 = 4 to score.
							if(currentBlock.position == 166)
							{
								perfect = true;
								combo++;
								
								if(combo >= 3)
								{
									comboBonus = true;
								}
								
								PianoGameScreen.worldDirty = true;
								
								currentBlock.enabled = true;
								flashing = false;
								
								PianoWorld.zoomScale = 1.1f;
								PianoWorld.mascot
											.setPosition(240f, currentBlock.laneX + 40f, 0);
									
								if(combo >= 10 && PianoGameScreen.prefs.getBoolean("IsTenCombo", false) == false){
									PianoGameScreen.prefs.putBoolean("IsTenCombo", true).flush();
								}
							}
							else
							{
								// A non-perfect landing still counts as almost for a pressed block
								// at 151 or more, or an unpressed block at 181 or less.
								if(currentBlock.pressed == true && currentBlock.position >= 166 - 15)
								{								
									almost = true;
								}
								else if(currentBlock.pressed == false && currentBlock.position <= 166 + 15)
								{
									almost = true;
								}
								
								combo = 0;
								
								clearHitFlags(world);
							}
							
							score += combo;
						}
					}
				} 
				else 
				{	
					// quick fall of block
					dropY = targetY;
					// Reached when dropY is already below targetY as the fall begins; this path
					// snaps to targetY and adds a point even with no current block.
					dropping = false;
														
					score++;
										
					if(currentBlock != null)
					{
						currentBlock.active = false;
						
						labelX = currentBlock.position + 200;
						labelY = currentBlock.laneX + 200 * 0.2f;
				
						if(currentBlock.position == 166)
						{
							perfect = true;
							combo++;
							
							if(combo >= 3){
								comboBonus = true;								
							}
							
							PianoGameScreen.worldDirty = true;
														
							currentBlock.enabled = true;
							
							flashing = false;
										
							PianoWorld.zoomScale = 1.1f;
							PianoWorld.mascot
										.setPosition(240f, currentBlock.laneX + 40f, 0);
							
							if(combo >= 10){								
								if(PianoGameScreen.prefs.getBoolean("IsTenCombo", false) == false){
									PianoGameScreen.prefs.putBoolean("IsTenCombo", true).flush();
								}
							}							
						}
						else
						{
							if(currentBlock.pressed == true && currentBlock.position >= 166 - 15){								
								almost = true;								
							}
							else if(currentBlock.pressed == false && currentBlock.position <= 166 + 15)
							{
								almost = true;								
							}
							
							combo = 0;
							
							clearHitFlags(world);
						}
						
						score += combo;						
					}					
				}
			}
		}		
		
		if(gameOver && !PianoGameScreen.restartPending)
		{
			flashing = false;
			PianoGameScreen.worldDirty = false;
			
			PianoWorld.zoomScale = 1.1f;
			
			// swingPosition moves 300 per second; from its reset value 193 with swingRight false,
			// it reaches 80 in about 0.38 s.
			if(swingRight)
			{
				if(swingPosition < 330)
					swingPosition += delta * 300;				
				else
					swingStopped = true;
			}			
			else
			{	
				if(swingPosition > 80)
					swingPosition -= delta * 300;				
				else
					swingStopped = true;
			}
						
			if(swingStopped)
			{
				if(!bottomReached)
				{
					if(PianoWorld.scrollY < dropY)
						PianoWorld.scrollY += delta * 150;
					else{
						dropY = PianoWorld.scrollY;
						bottomReached = true;
						// recoverY sits 150 below the reached height, so lowering at 300 per
						// second takes about 0.5 s before restart is requested.
						recoverY = dropY - 150;
					}
				}
				else
				{
					if(dropY > recoverY )
						dropY -= 300 * delta;			
					else
					{
						PianoGameScreen.restartPending = true;
						PianoGameScreen.songInProgress = false;
											
						PianoWorld.scrolling = true;
					}					
				}
				
			}
		}
		
		// zoomScale steps 0.02 per frame, not per second, so 1.1 to 1.7 takes about 30 frames each
		// way; flashing holds the direction, and worldDirty clears when the pulse ends.
		if(PianoGameScreen.worldDirty)
		{
			if(flashing==false)
			{
				// increase zoom
				if(PianoWorld.zoomScale <  1.7f)
					PianoWorld.zoomScale += 0.02f;
				else
				{
					PianoWorld.zoomScale = 1.7f;
					flashing = true;
				}
			}
			else
			{
				// decrease zoom
				if(PianoWorld.zoomScale > 1.1f)
					PianoWorld.zoomScale -= 0.02f;
				else
				{
					PianoWorld.zoomScale = 1.1f;
					flashing = false;
					PianoGameScreen.worldDirty = false;
				}
			}
			PianoWorld.mascot.setScale(PianoWorld.zoomScale);
		}
	}	
	
	public void reset()
	{	
		score 			=   0;
		combo 			= 	0;
		labelX 			=   0;
		labelY 			=   0;

		gameOver 		= false;
		dropping 		= false;
		swingRight 		= false;

		baseY 			= 106f;
		anchorHeight = 141f;
		swingPosition = baseY / 2 + 140;

		dropY 			= 100f;
		restY 			=   0;
		targetY 		=   0;
		swingSpeed 		= 3f;
		landing 		= false;

		fallSpeed 		= 399.1228f;
		stackTop		= 399.1228f;

		swingStopped 	= false;	
		bottomReached 	= false;
		
		currentBlock 	= null;	
		started 		= false;
		flashing 		= false;

		perfect 		= false;
		almost 			= false;
		comboBonus 		= false;
		paused			= false;
	}
}
