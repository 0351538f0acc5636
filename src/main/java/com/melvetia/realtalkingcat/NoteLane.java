/*
 * Moves one lane toward a resting position of 166 each frame, tests it against GameLogic's
 * swingPosition, dropY and restY for a hit that ends the game or a landing that claims the current
 * block, and plays the song's piano samples while setting the scroll speed note by note. update is
 * the per-frame entry point: it moves the lane, runs the hit and landing tests on the new
 * position, and, when GameLogic raises dropping with started, calls applyNoteTiming and then
 * queueNoteSounds once and clears started; it then checks for completion. The static noteIndex,
 * speed and baseSpeed are shared by every lane, so the song advances one note per drop whichever
 * lane handled it, and constructing any lane resets them. Song-specific behavior comes from
 * substring tests on PianoGameScreen.songTitle, where the first matching branch of each if-else
 * chain wins, and the token at noteSequence[noteIndex] selects the sample.
 */
package com.melvetia.realtalkingcat;

import com.badlogic.gdx.audio.Sound;
import com.melvetia.realtalkingcat.screens.PianoGameScreen;
import java.util.List;
import java.util.Random;

public class NoteLane {
    /**
     * Offset of the lane that update eases toward 166 at speed per unit of deltaTime; a pressed
     * lane is tested as position + 148 against game.swingPosition, a released lane as position
     * itself against swingPosition + baseY.
     */
    public float position;
    /**
     * Left edge of the lane's catch span: dropY counts as a hit inside [laneX, laneX + 58], and a
     * landing sets game.targetY to laneX + 59.
     */
    public float laneX;
    /**
     * Only active lanes are moved or take part in hit and landing checks; an inactive lane keeps
     * its position and is skipped by every branch of update.
     */
    public boolean active;
    /**
     * Chooses the direction of travel and which pair of thresholds update uses: rising toward 166
     * with the + 148 tests, or falling toward 166 with the baseY tests.
     */
    public boolean pressed;
    /**
     * Static, so one value drives every lane; the constructor sets it to baseSpeed / 3 and
     * applyNoteTiming rewrites it for each note. Example: 380.63907 / 3 ≈ 126.88, which at a
     * deltaTime of 1/60 moves a lane about 2.11 per frame.
     */
    public static float speed;
    /**
     * Static reference that every divisor in applyNoteTiming is applied to; only the constructor
     * assigns it, so the per-note rates always derive from 380.63907.
     */
    public static float baseSpeed;
    public boolean enabled;
    /**
     * Per-lane generator for the one-in-five choice of failure sound and for the coin flip between
     * bass voicings on some Careless Whisper notes.
     */
    Random random = new Random();
    /**
     * Static position in PianoGameScreen.noteSequence shared by all lanes; queueNoteSounds plays
     * the token here and then increments it, so it counts notes already sounded, and
     * markSongComplete treats reaching noteSequence.size() as the end of the song.
     */
    public static int noteIndex;

    /**
     * Every new lane resets the shared static state: noteIndex returns to 0 so the song restarts
     * from its first token, and speed drops to baseSpeed / 3 until applyNoteTiming sets it for the
     * first note. Building the lane list therefore also restarts the song for lanes built earlier.
     */
    public NoteLane(float position, float laneX) {
        this.position = position;
        this.laneX = laneX;
        // Because noteIndex is static, this write affects every existing lane, not just the one
        // being built.
        noteIndex = 0;
        active = true;
        // Each lane starts with enabled false, independent of active, which starts true.
        enabled = false;
        speed = 380.63907f;
        baseSpeed = 380.63907f;
        // The division comes after both assignments, so baseSpeed keeps the full 380.63907 while
        // speed starts at about 126.88.
        speed = speed / 3f;
    }

    /**
     * Runs only when every note has been queued, the game is not over, a block is landing and the
     * game is not yet paused. It sets game.paused, so a finished song writes true to one of the
     * three completion keys: the first, in order, for which prefs.c returned false. Once all three
     * checks pass, no key is written.
     */
    private void markSongComplete(GameLogic game) {
        // noteIndex equals size only after queueNoteSounds has sounded the last token, so the
        // block waits for the final note plus a frame on which game.landing is true. Example: with
        // a 50-token sequence it becomes reachable once the 50th call has moved noteIndex from 49
        // to 50.
        if (noteIndex == PianoGameScreen.noteSequence.size() && !game.gameOver && game.landing && !game.paused) {
            // Setting paused first makes later calls fail the !game.paused test, so one finished
            // run writes at most one key however many frames and lanes call this.
            game.paused = true;
            // The three keys count completions, not distinct songs: the first finish of any song
            // sets IsCompleteSong, the next finish sets IsCompleteTwoSongs, the third
            // IsCompleteThreeSongs, even if the same song was played each time.
            if (!PianoGameScreen.prefs.getBoolean("IsCompleteSong", false)) {
                // flush persists the preference immediately rather than leaving the write only in
                // memory; putBoolean returns the Preferences object, which allows the chained
                // call.
                PianoGameScreen.prefs.putBoolean("IsCompleteSong", true).flush();
            } else if (!PianoGameScreen.prefs.getBoolean("IsCompleteTwoSongs", false)) {
                PianoGameScreen.prefs.putBoolean("IsCompleteTwoSongs", true).flush();
            } else if (!PianoGameScreen.prefs.getBoolean("IsCompleteThreeSongs", false)) {
                PianoGameScreen.prefs.putBoolean("IsCompleteThreeSongs", true).flush();
            }
        }
    }

    /**
     * Failure sound for a hit. nextInt(5) returns 0 to 4, so when sndFailOhNo is loaded it plays
     * about one time in five at volume 0.5 and sndFail plays otherwise at 0.4; if sndFailOhNo is
     * null sndFail always plays, and if both are null nothing plays.
     */
    private void playHitSound() {
        // The null test comes first, so the random draw is skipped entirely when sndFailOhNo is
        // null.
        if (PianoGameScreen.sndFailOhNo != null && random.nextInt(5) == 0) {
            PianoGameScreen.sndFailOhNo.play(.5f);
        } else if (PianoGameScreen.sndFail != null){
            PianoGameScreen.sndFail.play(.4f);
        }
    }

    /**
     * Cheer played at volume 0.3 on the notes each song table in applyNoteTiming picks, and only
     * while the game is not over; sndYeah is played without a null test, so it must be loaded
     * whenever a song's timing table reaches one of those notes.
     */
    private void playTapSound(GameLogic game) {
        if (!game.gameOver) {
            PianoGameScreen.sndYeah.play(.3f);
        }
    }

    /**
     * Static so it needs only the GameLogic; update calls it right after setting gameOver, and
     * because every hit test requires !gameOver it runs at most once per game over. The best score
     * is kept in PianoGameScreen.bestScore for the session.
     */
    public static void recordScore(GameLogic game) {

        int newScore = game.score;
        // Only a strictly higher score replaces the best: with a best of 12, a score of 12 leaves
        // it and 13 replaces it.
        if (newScore > PianoGameScreen.bestScore) {
            PianoGameScreen.bestScore = newScore;
        }

        // Every final score is submitted, new best or not, keyed by the current songTitle, so
        // submitScore sees each game over once.
        PianoGameScreen.platform.submitScore(PianoGameScreen.songTitle, newScore);
    }

    // Adjusts the lane speed (and fall speed) for the upcoming note of the current song
    private void applyNoteTiming(int noteIndex, GameLogic game){
        // displayIndex is one-based: the argument is the shared noteIndex before queueNoteSounds
        // increments it, so the first note of a song is 1. Example: when noteIndex is 48 the lists
        // below are searched for 49.
        int displayIndex = noteIndex + 1;
        // Titles are matched with contains and only the first matching branch of this chain runs.
        // Each branch slows listed notes by dividing baseSpeed (1.5 to 2.6), plays the cheer on
        // some, sets speed and stackTop to fixed literals on a few, and restores baseSpeed plus
        // copies stackTop into fallSpeed on every other note. A title matching no branch leaves
        // speed, stackTop and fallSpeed as they were.
        if (PianoGameScreen.songTitle.contains("Jingle")) {
            // This test sits outside the chain below, which still runs afterward. Net result for
            // 49: stackTop becomes 407.8947 and speed ends at baseSpeed / 2.3 ≈ 165.50, with
            // fallSpeed taking 407.8947 at the next unlisted note, 50. Net result for 100:
            // stackTop becomes 342.10526 and the chain's default sets speed to baseSpeed and
            // fallSpeed to 342.10526 in the same call.
            if (displayIndex == 49) {
                speed = 437.03003f;
                GameLogic.stackTop = 407.8947f;
            } else if (displayIndex == 100) {
                speed = 366.54132f;
                GameLogic.stackTop = 342.10526f;
            }

            // These seven notes run at baseSpeed / 1.8 ≈ 211.47; fallSpeed keeps its last value
            // because only the default branch writes it.
            if (displayIndex == 3 || displayIndex == 6 || displayIndex == 24 || displayIndex == 28 ||
                    displayIndex == 31 || displayIndex == 61 || displayIndex == 85) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 11 || displayIndex == 25 || displayIndex == 36 || displayIndex == 49 || displayIndex == 55  || displayIndex == 67 || displayIndex == 73 || displayIndex == 79) {
                speed = baseSpeed / 2.3f;
                if (displayIndex != 73) {
                    playTapSound(game);
                }
            } else {
                // Default for an unlisted note: speed returns to baseSpeed ≈ 380.64 and fallSpeed
                // takes the current stackTop, which is how a stackTop set by an earlier special
                // note reaches fallSpeed.
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Twinkle")) {
            // Every seventh note is special in Twinkle: 7, 21, 35, 49, 63 and 77 slow to / 1.8,
            // and the multiples of 14 up to 70 slow further below.
            if (displayIndex == 7 || displayIndex == 35 || displayIndex == 21 || displayIndex == 49 || displayIndex == 77 || displayIndex == 63) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 14 || displayIndex == 28 || displayIndex == 42 || displayIndex == 56  || displayIndex == 70)  {
                // baseSpeed / 2.1 ≈ 181.26, with the cheer, on each multiple of 14 up to 70.
                speed = baseSpeed / 2.1f;
                playTapSound(game);
            } else if (displayIndex == 43)  {
                // Note 43 sets speed and stackTop to fixed literals; since 44 is unlisted, the
                // next call copies 394.73685 into fallSpeed.
                speed = 394.73682f;
                GameLogic.stackTop = 394.73685f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        }else if (PianoGameScreen.songTitle.contains("Ode To Joy")) {
            // Eight notes run at half speed, baseSpeed / 2 ≈ 190.32, and each plays the cheer.
            if (displayIndex == 15 || displayIndex == 34 || displayIndex == 39 || displayIndex == 47 || displayIndex == 76
                    || displayIndex == 95 || displayIndex == 100 || displayIndex == 108) {
                speed = baseSpeed / 2f;
                playTapSound(game);
            } else if (displayIndex == 30 || displayIndex == 91) {
                // 30 and 91 are the slowest Ode To Joy notes, baseSpeed / 2.5 ≈ 152.26, and play
                // no cheer.
                speed = baseSpeed / 2.5f;
            } else if (displayIndex == 62) {
                // Fixed speed 422.9323 with stackTop 368.42105; fallSpeed takes that stackTop at
                // the next unlisted note, 63.
                speed = 422.9323f;
                GameLogic.stackTop = 368.42105f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Fur Elise")) {
            // Notes 10 to 16 except 13 use the fixed speed 493.42102 and stackTop 434.2105. Traced
            // through 9 to 17: 9, 13 and 17 fall in the half-speed list, the rest use the fixed
            // pair, and none reaches the default, so fallSpeed first takes 434.2105 at note 18.
            if (displayIndex == 10 || displayIndex == 11 || displayIndex == 12
                    ||  displayIndex == 14 || displayIndex == 15 || displayIndex == 16) {
                speed = 493.42102f;
                GameLogic.stackTop = 434.2105f;
            } else if (displayIndex == 9 || displayIndex == 13 || displayIndex == 17 || displayIndex == 27 || displayIndex == 31 || displayIndex == 35 ||
                    displayIndex == 44 || displayIndex == 48 || displayIndex == 52 || displayIndex == 62 || displayIndex == 66 || displayIndex == 74 ||
                    displayIndex == 78 || displayIndex == 82 || displayIndex == 86 || displayIndex == 107 || displayIndex == 111 || displayIndex == 115 || displayIndex == 125 || displayIndex == 129) {
                // Half speed, ≈ 190.32, for twenty notes that mostly come in steps of 4 (9, 13,
                // 17; 27, 31, 35; 44, 48, 52 and so on).
                speed = baseSpeed / 2f;
            } else if (displayIndex == 70) {
                // Note 70 is the only Fur Elise note at / 2.5 ≈ 152.26 and the only one that
                // cheers.
                speed = baseSpeed / 2.5f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("If I were a")) {
            // Three tiers: / 2.6 ≈ 146.40 with no sound, / 2.3 ≈ 165.50 with the cheer, and / 1.8
            // ≈ 211.47; the indices are not in numeric order, so search the whole condition before
            // adding one.
            if (displayIndex == 11 || displayIndex == 5 || displayIndex == 34 || displayIndex == 76
                    || displayIndex == 96 || displayIndex == 192 || displayIndex == 218 || displayIndex == 225 || displayIndex == 233) {
                speed = baseSpeed / 2.6f;
            } else if (displayIndex == 150 || displayIndex == 154 || displayIndex == 187 || displayIndex == 200
                    || displayIndex == 29 || displayIndex == 39 || displayIndex == 64 || displayIndex == 69 || displayIndex == 102 || displayIndex == 110) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else if (displayIndex == 164 || displayIndex == 176 || displayIndex == 184) {
                // Three late notes, 164, 176 and 184, are the only ones at / 1.8 in this song.
                speed = baseSpeed / 1.8f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("My Heart")) {
            // Thirteen notes at / 1.8, four cheered notes at / 2.3 and six silent notes at / 2.6;
            // no index here sets stackTop, so each default note copies whatever stackTop already
            // holds.
            if (displayIndex == 6 || displayIndex == 9 || displayIndex == 12 || displayIndex == 13 || displayIndex == 18
                    || displayIndex == 30 || displayIndex == 33 || displayIndex == 36 || displayIndex == 42
                    || displayIndex == 68 || displayIndex == 76 || displayIndex == 79 || displayIndex == 83) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 24 || displayIndex == 55 || displayIndex == 62 || displayIndex == 86) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else if (displayIndex == 48 || displayIndex == 64 || displayIndex == 69 || displayIndex == 20 || displayIndex == 44 || displayIndex == 50) {
                speed = baseSpeed / 2.6f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Silent Night")) {
            // Twelve notes slow to / 2.3; the inner test picks six of them for the cheer, so 4,
            // 11, 14, 40, 47 and 50 slow down without it.
            if (displayIndex == 4 || displayIndex == 8 || displayIndex == 11 || displayIndex == 14 || displayIndex == 23
                    || displayIndex == 30 || displayIndex == 40 || displayIndex == 44 || displayIndex == 47 || displayIndex == 50
                    || displayIndex == 59 || displayIndex == 66) {
                speed = baseSpeed / 2.3f;
                if (displayIndex == 8  || displayIndex == 23 || displayIndex == 30 || displayIndex == 44 || displayIndex == 59 || displayIndex == 66) {
                    playTapSound(game);
                }
            } else if (displayIndex == 29) {
                // 29 and 37 use other divisors, / 1.8 ≈ 211.47 and / 2.6 ≈ 146.40, and play
                // nothing.
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 37) {
                speed = baseSpeed / 2.6f;
            } else if (displayIndex == 38) {
                // Note 38 uses the same literal pair as Twinkle note 43, so fallSpeed becomes
                // 394.73685 at the next default note, 39.
                speed = 394.73682f;
                GameLogic.stackTop = 394.73685f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Careless Whisper")) {
            // Only five special notes: 24 and 164 at half speed, and 65, 82 and 137 at / 2.5 with
            // the cheer; every other note runs at baseSpeed.
            if (displayIndex == 24 || displayIndex == 164) {
                speed = baseSpeed / 2f;
            } else if (displayIndex == 65 || displayIndex == 82 || displayIndex == 137) {
                speed = baseSpeed / 2.5f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Birthday")) {
            // Any title containing Birthday lands here: six notes at / 1.8, and 24 and 75 at / 2.3
            // with the cheer.
            if (displayIndex == 6 || displayIndex == 12 || displayIndex == 19 || displayIndex == 31 || displayIndex == 37 || displayIndex == 44) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 24 || displayIndex == 75) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Brother John")) {
            // Seven distinct notes at / 1.8 and a single cheered note, 14, at / 2.3.
            if (displayIndex == 4 || displayIndex == 8 || displayIndex == 11 || displayIndex == 18 || displayIndex == 18 || displayIndex == 18 || displayIndex == 22 || displayIndex == 25) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 14) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("We Wish")) {
            // The cheered group is tested first; order would matter only for an index in two
            // groups, and these three lists share none.
            if (displayIndex == 29 || displayIndex == 39 || displayIndex == 81) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else if (displayIndex == 8 || displayIndex == 15 || displayIndex == 34 || displayIndex == 64 || displayIndex == 90) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 51) {
                speed = baseSpeed / 2.6f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Mexican")) {
            // Only note 10 is special; all other Mexican notes run at baseSpeed.
            if (displayIndex == 10) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("All of Me")) {
            // Three tiers: 64 at half speed, six cheered notes at / 2.6 ≈ 146.40, and thirteen
            // silent notes at / 2.4 ≈ 158.60, the only use of 2.4 in the chain.
            if (displayIndex == 64) {
                speed = baseSpeed / 2f;
            } else if (displayIndex == 66 || displayIndex == 77 || displayIndex == 96 || displayIndex == 112 || displayIndex == 135 || displayIndex == 144) {
                speed = baseSpeed / 2.6f;
                playTapSound(game);
            } else if (displayIndex == 11 || displayIndex == 22 || displayIndex == 34 || displayIndex == 44 || displayIndex == 54
                    || displayIndex == 78 || displayIndex == 80 || displayIndex == 86 || displayIndex == 89 || displayIndex == 115
                    || displayIndex == 128 || displayIndex == 140 || displayIndex == 154) {
                speed = baseSpeed / 2.4f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Minuet")) {
            // No cheer in this branch; 5 is the slowest Minuet note at / 2.3, and eight others run
            // at / 1.8.
            if (displayIndex == 7 || displayIndex == 11 || displayIndex == 16 || displayIndex == 22
                    || displayIndex == 45 || displayIndex == 51 || displayIndex == 56 || displayIndex == 87) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 5) {
                speed = baseSpeed / 2.3f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Spring")) {
            // Three tiers from / 1.8 down to / 2.5; only the / 2.5 notes 7, 15 and 30 cheer.
            if (displayIndex == 10 || displayIndex == 56 || displayIndex == 60 || displayIndex == 62) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 23 || displayIndex == 38 || displayIndex == 46 ) {
                speed = baseSpeed / 2.3f;
            } else if (displayIndex == 7 || displayIndex == 15 || displayIndex == 30 ) {
                speed = baseSpeed / 2.5f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Aura Lee")) {
            // Note 12 is the only slowed note and cheers at half speed.
            if (displayIndex == 12) {
                speed = baseSpeed / 2f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("La Bamba")) {
            // 72 runs at / 1.8 and 61 at / 2.3, both silent; five notes at half speed cheer.
            if (displayIndex == 72) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 61) {
                speed = baseSpeed / 2.3f;
            } else if (displayIndex == 7 || displayIndex == 25 || displayIndex == 43 || displayIndex == 65 || displayIndex == 68) {
                speed = baseSpeed / 2f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Waka Waka")) {
            // Twelve notes at half speed, a / 2.3 list, and note 75, which plays the cheer before
            // its speed is set; both happen in the same call, so the order has no visible effect.
            if (displayIndex == 2 || displayIndex == 6 || displayIndex == 12 || displayIndex == 25
                    || displayIndex == 51 || displayIndex == 59 || displayIndex == 82 || displayIndex == 86 || displayIndex == 91
                    || displayIndex == 97 || displayIndex == 104 || displayIndex == 106) {
                speed = baseSpeed / 2f;
            } else if (displayIndex == 6 || displayIndex == 20 || displayIndex == 30 || displayIndex == 35
                    || displayIndex == 43 || displayIndex == 48 || displayIndex == 52 || displayIndex == 55
                    || displayIndex == 60 || displayIndex == 63 || displayIndex == 69 || displayIndex == 70
                    || displayIndex == 77) {
                speed = baseSpeed / 2.3f;
            } else if (displayIndex == 75) {
                playTapSound(game);
                speed = baseSpeed / 2.5f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("See You Again")) {
            // Five cheered notes at half speed, 97 and 165 at / 2.3, and seven silent notes at /
            // 1.8.
            if (displayIndex == 46 || displayIndex == 75 || displayIndex == 90 || displayIndex == 131 || displayIndex == 136) {
                speed = baseSpeed / 2f;
                playTapSound(game);
            } else if (displayIndex == 97 || displayIndex == 165) {
                speed = baseSpeed / 2.3f;
            } else if (displayIndex == 52 || displayIndex == 69 || displayIndex == 106  || displayIndex == 113 || displayIndex == 142
                    || displayIndex == 159 || displayIndex == 160 ) {
                speed = baseSpeed / 1.8f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("My Fifth")) {
            // Both special notes cheer: 8 at / 1.8 and 17 at half speed.
            if (displayIndex == 8) {
                playTapSound(game);
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 17) {
                playTapSound(game);
                speed = baseSpeed / 2f;
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Numb")) {
            // Here the / 1.8 tier carries the cheer, unlike Jingle and Twinkle, where the cheer
            // goes with a slower divisor.
            if (displayIndex == 6 || displayIndex == 75) {
                speed = baseSpeed / 2.6f;
            } else if (displayIndex == 12 || displayIndex == 18 || displayIndex == 24 ||
                    displayIndex == 33 || displayIndex == 52 || displayIndex == 61) {
                speed = baseSpeed / 2.3f;
            } else if (displayIndex == 16 || displayIndex == 38 || displayIndex == 43 || displayIndex == 67
                    || displayIndex == 76 || displayIndex == 89 || displayIndex == 94 || displayIndex == 99) {
                speed = baseSpeed / 1.8f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Naughty")) {
            // Both special tiers cheer; 180 and 181 are consecutive, so two slowed, cheered notes
            // follow each other.
            if (displayIndex == 92|| displayIndex == 109|| displayIndex == 150) {
                playTapSound(game);
                speed = baseSpeed / 2.3f;
            } else if (displayIndex == 38 || displayIndex == 111 || displayIndex == 180
                    || displayIndex == 181) {
                speed = baseSpeed / 1.8f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("What a Wonderful")) {
            // Seven early notes, 3 to 18, run at / 1.8; 24 and 36 cheer at half speed and 30
            // cheers at / 2.3.
            if (displayIndex == 3 || displayIndex == 4 || displayIndex == 9 || displayIndex == 11
                    || displayIndex == 14 || displayIndex == 16 || displayIndex == 18) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 24 || displayIndex == 36) {
                speed = baseSpeed / 2f;
                playTapSound(game);
            } else if (displayIndex == 30) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            }  else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("And I Love Her")) {
            // Two of the three tiers cheer; only the half-speed group, 17, 30, 34, 53 and 59, is
            // silent.
            if (displayIndex == 6 || displayIndex == 19 || displayIndex == 38 || displayIndex == 64) {
                speed = baseSpeed / 1.8f;
                playTapSound(game);
            } else if (displayIndex == 17 || displayIndex == 30 || displayIndex == 34 || displayIndex == 53 || displayIndex == 59) {
                speed = baseSpeed / 2f;
            } else if (displayIndex == 11 || displayIndex == 26 || displayIndex == 42) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Auld")) {
            // 4 and 23 at / 1.8, and 15, 30 and 44 at half speed with the cheer.
            if (displayIndex == 4 || displayIndex == 23) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 15 || displayIndex == 30 || displayIndex == 44) {
                speed = baseSpeed / 2f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Ave Maria")) {
            // Index 1 is in the cheered list, so the first note of the song already slows to / 2.3
            // and cheers, provided the game is not over.
            if (displayIndex == 2 || displayIndex == 7 || displayIndex == 10) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 16 || displayIndex == 20 ||
                    displayIndex == 1 || displayIndex == 4 ||
                    displayIndex == 14 || displayIndex == 23 ||
                    displayIndex == 34 || displayIndex == 37 ||
                    displayIndex == 45) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Away in a")) {
            // Six notes at / 1.8; 10 and 34 cheer at / 2.3.
            if (displayIndex == 4 || displayIndex == 22 || displayIndex == 33 || displayIndex == 45 || displayIndex == 50 || displayIndex == 53) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 10 || displayIndex == 34) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Broken Angel")) {
            // Nine cheered notes at / 1.8 and a single silent note, 53, at / 2.3.
            if (displayIndex == 9 || displayIndex == 18 || displayIndex == 26 || displayIndex == 35 || displayIndex == 57
                    || displayIndex == 63 || displayIndex == 80 || displayIndex == 88 || displayIndex == 93) {
                speed = baseSpeed / 1.8f;
                playTapSound(game);
            } else if (displayIndex == 53) {
                speed = baseSpeed / 2.3f;
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Can't Help")) {
            // The only branch using / 1.5 ≈ 253.76, the mildest slowdown; indices 1, 2 and 3 are
            // all in the / 1.8 list, so the song opens with three slowed notes.
            if (displayIndex == 6 || displayIndex == 11 || displayIndex == 12 || displayIndex == 16
                    || displayIndex == 19 || displayIndex == 20 || displayIndex == 25
                    || displayIndex == 31 || displayIndex == 34 || displayIndex == 58) {
                speed = baseSpeed / 1.5f;
            } else if (displayIndex == 1 || displayIndex == 2 || displayIndex == 3 || displayIndex == 7 || displayIndex == 10
                    || displayIndex == 17 || displayIndex == 21 || displayIndex == 24
                    || displayIndex == 28 || displayIndex == 35 || displayIndex == 41 || displayIndex == 46) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 8 || displayIndex == 18 || displayIndex == 26 || displayIndex == 36
                    || displayIndex == 57) {
                speed = baseSpeed / 2.1f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Good King")) {
            // Uses Careless Whisper's indices plus 13 with other divisors: 24 and 164 at / 1.8,
            // and 13, 65, 82 and 137 at half speed with the cheer.
            if (displayIndex == 24 || displayIndex == 164) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 13 || displayIndex == 65 || displayIndex == 82 || displayIndex == 137) {
                speed = baseSpeed / 2f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Every Breath")) {
            // Nine notes at / 1.8, and four at / 2.3 that cheer.
            if (displayIndex == 6 || displayIndex == 12 || displayIndex == 33 || displayIndex == 39
                    || displayIndex == 59 || displayIndex == 71 || displayIndex == 85 || displayIndex == 92 || displayIndex == 107) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 27 || displayIndex == 54 || displayIndex == 64 || displayIndex == 78) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);

            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("You're Beautiful")) {
            // Thirty-five special notes in three tiers: ten at / 1.8, eight cheered at / 2.3 and
            // seventeen silent at / 2.5.
            if (displayIndex == 32 || displayIndex == 41 || displayIndex == 53
                    || displayIndex == 65 || displayIndex == 69 || displayIndex == 84
                    || displayIndex == 89 || displayIndex == 98 || displayIndex == 101 || displayIndex == 110) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 8 || displayIndex == 22 || displayIndex == 46
                    || displayIndex == 48 || displayIndex == 52 || displayIndex == 58
                    || displayIndex == 62 || displayIndex == 90) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else if (displayIndex == 4 || displayIndex == 9 || displayIndex == 12 ||
                    displayIndex == 14 || displayIndex == 18 || displayIndex == 23 ||
                    displayIndex == 26 || displayIndex == 28 || displayIndex == 33 ||
                    displayIndex == 37 || displayIndex == 42 || displayIndex == 70 ||
                    displayIndex == 75 || displayIndex == 80 || displayIndex == 86 ||
                    displayIndex == 95 || displayIndex == 104) {
                speed = baseSpeed / 2.5f;
            }  else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Santa Claus")) {
            // Nine notes at / 1.8, three cheered at / 2.3 and two cheered at / 2.6; 74 and 75 are
            // back-to-back slowed notes.
            if (displayIndex == 5 || displayIndex == 10 || displayIndex == 25 ||
                    displayIndex == 37 || displayIndex == 40 || displayIndex == 55 ||
                    displayIndex == 69 || displayIndex == 74 || displayIndex == 75) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 19 || displayIndex == 34 || displayIndex == 61) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            }  else if (displayIndex == 27 || displayIndex == 81) {
                speed = baseSpeed / 2.6f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Faded")) {
            // Four notes at / 1.8; 28 and 48 cheer at / 2.5 and 51 cheers at / 2.3.
            if (displayIndex == 12 || displayIndex == 16 || displayIndex == 32
                    || displayIndex == 36) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 28 || displayIndex == 48) {
                speed = baseSpeed / 2.5f;
                playTapSound(game);
            } else if (displayIndex == 51)  {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Happy - Pharell")) {
            // This substring does not contain Birthday, so the earlier Birthday branch cannot
            // catch this title; all three special notes cheer.
            if (displayIndex == 20 || displayIndex == 44) {
                speed = baseSpeed / 1.8f;
                playTapSound(game);
            } else if (displayIndex == 59){
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Harry Porter")) {
            // Six notes run at half speed; the inner test limits the cheer to 8, 21 and 50.
            if (displayIndex == 7 || displayIndex == 8 || displayIndex == 12 ||
                    displayIndex == 21 || displayIndex == 42 || displayIndex == 50) {
                speed = baseSpeed / 2f;
                if (displayIndex == 8 || displayIndex == 21 || displayIndex == 50) {
                    playTapSound(game);
                }
            }else {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Hickory")) {
            // 7 and 49 cheer at / 1.8, and 32 cheers at / 2.3.
            if (displayIndex == 7 || displayIndex == 49)  {
                speed = baseSpeed / 1.8f;
                playTapSound(game);
            } else if (displayIndex == 32) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("In the hall of the")) {
            // All six special notes cheer: 44, 66 and 101 at / 1.8, and 25, 53 and 77 at / 2.3.
            if (displayIndex == 44 || displayIndex == 66  || displayIndex == 101) {
                speed = baseSpeed / 1.8f;
                playTapSound(game);
            } else if (displayIndex == 25 || displayIndex == 53 || displayIndex == 77) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        } else if (PianoGameScreen.songTitle.contains("Let Her Go")) {
            // Last branch of the chain: eight silent notes at / 1.8, five cheered at / 2.3, and
            // four cheered at / 2.6 spaced 33 or 34 apart.
            if (displayIndex == 19 || displayIndex == 26 || displayIndex == 30 || displayIndex == 40
                    || displayIndex == 42 || displayIndex == 49 || displayIndex == 52 || displayIndex == 59) {
                speed = baseSpeed / 1.8f;
            } else if (displayIndex == 9 || displayIndex == 78 || displayIndex == 89 || displayIndex == 112
                    || displayIndex == 123) {
                speed = baseSpeed / 2.3f;
                playTapSound(game);
            } else if (displayIndex == 33 || displayIndex == 66 || displayIndex == 100 || displayIndex == 134) {
                speed = baseSpeed / 2.6f;
                playTapSound(game);
            } else  {
                speed = baseSpeed;
                GameLogic.fallSpeed = GameLogic.stackTop;
            }
        }
    }


    /**
     * Plays the piano samples for the token at noteIndex and then advances noteIndex by one. The
     * token picks the pitch family (plain letter, far, Lil or Lilfar), and within it the first
     * matching title substring picks the octave plus any extra bass or chord samples at listed
     * zero-based indices. A token matching no branch plays nothing, yet noteIndex still advances,
     * so the sequence stays in step.
     */
    public void queueNoteSounds(){
        // End of the song: after the last token the index equals size, and returning keeps get
        // from reading past the end and leaves noteIndex at size, which markSongComplete tests
        // for.
        if (noteIndex == PianoGameScreen.noteSequence.size()) {
            return;
        }
        // Indices in this method are zero-based, one less than applyNoteTiming's displayIndex for
        // the same note; a c at noteIndex 0 is displayIndex 1 there.
        if (PianoGameScreen.noteSequence.get(noteIndex).equals("c")) {
            if (PianoGameScreen.songTitle.contains("Jingle Bells")) {
                // From noteIndex 100 on, Jingle Bells plays its plain notes from the third-octave
                // samples, the same split used for every letter of this song.
                if (noteIndex >= 100) {
                    playSound(PianoGameScreen.pianoC3);
                } else {
                    playSound(PianoGameScreen.pianoC4);
                }
            } else if (PianoGameScreen.songTitle.contains("Twinkle")) {
                if (noteIndex >= 42) {
                    playSound(PianoGameScreen.pianoC3);
                } else {
                    playSound(PianoGameScreen.pianoC4);
                }
                // Adds C3 on top of the octave choice at 0, 28, 42 and 70.
                if (noteIndex == 0 || noteIndex == 28 || noteIndex == 42 || noteIndex == 70) {
                    playSound(PianoGameScreen.pianoC3);
                }
            }else if (PianoGameScreen.songTitle.contains("Ode To Joy")) {
                if (noteIndex >= 62) {
                    playSound(PianoGameScreen.pianoC3);
                } else {
                    playSound(PianoGameScreen.pianoC4);
                }
            } else if (PianoGameScreen.songTitle.contains("We Wish")) {
                playSound(PianoGameScreen.pianoC4);
            } else if (PianoGameScreen.songTitle.contains("Naughty")) {
                // Naughty plays every plain letter one octave up: C5 here, and D5, E5, F5, G5, A5
                // and B5 in the letters below.
                playSound(PianoGameScreen.pianoC5);
            } else if (PianoGameScreen.songTitle.contains("Fur Elise")) {
                playSound(PianoGameScreen.pianoC4);
                // Four c notes get C2 underneath the melody C4.
                if (noteIndex == 16 || noteIndex == 51 || noteIndex == 81 || noteIndex == 114) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("Brother John")) {
                playSound(PianoGameScreen.pianoC4);
                // Eight c notes get C2 as a bass.
                if (noteIndex == 0 || noteIndex == 4 || noteIndex == 22 || noteIndex == 25
                        || noteIndex == 28 || noteIndex == 32 || noteIndex == 50 || noteIndex == 53) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("All of Me") || PianoGameScreen.songTitle.contains("Aura Lee")) {
                playSound(PianoGameScreen.pianoC4);
                if (noteIndex == 0 || noteIndex == 12) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("Silent Night")) {
                // Lower octave from index 37; C2 is added at 36, just before the switch, and at
                // 73.
                if (noteIndex >= 37) {
                    playSound(PianoGameScreen.pianoC3);
                } else {
                    playSound(PianoGameScreen.pianoC4);
                }
                if (noteIndex == 36 || noteIndex == 73) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("Mexican")) {
                // Lower octave from index 19, with C2 at four indices.
                if (noteIndex >= 19) {
                    playSound(PianoGameScreen.pianoC3);
                } else {
                    playSound(PianoGameScreen.pianoC4);
                }
                if (noteIndex == 9 || noteIndex == 18 || noteIndex == 28 || noteIndex == 37) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("Careless Whisper")) {
                playSound(PianoGameScreen.pianoC4);
                // C2 is added at 8, 38 and 136.
                if (noteIndex == 8 || noteIndex == 38 || noteIndex == 136) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("Happy Birthday")) {
                playSound(PianoGameScreen.pianoC4);
                if (noteIndex == 39) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("My Fifth")) {
                // Lower octave from index 18 for My Fifth.
                if (noteIndex >= 18) {
                    playSound(PianoGameScreen.pianoC3);
                } else {
                    playSound(PianoGameScreen.pianoC4);
                }
            } else {
                // Any other title plays C4 alone.
                playSound(PianoGameScreen.pianoC4);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("d")) {
            if (PianoGameScreen.songTitle.contains("Jingle Bells")) {
                if (noteIndex >= 100) {
                    playSound(PianoGameScreen.pianoD3);
                } else {
                    playSound(PianoGameScreen.pianoD4);
                }
                // Besides the octave choice above, every Jingle Bells d then plays D4 again, with
                // D2 first at 23, 54 and 78.
                if (noteIndex == 23 || noteIndex == 54 || noteIndex == 78) {
                    playSound(PianoGameScreen.pianoD2);
                    playSound(PianoGameScreen.pianoD4);
                } else {
                    playSound(PianoGameScreen.pianoD4);
                }
            } else if (PianoGameScreen.songTitle.contains("Mexican")) {
                if (noteIndex >= 19) {
                    playSound(PianoGameScreen.pianoD3);
                } else {
                    playSound(PianoGameScreen.pianoD4);
                }
            } else if (PianoGameScreen.songTitle.contains("My Fifth")) {
                if (noteIndex >= 18) {
                    playSound(PianoGameScreen.pianoD3);
                } else {
                    playSound(PianoGameScreen.pianoD4);
                }
            } else if (PianoGameScreen.songTitle.contains("Silent Night")) {
                if (noteIndex >= 37) {
                    playSound(PianoGameScreen.pianoD3);
                } else {
                    playSound(PianoGameScreen.pianoD4);
                }
            } else if (PianoGameScreen.songTitle.contains("Twinkle")) {
                if (noteIndex >= 42) {
                    playSound(PianoGameScreen.pianoD3);
                } else {
                    playSound(PianoGameScreen.pianoD4);
                }
                // Adds D3 at 11, 39, 53 and 81, on top of the octave choice.
                if (noteIndex == 11 || noteIndex == 39 || noteIndex == 53 || noteIndex == 81) {
                    playSound(PianoGameScreen.pianoD3);
                }
            } else if (PianoGameScreen.songTitle.contains("We Wish")) {
                playSound(PianoGameScreen.pianoD4);
            }else if (PianoGameScreen.songTitle.contains("Ode To Joy")) {
                if (noteIndex >= 62) {
                    playSound(PianoGameScreen.pianoD3);
                } else {
                    playSound(PianoGameScreen.pianoD4);
                }
            } else if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoD5);
            } else if (PianoGameScreen.songTitle.contains("Fur Elise")) {
                playSound(PianoGameScreen.pianoD4);
                if (noteIndex == 77) {
                    playSound(PianoGameScreen.pianoD2);
                }
            } else if (PianoGameScreen.songTitle.contains("In the hall of the")) {
                playSound(PianoGameScreen.pianoD4);
                // Under a d note this title adds the C2 sample at 50.
                if (noteIndex == 50) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("Let Her Go")) {
                playSound(PianoGameScreen.pianoD4);
                if (noteIndex == 4 || noteIndex == 119) {
                    playSound(PianoGameScreen.pianoD2);
                }
            } else if (PianoGameScreen.songTitle.contains("Santa Claus")) {
                playSound(PianoGameScreen.pianoD4);
                if (noteIndex == 79) {
                    playSound(PianoGameScreen.pianoD3);
                }
            } else if (PianoGameScreen.songTitle.contains("You're Beautiful")) {
                playSound(PianoGameScreen.pianoD4);
                if (noteIndex == 101) {
                    playSound(PianoGameScreen.pianoD2);
                }
            } else if (PianoGameScreen.songTitle.contains("Waka Waka")) {
                playSound(PianoGameScreen.pianoD4);
                if (noteIndex == 10) {
                    playSound(PianoGameScreen.pianoD2);
                }
            } else if (PianoGameScreen.songTitle.contains("See You Again")) {
                // See You Again plays d tokens as D5, not D4, with D2 beneath at four indices.
                playSound(PianoGameScreen.pianoD5);
                if (noteIndex == 3 || noteIndex == 75 || noteIndex == 105 || noteIndex == 165) {
                    playSound(PianoGameScreen.pianoD2);
                }
            } else if (PianoGameScreen.songTitle.contains("Careless Whisper")) {
                playSound(PianoGameScreen.pianoD4);
                // The two bass choices are exclusive: D2 at 15, 55 and 171, C3 at 118.
                if (noteIndex == 15 || noteIndex == 55 || noteIndex == 171) {
                    playSound(PianoGameScreen.pianoD2);
                } else if (noteIndex == 118) {
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Happy Birthday")) {
                playSound(PianoGameScreen.pianoD4);
                // D2 is added at three indices, listed out of order.
                if (noteIndex == 38 || noteIndex == 27 || noteIndex == 33) {
                    playSound(PianoGameScreen.pianoD2);
                }
            } else {
                playSound(PianoGameScreen.pianoD4);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("e")) {
            if (PianoGameScreen.songTitle.contains("Jingle Bells")) {
                if (noteIndex >= 100) {
                    playSound(PianoGameScreen.pianoE3);
                } else {
                    playSound(PianoGameScreen.pianoE4);
                }
                // Eleven indices get E3 plus E4 in addition to the octave sample above; every
                // other Jingle Bells e plays E4 again alone.
                if (noteIndex == 0 || noteIndex == 3 || noteIndex == 25 || noteIndex == 28 ||
                        noteIndex == 6 || noteIndex == 31 || noteIndex == 10 || noteIndex == 35 ||
                        noteIndex == 19 || noteIndex == 60 || noteIndex == 84) {
                    playSound(PianoGameScreen.pianoE3);
                    playSound(PianoGameScreen.pianoE4);
                } else {
                    playSound(PianoGameScreen.pianoE4);
                }
            } else if (PianoGameScreen.songTitle.contains("My Fifth")) {
                if (noteIndex >= 18) {
                    playSound(PianoGameScreen.pianoE3);
                } else {
                    playSound(PianoGameScreen.pianoE4);
                }
            } else if (PianoGameScreen.songTitle.contains("Mexican")) {
                if (noteIndex >= 19) {
                    playSound(PianoGameScreen.pianoE3);
                } else {
                    playSound(PianoGameScreen.pianoE4);
                }
            } else if (PianoGameScreen.songTitle.contains("Silent Night")) {
                if (noteIndex >= 37) {
                    playSound(PianoGameScreen.pianoE3);
                } else {
                    playSound(PianoGameScreen.pianoE4);
                }
            } else if (PianoGameScreen.songTitle.contains("Twinkle")) {
                if (noteIndex >= 42) {
                    playSound(PianoGameScreen.pianoE3);
                } else {
                    playSound(PianoGameScreen.pianoE4);
                }
            } else if (PianoGameScreen.songTitle.contains("Ode To Joy")) {
                if (noteIndex >= 62) {
                    playSound(PianoGameScreen.pianoE3);
                } else {
                    playSound(PianoGameScreen.pianoE4);
                }
                // E3 and C3 are added at six indices; 62 is both the first lower-octave index and
                // one of them.
                if (noteIndex == 12 || noteIndex == 16 || noteIndex == 32 || noteIndex == 40
                || noteIndex == 48 || noteIndex == 62){
                    playSound(PianoGameScreen.pianoE3);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Brother John")) {
                playSound(PianoGameScreen.pianoE4);
                if (noteIndex == 8 || noteIndex == 11) {
                    playSound(PianoGameScreen.pianoE3);
                }
            } else if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoE5);
                // Naughty adds E3 at 179 under its E5.
                if (noteIndex == 179) {
                    playSound(PianoGameScreen.pianoE3);
                }
            } else if (PianoGameScreen.songTitle.contains("Fur Elise")) {
                playSound(PianoGameScreen.pianoE4);
                if (noteIndex == 73) {
                    playSound(PianoGameScreen.pianoE2);
                }
            } else if (PianoGameScreen.songTitle.contains("Harry Porter")) {
                playSound(PianoGameScreen.pianoE4);
                if (noteIndex == 66) {
                    playSound(PianoGameScreen.pianoE2);
                }
            } else if (PianoGameScreen.songTitle.contains("In the hall")) {
                playSound(PianoGameScreen.pianoE4);
                if (noteIndex == 13 || noteIndex == 39) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("Let Her Go")) {
                playSound(PianoGameScreen.pianoE4);
                if (noteIndex == 140) {
                    playSound(PianoGameScreen.pianoE2);
                }
            } else if (PianoGameScreen.songTitle.contains("Minuet")) {
                playSound(PianoGameScreen.pianoE4);
                if (noteIndex == 86) {
                    playSound(PianoGameScreen.pianoE2);
                }
            } else if (PianoGameScreen.songTitle.contains("My Heart Will Go On")) {
                playSound(PianoGameScreen.pianoE4);
                // E2 at 0, 41, 82 and 89 under E4.
                if (noteIndex == 0 || noteIndex == 41 || noteIndex == 82 || noteIndex == 89) {
                    playSound(PianoGameScreen.pianoE2);
                }
            } else if (PianoGameScreen.songTitle.contains("Santa Claus")) {
                playSound(PianoGameScreen.pianoE5);
                // Santa Claus plays e as E5, adding E3 at 1, 10 and 19.
                if (noteIndex == 1 || noteIndex == 10 || noteIndex == 19) {
                    playSound(PianoGameScreen.pianoE3);
                }
            } else if (PianoGameScreen.songTitle.contains("Linking Park")) {
                playSound(PianoGameScreen.pianoE4);
                // E3 is added at 13 and 39.
                if (noteIndex == 13 || noteIndex == 39) {
                    playSound(PianoGameScreen.pianoE3);
                }
            } else if (PianoGameScreen.songTitle.contains("Careless Whisper")) {
                playSound(PianoGameScreen.pianoE4);
                if (noteIndex == 30 || noteIndex == 76 || noteIndex == 99 || noteIndex == 108
                || noteIndex == 117 || noteIndex == 124 ||
                    noteIndex == 129 || noteIndex == 161 || noteIndex == 165) {
                    // nextInt(2) is 0 or 1 with equal odds: 0 plays E2 with C3, 1 plays E2 alone,
                    // so these nine notes can sound different between runs.
                    int rand = random.nextInt(2);
                    switch (rand) {
                        case 0:
                            playSound(PianoGameScreen.pianoE2);
                            playSound(PianoGameScreen.pianoC3);
                            break;
                        case 1:
                            playSound(PianoGameScreen.pianoE2);
                            break;
                    }
                } else if (noteIndex == 144 || noteIndex == 153) {
                    playSound(PianoGameScreen.pianoE2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Happy Birthday")) {
                playSound(PianoGameScreen.pianoE4);
                // E2 and C3 at three indices, listed out of order.
                if (noteIndex == 17 || noteIndex == 42 || noteIndex == 5) {
                    playSound(PianoGameScreen.pianoE2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Every Breath You Take")) {
                playSound(PianoGameScreen.pianoE4);
                if (noteIndex == 77) {
                    playSound(PianoGameScreen.pianoE2);
                }
            } else {
                playSound(PianoGameScreen.pianoE4);
            }
        } else if (PianoGameScreen.noteSequence.get(noteIndex).equals("f")) {
            if (PianoGameScreen.songTitle.contains("Jingle Bells")) {
                if (noteIndex >= 100) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
                // Three tiers: 13 and 36 add F2 and C3, 15, 40 and 46 add F2, the rest nothing
                // extra; each then plays F4 again after the octave sample.
                if (noteIndex == 13 || noteIndex == 36) {
                    playSound(PianoGameScreen.pianoF2);
                    playSound(PianoGameScreen.pianoC3);
                    playSound(PianoGameScreen.pianoF4);
                } else if (noteIndex == 15 || noteIndex == 40 || noteIndex == 46){
                    playSound(PianoGameScreen.pianoF2);
                    playSound(PianoGameScreen.pianoF4);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
            } else if (PianoGameScreen.songTitle.contains("My Fifth")) {
                if (noteIndex >= 18) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
            } else if (PianoGameScreen.songTitle.contains("Mexican")) {
                if (noteIndex >= 19) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
            } else if (PianoGameScreen.songTitle.contains("Silent Night")) {
                if (noteIndex >= 37) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
            } else if (PianoGameScreen.songTitle.contains("Twinkle")) {
                if (noteIndex >= 42) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
                // F2 and C3 at 7, 35, 49 and 77, the indices just before Twinkle's / 1.8 notes in
                // applyNoteTiming.
                if (noteIndex == 7 || noteIndex == 35 || noteIndex == 49 || noteIndex == 77) {
                    playSound(PianoGameScreen.pianoF2);
                    playSound(PianoGameScreen.pianoC3);
                }
            }else if (PianoGameScreen.songTitle.contains("Ode To Joy")) {
                if (noteIndex >= 62) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
                // F3 and C3 are added at 20, 36 and 52.
                if (noteIndex == 20 || noteIndex == 36 || noteIndex == 52) {
                    playSound(PianoGameScreen.pianoF3);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoF5);
            } else if (PianoGameScreen.songTitle.contains("Fur Elise") || PianoGameScreen.songTitle.contains("We Wish")) {
                playSound(PianoGameScreen.pianoF4);
            } else if (PianoGameScreen.songTitle.contains("Linking Park")) {
                playSound(PianoGameScreen.pianoF4);
                // Seven indices add F2 and C3.
                if (noteIndex == 9 || noteIndex == 16 || noteIndex == 21 || noteIndex == 36 ||
                noteIndex == 51 || noteIndex == 55 || noteIndex == 58) {
                    playSound(PianoGameScreen.pianoF2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("You're Beautiful")) {
                playSound(PianoGameScreen.pianoF4);
                // C2 is added at 8 and 100 under F4.
                if (noteIndex == 8 || noteIndex == 100) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("See You Again")) {
                playSound(PianoGameScreen.pianoF5);
                // See You Again plays f as F5 and adds F2 and C3 at thirteen indices.
                if (noteIndex == 10 || noteIndex == 13 || noteIndex == 20 || noteIndex == 23
                        || noteIndex == 34 || noteIndex == 39 || noteIndex == 129 || noteIndex == 141 || noteIndex == 158
                || noteIndex == 51 || noteIndex == 68 || noteIndex == 98 || noteIndex == 117) {
                    playSound(PianoGameScreen.pianoF2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Aura Lee")) {
                // Switches to F3 from index 24, and at 11 and 23 adds F3 under F4.
                if (noteIndex >= 24) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
                if (noteIndex == 11 || noteIndex == 23) {
                    playSound(PianoGameScreen.pianoF3);
                }
            } else if (PianoGameScreen.songTitle.contains("Happy Birthday")) {
                // Switches to F3 from index 50 and adds F3 under F4 at 24.
                if (noteIndex >= 50) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
                if (noteIndex == 24) {
                    playSound(PianoGameScreen.pianoF3);
                }
            } else if (PianoGameScreen.songTitle.contains("What a Wonderful World")) {
                // Switches to F3 from index 42; no bass is added.
                if (noteIndex >= 42) {
                    playSound(PianoGameScreen.pianoF3);
                } else {
                    playSound(PianoGameScreen.pianoF4);
                }
            } else if (PianoGameScreen.songTitle.contains("Careless Whisper")) {
                playSound(PianoGameScreen.pianoF4);
                if (noteIndex == 79 || noteIndex == 84 || noteIndex == 98 || noteIndex == 111
                        || noteIndex == 113 || noteIndex == 121 ||
                        noteIndex == 138 || noteIndex == 149 || noteIndex == 147 || noteIndex == 157) {
                    // Here 0 plays F2 alone and 1 plays F2 with C3, the reverse of the e branch's
                    // mapping, with the same even odds.
                    int rand = random.nextInt(2);
                    switch (rand) {
                        case 0:
                            playSound(PianoGameScreen.pianoF2);
                            break;
                        case 1:
                            playSound(PianoGameScreen.pianoF2);
                            playSound(PianoGameScreen.pianoC3);
                            break;
                    }
                }
            } else if (PianoGameScreen.songTitle.contains("Happy - Pharell Williams")) {
                playSound(PianoGameScreen.pianoF4);
                // Fifteen indices add F2 and C3.
                if (noteIndex == 3 || noteIndex == 8 || noteIndex == 14 || noteIndex == 19
                        || noteIndex == 23 || noteIndex == 29 || noteIndex == 34 || noteIndex == 39
                        || noteIndex == 43 || noteIndex == 54 || noteIndex == 58 || noteIndex == 62
                        || noteIndex == 67 || noteIndex == 72 || noteIndex == 77
                ) {
                    playSound(PianoGameScreen.pianoF2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else {
                playSound(PianoGameScreen.pianoF4);

            }
        } else if (PianoGameScreen.noteSequence.get(noteIndex).equals("g")) {
            if (PianoGameScreen.songTitle.contains("Jingle Bells")) {
                if (noteIndex >= 100) {
                    playSound(PianoGameScreen.pianoG3);
                } else {
                    playSound(PianoGameScreen.pianoG4);
                }
                // At 44 G3 and D3 join, at 98 C3; every case still plays G4 again after the octave
                // choice.
                if (noteIndex == 44) {
                    playSound(PianoGameScreen.pianoG3);
                    playSound(PianoGameScreen.pianoD3);
                    playSound(PianoGameScreen.pianoG4);
                } else if (noteIndex == 98){
                    playSound(PianoGameScreen.pianoG4);
                    playSound(PianoGameScreen.pianoC3);
                } else {
                    playSound(PianoGameScreen.pianoG4);
                }
            } else if (PianoGameScreen.songTitle.contains("Mexican")) {
                if (noteIndex >= 19) {
                    playSound(PianoGameScreen.pianoG3);
                } else {
                    playSound(PianoGameScreen.pianoG4);
                }
            } else if (PianoGameScreen.songTitle.contains("My Fifth")) {
                if (noteIndex >= 18) {
                    playSound(PianoGameScreen.pianoG3);
                } else {
                    playSound(PianoGameScreen.pianoG4);
                }
            } else if (PianoGameScreen.songTitle.contains("Silent Night")) {
                if (noteIndex >= 37) {
                    playSound(PianoGameScreen.pianoG3);
                } else {
                    playSound(PianoGameScreen.pianoG4);
                }
            } else if (PianoGameScreen.songTitle.contains("Twinkle")) {
                if (noteIndex >= 42) {
                    playSound(PianoGameScreen.pianoG3);
                } else {
                    playSound(PianoGameScreen.pianoG4);
                }
                // G2 and C3 at 15, 21, 57 and 63.
                if (noteIndex == 21 || noteIndex == 15 || noteIndex == 63 || noteIndex == 57) {
                    playSound(PianoGameScreen.pianoG2);
                    playSound(PianoGameScreen.pianoC3);
                }
            }else if (PianoGameScreen.songTitle.contains("Ode To Joy")) {
                if (noteIndex >= 62) {
                    playSound(PianoGameScreen.pianoG3);
                } else {
                    playSound(PianoGameScreen.pianoG4);
                }
                // G3 and D3 are added at index 4.
                if (noteIndex == 4) {
                    playSound(PianoGameScreen.pianoG3);
                    playSound(PianoGameScreen.pianoD3);
                }
            } else if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoG5);
            } else if (PianoGameScreen.songTitle.contains("Fur Elise")) {
                playSound(PianoGameScreen.pianoG4);
            } else if (PianoGameScreen.songTitle.contains("We Wish")) {
                playSound(PianoGameScreen.pianoG4);
                // G2 and C3 at 28, 50 and 94.
                if (noteIndex == 28 || noteIndex == 50 || noteIndex == 94) {
                    playSound(PianoGameScreen.pianoG2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Brother John")) {
                playSound(PianoGameScreen.pianoG4);
                // At 14 and 18 a three-sample chord, G3, E3 and C3, is added.
                if (noteIndex == 14 || noteIndex == 18) {
                    playSound(PianoGameScreen.pianoG3);
                    playSound(PianoGameScreen.pianoE3);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Let Her Go")) {
                playSound(PianoGameScreen.pianoG4);
                // G2 and C3 at six indices.
                if (noteIndex == 6 || noteIndex ==  107 || noteIndex ==  109 || noteIndex == 111 || noteIndex == 122
                        || noteIndex == 133) {
                    playSound(PianoGameScreen.pianoG2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Santa Claus")) {
                // Santa Claus plays g as G5 and adds G3 with C4 at eight indices.
                playSound(PianoGameScreen.pianoG5);
                if (noteIndex == 3 || noteIndex == 12 || noteIndex == 14 || noteIndex == 55 || noteIndex == 56 || noteIndex == 59 || noteIndex == 68 ||
                        noteIndex == 76) {
                    playSound(PianoGameScreen.pianoG3);
                    playSound(PianoGameScreen.pianoC4);
                }
            } else if (PianoGameScreen.songTitle.contains("See You Again")) {
                playSound(PianoGameScreen.pianoG4);
                // Adds G3 and C3 at twelve indices.
                if (noteIndex == 31 || noteIndex == 38 || noteIndex == 48 || noteIndex == 64 || noteIndex == 77
                        || noteIndex == 97 || noteIndex == 101 || noteIndex == 103 | noteIndex == 128 | noteIndex == 138
                | noteIndex == 154 || noteIndex == 167) {
                    playSound(PianoGameScreen.pianoG3);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("You're Beautiful")) {
                playSound(PianoGameScreen.pianoG4);
                // G3 and C3 at 4, 12 and 18.
                if (noteIndex == 4 || noteIndex == 12 || noteIndex == 18) {
                    playSound(PianoGameScreen.pianoG3);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Happy Birthday")) {
                playSound(PianoGameScreen.pianoG4);
                // G3 is added at 5 and 23.
                if (noteIndex == 23 || noteIndex == 5) {
                    playSound(PianoGameScreen.pianoG3);
                }
            } else {
                playSound(PianoGameScreen.pianoG4);

            }
        } else if (PianoGameScreen.noteSequence.get(noteIndex).equals("a")) {
            if (PianoGameScreen.songTitle.contains("Jingle Bells")) {
                if (noteIndex >= 100) {
                    // From noteIndex 100 Jingle Bells plays A3; no chord is added to a.
                    playSound(PianoGameScreen.pianoA3);
                } else {
                    playSound(PianoGameScreen.pianoA4);
                }
            } else if (PianoGameScreen.songTitle.contains("Silent Night")) {
                if (noteIndex >= 37) {
                    playSound(PianoGameScreen.pianoA3);
                } else {
                    playSound(PianoGameScreen.pianoA4);
                }
            }else if (PianoGameScreen.songTitle.contains("Ode To Joy") ||
                    PianoGameScreen.songTitle.contains("Twinkle") ||
                    PianoGameScreen.songTitle.contains("We Wish")) {
                if (PianoGameScreen.songTitle.contains("Twinkle") && noteIndex >= 42) {
                    playSound(PianoGameScreen.pianoA3);
                } else {
                    playSound(PianoGameScreen.pianoA4);
                }
            } else if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoA5);
                // Naughty plays A5, adding A3 at 14 and 17.
                if (noteIndex == 14 || noteIndex == 17) {
                    playSound(PianoGameScreen.pianoA3);
                }
            } else if (PianoGameScreen.songTitle.contains("Fur Elise")) {
                playSound(PianoGameScreen.pianoA4);
                // A2 and C3 are added at eight indices.
                if (noteIndex == 8 || noteIndex == 26 || noteIndex == 34 ||
                        noteIndex == 43 || noteIndex == 61 || noteIndex == 69 || noteIndex == 106 ||
                        noteIndex == 124) {
                    playSound(PianoGameScreen.pianoA2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Hickory")) {
                playSound(PianoGameScreen.pianoA4);
                // Seven indices add A2 and C3.
                if (noteIndex == 6 || noteIndex == 9 || noteIndex == 14 || noteIndex == 38
                        || noteIndex == 41 || noteIndex == 42 || noteIndex == 46
                ) {
                    playSound(PianoGameScreen.pianoA2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Santa Claus")) {
                playSound(PianoGameScreen.pianoA5);
                // Santa Claus plays A5, adding A3 at 33 and 39.
                if (noteIndex == 33 || noteIndex == 39) {
                    playSound(PianoGameScreen.pianoA3);
                }
            } else if (PianoGameScreen.songTitle.contains("Linking Park")) {
                playSound(PianoGameScreen.pianoA4);
                // Six indices add A2 and C3.
                if (noteIndex == 29 || noteIndex == 33 || noteIndex == 61 || noteIndex == 66
                        || noteIndex == 68 || noteIndex == 72
                ) {
                    playSound(PianoGameScreen.pianoA2);
                    playSound(PianoGameScreen.pianoC3);
                }
            }else if (PianoGameScreen.songTitle.contains("Careless Whisper")) {
                playSound(PianoGameScreen.pianoA4);
                // Six indices add A2 and C3, listed out of order.
                if (noteIndex == 66 || noteIndex == 73
                        || noteIndex == 88 || noteIndex == 92 || noteIndex == 68 || noteIndex == 96
                ) {
                    playSound(PianoGameScreen.pianoA2);
                    playSound(PianoGameScreen.pianoC3);
                }
            }else if (PianoGameScreen.songTitle.contains("Happy Birthday")) {
                playSound(PianoGameScreen.pianoA4);
                // A2 and C3 are added at 21 and 46.
                if (noteIndex == 21 || noteIndex == 46) {
                    playSound(PianoGameScreen.pianoA2);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Away in a Manger")) {
                playSound(PianoGameScreen.pianoA4);
                // The added bass depends on the index: C3 at 2 and 32, D3 at 25 and 48.
                if (noteIndex == 2 || noteIndex == 32) {
                    playSound(PianoGameScreen.pianoC3);
                } else if (noteIndex == 25 || noteIndex == 48) {
                    playSound(PianoGameScreen.pianoD3);
                }
            }else if (PianoGameScreen.songTitle.contains("Every Breath")) {
                playSound(PianoGameScreen.pianoA4);
                // As for Away in a Manger, C3 at five indices and D3 at four others.
                if (noteIndex == 0 || noteIndex == 11 || noteIndex == 26 || noteIndex == 38
                || noteIndex == 91
                ) {
                    playSound(PianoGameScreen.pianoC3);
                } else if (noteIndex == 5 || noteIndex == 53 || noteIndex == 84 || noteIndex == 106) {
                    playSound(PianoGameScreen.pianoD3);
                }
            } else {
                playSound(PianoGameScreen.pianoA4);
            }
        } else if (PianoGameScreen.noteSequence.get(noteIndex).equals("b")) {
            if (PianoGameScreen.songTitle.contains("Jingle Bells")) {
                if (noteIndex >= 100) {
                    playSound(PianoGameScreen.pianoB3);
                } else {
                    playSound(PianoGameScreen.pianoB4);
                }
                // At 72 G3 and C3 are added beneath the b note.
                if (noteIndex == 72) {
                    playSound(PianoGameScreen.pianoG3);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Silent Night")) {
                if (noteIndex >= 37) {
                    playSound(PianoGameScreen.pianoB3);
                } else {
                    playSound(PianoGameScreen.pianoB4);
                }
            }else if (PianoGameScreen.songTitle.contains("Ode To Joy") ||
                    PianoGameScreen.songTitle.contains("Twinkle")) {
                // Shared branch; only Twinkle switches to B3 from index 42, and Ode To Joy always
                // plays B4.
                if (PianoGameScreen.songTitle.contains("Twinkle") && noteIndex >= 42) {
                    playSound(PianoGameScreen.pianoB3);
                } else {
                    playSound(PianoGameScreen.pianoB4);
                }
            } else if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoB5);
                // Naughty plays B5 and adds B3 at ten indices.
                if (noteIndex == 30 || noteIndex == 33 || noteIndex == 96 || noteIndex == 110
                || noteIndex == 119 || noteIndex == 127 ||
                        noteIndex == 141 || noteIndex == 149 || noteIndex == 161 || noteIndex == 184) {
                    playSound(PianoGameScreen.pianoB3);
                }
            } else if (PianoGameScreen.songTitle.contains("Fur Elise")) {
                playSound(PianoGameScreen.pianoB4);
                // C3 is added under B4 at seven indices.
                if (noteIndex == 12 || noteIndex == 30 || noteIndex == 47 || noteIndex == 65 || noteIndex == 85
                || noteIndex == 110 || noteIndex == 128) {
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("We Wish")) {
                playSound(PianoGameScreen.pianoB4);
                // B2 is added at 88.
                if (noteIndex == 88) {
                    playSound(PianoGameScreen.pianoB2);
                }
            } else if (PianoGameScreen.songTitle.contains("In the hall")) {
                playSound(PianoGameScreen.pianoB4);
                // C2 at 0, 14 and 101 under B4.
                if (noteIndex == 0 || noteIndex == 14 || noteIndex == 101) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("Harry Porter")) {
                playSound(PianoGameScreen.pianoB4);
                // B2 is added at 13 and 16.
                if (noteIndex == 13 || noteIndex == 16) {
                    playSound(PianoGameScreen.pianoB2);
                }
            } else if (PianoGameScreen.songTitle.contains("My Heart Will Go On")) {
                playSound(PianoGameScreen.pianoB4);
                // B2 is added at 19, 43 and 51.
                if (noteIndex == 19 || noteIndex == 43 || noteIndex == 51) {
                    playSound(PianoGameScreen.pianoB2);
                }
            }else if (PianoGameScreen.songTitle.contains("Spring")) {
                playSound(PianoGameScreen.pianoB4);
                // B3 is added at five indices.
                if (noteIndex == 12 || noteIndex == 22 || noteIndex == 27 || noteIndex == 35
                || noteIndex == 45) {
                    playSound(PianoGameScreen.pianoB3);
                }
            }
            else if (PianoGameScreen.songTitle.contains("And I Love Her")) {
                // Split runs the other way from most songs here: B5 before index 69 and B4 from 69
                // on.
                if (noteIndex >= 69) {
                    playSound(PianoGameScreen.pianoB4);
                } else {
                    playSound(PianoGameScreen.pianoB5);
                }
            }else if (PianoGameScreen.songTitle.contains("Away in a Manger")) {
                playSound(PianoGameScreen.pianoB4);
                // C3 and G3 are added at 6 and 52.
                if (noteIndex == 6 || noteIndex == 52) {
                    playSound(PianoGameScreen.pianoC3);
                    playSound(PianoGameScreen.pianoG3);
                }
            } else {
                playSound(PianoGameScreen.pianoB4);

            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("cfar")) {
            playSound(PianoGameScreen.pianoC5);
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("dfar")) {
            playSound(PianoGameScreen.pianoD5);
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("efar")) {
            if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoE6);
            } else {
                playSound(PianoGameScreen.pianoE6);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("cLil")) {
            // Lil tokens use the Alt sample set; Naughty plays C5Alt with C3Alt at 0, 6 and 34,
            // Spring plays C4Alt with C3Alt on the first notes after index 0.
            if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoC5Alt);
                if (noteIndex == 0 || noteIndex == 6 || noteIndex == 34) {
                    playSound(PianoGameScreen.pianoC3Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("Spring")) {
                playSound(PianoGameScreen.pianoC4Alt);
                if (noteIndex == 1 || noteIndex == 2 || noteIndex == 3) {
                    playSound(PianoGameScreen.pianoC3Alt);
                }
            }else {
                playSound(PianoGameScreen.pianoC4Alt);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("dLil")) {
            // D4Alt with D3Alt and C3 at ten indices.
            if (PianoGameScreen.songTitle.contains("You're Beautiful")) {
                playSound(PianoGameScreen.pianoD4Alt);
                if (noteIndex == 32 || noteIndex == 41 || noteIndex == 51
                        || noteIndex == 58 || noteIndex == 61 || noteIndex == 68 ||
                        noteIndex == 74 || noteIndex == 79 || noteIndex == 85 || noteIndex == 89) {
                    playSound(PianoGameScreen.pianoD3Alt);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Auld Lang Syne")) {
                // Lower Alt octave from index 60, with C3Alt at 0 and 10.
                if (noteIndex >= 60) {
                    playSound(PianoGameScreen.pianoD3Alt);
                } else {
                    playSound(PianoGameScreen.pianoD4Alt);
                }
                if (noteIndex == 0 || noteIndex == 10) {
                    playSound(PianoGameScreen.pianoC3Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("Auld Lang Syne")) {
                playSound(PianoGameScreen.pianoD4Alt);
                if (noteIndex == 0 || noteIndex == 10 || noteIndex == 27
                        || noteIndex == 96) {
                    playSound(PianoGameScreen.pianoD2);
                    playSound(PianoGameScreen.pianoC3);
                }
            }else {
                playSound(PianoGameScreen.pianoD4Alt);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("fLil")) {
            // Jingle Bells keeps its index-100 octave split for fLil too.
            if (PianoGameScreen.songTitle.contains("Jingle Bells")) {
                if (noteIndex >= 100) {
                    playSound(PianoGameScreen.pianoF3Alt);
                } else {
                    playSound(PianoGameScreen.pianoF4Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoF5Alt);
                // Naughty plays F5Alt and adds F2Alt at nine indices.
                if (noteIndex == 11 || noteIndex == 32 || noteIndex == 37 || noteIndex == 44
                || noteIndex == 51 || noteIndex == 65 || noteIndex == 72 || noteIndex == 79
                || noteIndex == 123) {
                    playSound(PianoGameScreen.pianoF2Alt);
                }
            }else if (PianoGameScreen.songTitle.contains("Away in a Manger")) {
                playSound(PianoGameScreen.pianoF4Alt);
                // F2Alt is added at 8 and 54.
                if (noteIndex == 54 || noteIndex == 8) {
                    playSound(PianoGameScreen.pianoF2Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("Every Breath You Take")) {
                playSound(PianoGameScreen.pianoF4Alt);
                // F2Alt at 58 and 107.
                if (noteIndex == 58 || noteIndex == 107) {
                    playSound(PianoGameScreen.pianoF2Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("In the hall of the")) {
                playSound(PianoGameScreen.pianoF4Alt);
                // Six indices add the C2 sample under F4Alt.
                if (noteIndex == 6 || noteIndex == 18 || noteIndex == 20 || noteIndex == 33
                        || noteIndex == 44 || noteIndex == 53) {
                    playSound(PianoGameScreen.pianoC2);
                }
            } else if (PianoGameScreen.songTitle.contains("My Heart Will Go On")) {
                playSound(PianoGameScreen.pianoF4Alt);
                // F2Alt and C3 at six indices.
                if (noteIndex == 48 || noteIndex ==  49 || noteIndex ==  54 || noteIndex == 62
                || noteIndex == 76 || noteIndex == 105) {
                    playSound(PianoGameScreen.pianoF2Alt);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Spring")) {
                playSound(PianoGameScreen.pianoF4Alt);
                // F3Alt is added at 52 and 60.
                if (noteIndex == 52 || noteIndex ==  60) {
                    playSound(PianoGameScreen.pianoF3Alt);
                }
            }else {
                playSound(PianoGameScreen.pianoF4Alt);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("gLil")) {
            // Naughty plays G5Alt, adding G2Alt at 8.
            if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoG5Alt);
                if (noteIndex == 8) {
                    playSound(PianoGameScreen.pianoG2Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("My Heart Will Go On")) {
                playSound(PianoGameScreen.pianoG4Alt);
                // G2Alt and C3 at 57 and 87.
                if (noteIndex == 57 || noteIndex ==  87) {
                    playSound(PianoGameScreen.pianoG2Alt);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("You're Beautiful")) {
                playSound(PianoGameScreen.pianoG4Alt);
                // G2Alt and C3 at 13 and 27.
                if (noteIndex == 13 || noteIndex ==  27) {
                    playSound(PianoGameScreen.pianoG2Alt);
                    playSound(PianoGameScreen.pianoC3);
                }
            }else {
                playSound(PianoGameScreen.pianoG4Alt);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("aLil")) {
            // Every aLil branch plays A4Alt; only the added samples differ by title.
            if (PianoGameScreen.songTitle.contains("Faded")) {
                playSound(PianoGameScreen.pianoA4Alt);
                if (noteIndex == 23 || noteIndex ==  47) {
                    playSound(PianoGameScreen.pianoA3Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("Harry Porter")) {
                playSound(PianoGameScreen.pianoA4Alt);
                // A3Alt at 29, 46 and 64.
                if (noteIndex == 29 || noteIndex ==  46 || noteIndex == 64
                ) {
                    playSound(PianoGameScreen.pianoA3Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("Hickory")) {
                playSound(PianoGameScreen.pianoA4Alt);
                // C3 and A3Alt at five indices.
                if (noteIndex == 3 || noteIndex == 12 || noteIndex == 28 ||
                        noteIndex == 44 || noteIndex == 55) {
                    playSound(PianoGameScreen.pianoC3);
                    playSound(PianoGameScreen.pianoA3Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("You're Beautiful")) {
                playSound(PianoGameScreen.pianoA4Alt);
                // Seventeen indices add A3Alt.
                if (noteIndex == 29 || noteIndex ==  31 || noteIndex ==  34 || noteIndex == 40
                || noteIndex == 45 || noteIndex == 47 || noteIndex ==  52 || noteIndex == 53
                || noteIndex == 57 || noteIndex == 59 || noteIndex ==  69 || noteIndex == 71
                || noteIndex == 76 || noteIndex == 81 || noteIndex ==  84 || noteIndex == 87
                || noteIndex == 91
                ) {
                    playSound(PianoGameScreen.pianoA3Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("See You Again")) {
                playSound(PianoGameScreen.pianoA4Alt);
                // A3Alt and C3 at six indices.
                if (noteIndex == 59 || noteIndex ==  89 || noteIndex ==  120 || noteIndex == 122
                || noteIndex == 149 || noteIndex ==  179
                ) {
                    playSound(PianoGameScreen.pianoA3Alt);
                    playSound(PianoGameScreen.pianoC3);
                }
            } else if (PianoGameScreen.songTitle.contains("Careless Whisper")) {
                playSound(PianoGameScreen.pianoA4Alt);
                // A3Alt at 16 and 23.
                if (noteIndex == 16 || noteIndex ==  23
                ) {
                    playSound(PianoGameScreen.pianoA3Alt);
                }
            }else {
                playSound(PianoGameScreen.pianoA4Alt);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("cLilfar")) {
            // Naughty goes an octave higher, C6Alt with C2Alt at 108, 151 and 172; other titles
            // play C5Alt.
            if (PianoGameScreen.songTitle.contains("Naughty")) {
                playSound(PianoGameScreen.pianoC6Alt);
                if (noteIndex == 108 || noteIndex == 151 || noteIndex == 172
                ) {
                    playSound(PianoGameScreen.pianoC2Alt);
                }
            }
            else if (PianoGameScreen.songTitle.contains("In the hall of the")) {
                playSound(PianoGameScreen.pianoC5Alt);
                // C2 is added at 59, 65 and 96.
                if (noteIndex == 59 || noteIndex ==  65 || noteIndex ==  96
                ) {
                    playSound(PianoGameScreen.pianoC2);
                }
            }else {
                playSound(PianoGameScreen.pianoC5Alt);
            }
        }
        else if (PianoGameScreen.noteSequence.get(noteIndex).equals("dLilfar")) {
            if (PianoGameScreen.songTitle.contains("You're Beautiful")) {
                playSound(PianoGameScreen.pianoD5Alt);
                // Seventeen indices add D3Alt under D5Alt.
                if (noteIndex == 3 || noteIndex ==  5|| noteIndex == 7
                        || noteIndex == 11 || noteIndex ==  15|| noteIndex == 17
                || noteIndex == 21 || noteIndex ==  25 || noteIndex == 41 || noteIndex == 51
                || noteIndex ==  58 || noteIndex == 61 || noteIndex ==  68 || noteIndex == 74
                || noteIndex ==  79 || noteIndex == 85 || noteIndex ==  89
                ) {
                    playSound(PianoGameScreen.pianoD3Alt);
                }
            } else if (PianoGameScreen.songTitle.contains("Auld Lang Syne")) {
                // Auld Lang Syne drops from D5Alt to D4Alt at index 60, the same index where its
                // dLil notes drop from D4Alt to D3Alt.
                if (noteIndex >= 60) {
                    playSound(PianoGameScreen.pianoD4Alt);
                } else {
                    playSound(PianoGameScreen.pianoD5Alt);
                }
                // A G3, E3 and C3 chord is added at 1 and 10.
                if (noteIndex == 1 || noteIndex == 10) {
                    playSound(PianoGameScreen.pianoG3);
                    playSound(PianoGameScreen.pianoE3);
                    playSound(PianoGameScreen.pianoC3);
                }
            }
            else {
                playSound(PianoGameScreen.pianoD5Alt);
            }
        }

        // Runs for every token, matched or not, so each call consumes one entry of noteSequence;
        // applyNoteTiming has already read the value before this step.
        noteIndex++;
    }

    /**
     * Every note sample goes through here at full volume 1; a null sample is skipped, so a
     * title-specific sample that is not set only drops that sound.
     */
    public void playSound(Sound sound){
        if (sound != null) {
            sound.play(1f);
        }
    }

    /**
     * Per-frame step for this lane, with speed scaled by deltaTime. Order matters: the lane moves
     * first, the hit and landing tests then use the new position, at most one note is advanced,
     * and completion is checked last. noteLanes must contain this lane, since the landing branches
     * fetch it back by its index.
     */
    public void update(float deltaTime, GameLogic game, List<NoteLane> noteLanes) {
        // Nothing moves or sounds when no song is running or after a hit; markSongComplete is also
        // skipped then, so a song cannot be marked complete once the game is over.
        if (!PianoGameScreen.songInProgress || game.gameOver) return;

        // Move the lane towards the resting position of 166 and clamp it there
        if (pressed && active && position < 166f) {
            // Worked step: speed 126.88 and deltaTime 0.016 take position from 160 to about
            // 162.03; from 165 it would reach 167.03, and the clamp puts it back at 166.
            position += speed * deltaTime;
            if (position > 166f) {
                position = 166f;
            }
        } else if (pressed && active) {
            // Taken together the four branches bring an active lane to 166 whether pressed or not:
            // pressed lanes ease up from below and snap from above, released lanes ease down from
            // above and snap from below.
            position = 166f;
        } else if (!pressed && active && position > 166f) {
            // Easing down from above uses the same shared speed, so a note slowed by
            // applyNoteTiming slows the return as well.
            position -= speed * deltaTime;
            if (position < 166f) {
                position = 166f;
            }
        } else if (!pressed && active){
            position = 166f;
        }

        // indexOf uses equals, which NoteLane does not override, so this is an identity search;
        // the first lane differs only in its landing test, which compares laneX itself with restY
        // instead of laneX + 14.
        if (noteLanes.indexOf(this) == 0) { //The first lane
            if (pressed && active) {
                // Hit test for a rising lane: it fires once position + 148 reaches swingPosition +
                // 5 and dropY lies in [laneX, laneX + 58]. Example: laneX 100, swingPosition 200,
                // dropY 130, position 57: 205 >= 205 and 130 is in [100, 158], so the game ends.
                if (position+148f >= game.swingPosition + 5 && game.dropY >= laneX &&
                        game.dropY <= laneX + 62f - 4f && !game.gameOver) {
                    // gameOver is set before the sound and score, so the landing test below and
                    // every later lane's update skip further handling; swingRight is true for a
                    // hit from a pressed lane and false for a released one.
                    game.gameOver = true;
                    game.swingRight = true;
                    playHitSound();
                    recordScore(game);
                }
                // Landing comes 30 later than the hit (swingPosition + 35 versus + 5) and needs
                // !gameOver; a lane past + 35 is also past + 5, so a landing happens only when
                // dropY is outside [laneX, laneX + 58].
                if (!game.gameOver && position + 148f >= game.swingPosition + 35) {
                    // The first lane accepts restY from laneX - 58 to laneX; the landing flag
                    // stops another lane from replacing currentBlock once one has claimed it.
                    if (laneX >= game.restY && laneX <= game.restY + 62f - 4f && !game.landing) {
                        // indexOf followed by get returns this same lane, so currentBlock becomes
                        // this lane and targetY its laneX + 59.
                        game.currentBlock = noteLanes.get(noteLanes.indexOf(this));
                        game.targetY = laneX + 62f - 3f;
                        game.landing = true;
                    }
                }
            } else if (!pressed && active) {
                // Released lanes test their own position against swingPosition + baseY: the hit
                // zone starts 7 below that sum, the landing zone 45 below. Example: swingPosition
                // 200, baseY 50 gives a hit at position <= 243 and a landing at <= 205.
                if (position <= game.swingPosition + game.baseY - 7) {
                    if (game.dropY >= laneX && game.dropY <= laneX + 62f - 4f && !game.gameOver) {
                        game.gameOver = true;
                        game.swingRight = false;
                        playHitSound();
                        recordScore(game);
                    }
                }
                // As in the rising case, a position at or below sum - 45 is also at or below sum -
                // 7, so a landing happens only when dropY missed this lane.
                if (!game.gameOver && position <= game.swingPosition + game.baseY - 45) {
                    if (laneX >= game.restY && laneX <= game.restY + 62f - 4f && !game.landing) {
                        game.currentBlock = noteLanes.get(noteLanes.indexOf(this));
                        game.targetY = laneX + 62f - 3f;
                        game.landing = true;
                    }
                }
            }
        } else {
            // Lanes after the first repeat the same hit tests; only their landing window differs.
            if (pressed && active) {
                if (position+148f >= game.swingPosition + 5 && game.dropY >= laneX &&
                        game.dropY <= laneX + 62f - 4f && !game.gameOver) {
                    game.gameOver = true;
                    game.swingRight = true;
                    playHitSound();
                    recordScore(game);
                }
                if (!game.gameOver && position + 148f >= game.swingPosition + 35) {
                    // The tested point is laneX + 62 - 3 - 45 = laneX + 14, so restY must lie
                    // between laneX - 44 and laneX + 14. Example: laneX 100 accepts restY 56 to
                    // 114, where the first lane would accept 42 to 100.
                    if (laneX + 62f - 3f - 45f >= game.restY && laneX + 62f - 3f - 45f <= game.restY + 62f - 4f && !game.landing) {
                        game.currentBlock = noteLanes.get(noteLanes.indexOf(this));
                        game.targetY = laneX + 62f - 3f;
                        game.landing = true;
                    }
                }
            } else if (!pressed && active) {
                if (position <= game.swingPosition + game.baseY - 7) {
                    if (game.dropY >= laneX && game.dropY <= laneX + 62f - 4f && !game.gameOver) {
                        game.gameOver = true;
                        game.swingRight = false;
                        playHitSound();
                        recordScore(game);
                    }
                }
                if (!game.gameOver && position <= game.swingPosition + game.baseY - 45) {
                    // Same laneX + 14 window as the rising case, reached only after the
                    // released-lane hit test has let dropY pass.
                    if (laneX + 62f - 3f - 45f >= game.restY && laneX + 62f - 3f - 45f <= game.restY + 62f - 4f && !game.landing) {
                        game.currentBlock = noteLanes.get(noteLanes.indexOf(this));
                        game.targetY = laneX + 62f - 3f;
                        game.landing = true;
                    }
                }
            }
        }

        // started acts as a one-shot trigger: the first lane whose update sees it with dropping
        // advances the song by one note and clears it, so later lanes in that frame skip this.
        // applyNoteTiming must run before queueNoteSounds, which increments the noteIndex both
        // read.
        if (game.dropping && game.started) {
            applyNoteTiming(noteIndex, game);
            queueNoteSounds();
            game.started = false;
        }

        // Runs each frame for every lane past the early return; the paused test inside keeps
        // repeated calls from writing a second key.
        markSongComplete(game);
    }

}
