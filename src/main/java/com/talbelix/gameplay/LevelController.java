/*
 * Runs one falling-item catching session. update(delta) is the per-frame entry point: it moves the
 * bear from the held-direction flags and drops items from a weighted picker on a timer. It
 * resolves catches and misses in updateItems, counts down popups and flash timers, and watches
 * isComplete so it can show results and unlock achievements. startLevel resets per-level state and
 * applies a LevelPlan, either generated from the level number and offset or, in bonus mode, built
 * by hand as scripted steps that update advances through phase and stateTime. Inside this class,
 * state changes only through setState, while scores, level records and the resumable run are
 * written through SaveManager preferences.
 */
package com.talbelix.gameplay;

import com.talbelix.entities.Acorn;
import com.talbelix.entities.Berry;
import com.talbelix.entities.Entity;
import com.talbelix.entities.Flower;
import com.talbelix.entities.ItemType;
import com.talbelix.entities.Leaf;
import com.talbelix.entities.Player;
import com.talbelix.entities.Popup;
import com.talbelix.core.IntRange;
import com.talbelix.core.SaveManager;
import com.talbelix.core.WeightedPicker;
import com.talbelix.mulch.MulchGame;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public final class LevelController {
	/**
	 * Game states as int constants rather than an enum; state and previousState hold these values,
	 * and values() returns a copy so callers cannot alter the shared array.
	 */
	public static final class GameState {
		public static final int READY = 1;
		public static final int PLAYING = 2;
		public static final int LOST = 3;
		public static final int PAUSED = 4;
		public static final int MENU = 5;
		public static final int BONUS_WAIT = 6;
		public static final int INTRO = 7;
		public static final int RESULTS = 8;
		public static final int QUIT = 9;
		private static final int[] VALUES = {READY, PLAYING, LOST, PAUSED, MENU, BONUS_WAIT, INTRO, RESULTS, QUIT};

		public static int[] values() {
			return VALUES.clone();
		}

		protected GameState() {}
	}

	/**
	 * STANDARD levels end when every item quota is full and punish catches of finished items,
	 * while BONUS levels end on the first miss and score every catch by the running chain.
	 */
	public static final class LevelKind {
		public static final int BONUS = 1;
		public static final int STANDARD = 2;
		private static final int[] VALUES = {BONUS, STANDARD};

		protected LevelKind() {}
	}

	/**
	 * Ids passed to MulchGame.services.unlockAchievement when a level's results are shown.
	 */
	public static final class Achievement {
		public static final int LEVEL_5 = 1;
		public static final int LEVEL_10 = 2;
		public static final int LEVEL_15 = 3;
		public static final int PERFECT_1 = 4;
		public static final int PERFECT_5 = 5;
		public static final int PERFECT_10 = 6;
		public static final int BONUS_25 = 7;
		public static final int BONUS_50 = 8;
		public static final int SPARE_9 = 9;
		public static final int COMBO_BREAKER = 10;
		public static final int SPARE_11 = 11;
		public static final int IMMORTAL = 12;
		private static final int[] VALUES = {LEVEL_5, LEVEL_10, LEVEL_15, PERFECT_1, PERFECT_5, PERFECT_10, BONUS_25, BONUS_50, SPARE_9,
				COMBO_BREAKER, SPARE_11, IMMORTAL};

		public static int[] values() {
			return VALUES.clone();
		}

		protected Achievement() {}
	}

	/**
	 * Plan of the current level, replaced by each startLevel, which copies its quotas, kind, drop
	 * interval and perfect score into fields.
	 */
	LevelPlan plan;
	public GlyphLayout layout;
	/**
	 * Chooses the type of each dropped item by weight; cleared and refilled from the quota list on
	 * every startLevel.
	 */
	private WeightedPicker picker;
	private LevelGenerator generator;
	/**
	 * Achievement flags: immortal is cleared by any penalty catch and comboBreaker by continuing a
	 * chain on an unfinished item; both are checked at results.
	 */
	private boolean immortal;
	private boolean comboBreaker;
	/**
	 * Set by the first missed item on a BONUS level, which isComplete then reports as the end of
	 * that level.
	 */
	private boolean bonusMissed;
	boolean lowLives;
	public boolean caught;
	public boolean leftHeld;
	public boolean rightHeld = false;
	/**
	 * Current GameState value; change it through setState so previousState and ad visibility stay
	 * in step.
	 */
	public int state;
	private int previousState;
	public BitmapFont font;
	/**
	 * Seconds gathered toward the next drop; the remainder past dropInterval is kept.
	 */
	private float dropTimer;
	/**
	 * In bonus mode a tick counter, raised once per update and reset by startLevel and nextPhase,
	 * that times the scripted steps.
	 */
	public float stateTime;
	public float sceneWidth;
	float bottomPad;
	public float dropX;
	float pitch;
	public float labelWidth;
	public float sceneHeight;
	/**
	 * Ground line for items: each item's miss height is drawn just around it, and the bear stands
	 * 26 units above it.
	 */
	private float baseY;
	public float bottomY;
	private float dropInterval;
	public Player player;
	public boolean newHighScore;
	public boolean paused = false;
	public boolean busy;
	public boolean bonusMode;
	boolean warned;
	boolean tookLife;
	public boolean pendingLevelUp;
	public boolean practice;
	public boolean tutorial;
	public boolean perfectionist;
	public ArrayList<Popup> popups;
	/**
	 * Quota list of the current level; in bonus mode it is rebuilt by hand before the plan is
	 * made.
	 */
	ArrayList<FallerSlot> quotas;
	ArrayList<Entity> fallingItems;
	ArrayList<Entity> landedItems;
	/**
	 * Per-item progress: min counts good catches, max is the quota, spareX is the catch flash and
	 * spareY the completion flash, both counted down in update.
	 */
	TreeMap<ItemType, IntRange> itemProgress;
	private MulchGame game;
	public Random random;
	/**
	 * Subtracted from level to get the number used for saved level scores and achievements;
	 * startRun raises it.
	 */
	int levelOffset;
	int shakeTimer;
	int flashTimer;
	int lastGain;
	int bonusSlots;
	public int levelKind;
	public int levelTicks;
	private int idleTicks;
	private int bonusTicks;
	public int perfectScore;
	public int bestScore;
	public int levelScore;
	int lives;
	public int score;
	public int level;
	/**
	 * Catches on the current level, penalty catches included; reset by startLevel.
	 */
	private int matchCount;
	public boolean penaltyCaught;
	/**
	 * Consecutive catches of the same type, or of any type on BONUS levels; multiplies every gain.
	 */
	int chain;
	private int chainTimer;
	int comboTimer;
	private int missY;
	/**
	 * Loop counter shared by updateItems, updatePopups and startLevel; this works because none of
	 * these loops runs inside another.
	 */
	private int index;
	public int phase;
	private int bearOffset;
	public String label;
	ItemType matchedItem;
	ItemType comboItem;
	ItemType nextItem;

	long soundId;

	/**
	 * Resumes a saved run: builds a fresh controller at startLevel and startOffset, then replaces
	 * its score, lives, flags and item progress with the saved ones.
	 */
	public LevelController(MulchGame game, float sceneHeight, int startLevel, int startOffset, int startLives, int startScore, TreeMap<ItemType, IntRange> progress,
			boolean perfectionist, boolean comboBreaker, boolean noFail) {
		this(game, sceneHeight, startLevel, startOffset, false, false, false);

		// Apply the resumed game's properties
		this.score = startScore;
		// The startLives argument is restored as the life count.
		this.lives = startLives;
		// Restored flags overwrite the values the delegated constructor set for a non-practice
		// game.
		this.perfectionist = perfectionist;
		this.comboBreaker = comboBreaker;
		this.immortal = noFail;
		// The saved map replaces the one startLevel filled, so catches made before saving still
		// count toward the quotas of the freshly generated plan.
		this.itemProgress = progress;

		// Give every tracked item an equal weight
		this.picker.clear();

		for (Map.Entry<ItemType, IntRange> item : progress.entrySet()) {
			this.picker.setWeight(item.getKey(), 1.0);
		}

		// Save the current run
		SaveManager.saveRun(startLevel, startOffset, startLives, startScore, progress, perfectionist, comboBreaker, noFail);
	}

	/**
	 * Starts a new game at startLevel; bonusMode runs the scripted levels, and practice starts
	 * with the three achievement flags off.
	 */
	public LevelController(MulchGame game, float sceneHeight, int startLevel, int startOffset, boolean bonusMode, boolean practice, boolean tutorial) {
		this.game = game;
		// Fixed scene width in world units; drop positions and the aspect test below depend on it.
		this.sceneWidth = 136;
		this.sceneHeight = sceneHeight;

		// Adjust the bottom padding to the screen's aspect ratio
		if (MulchGame.services != null) {
			// For example, sceneHeight 180 gives a ratio of about 1.32, so padding is 20 and bearOffset
			// 6. sceneHeight 240 gives about 1.76, so padding is 0 and bearOffset keeps its default of
			// 0.
			if (sceneHeight / 136 < 1.4f) {
				this.bottomPad = 20;
				this.bearOffset = 6;
			} else {
				this.bottomPad = 0;
			}
		} else {
			// Without MulchGame.services the padding is always 20 and the bear offset 4.
			this.bottomPad = 20;
			this.bearOffset = 4;
		}

		// For example, sceneHeight 180 with padding 20 gives a baseY of 135, and the bear starts at 109.
		this.baseY = sceneHeight - 65 + this.bottomPad;
		// The scene is y-down, so 26 below baseY is 26 units above the ground line.
		player = new Player(this.baseY - 26, sceneHeight);
		this.fallingItems = new ArrayList<Entity>();
		this.popups = new ArrayList<Popup>();
		this.landedItems = new ArrayList<Entity>();
		this.dropTimer = 0;
		this.score = 0;
		this.matchCount = 0;
		this.level = 0;
		this.chain = 0;
		this.chainTimer = 0;
		this.comboTimer = 0;
		this.lastGain = 0;
		this.idleTicks = 0;
		this.levelTicks = 0;
		this.bonusTicks = 0;
		this.phase = 0;
		this.levelOffset = startOffset;
		this.perfectScore = 0;
		this.levelScore = 0;
		this.bestScore = 0;
		// Default of five lives; the resuming constructor overrides it.
		this.lives = 5;
		this.itemProgress = new TreeMap<ItemType, IntRange>();
		this.quotas = new ArrayList<FallerSlot>();
		this.random = new Random();
		this.picker = new WeightedPicker();
		this.generator = new LevelGenerator();
		this.bonusMode = bonusMode;
		this.practice = practice;
		this.tutorial = tutorial;

		// startLevel uses the lists, picker, generator and player created above, so it must come
		// after them.
		startLevel(startLevel);
		// startLevel already chose a state; this forces READY even in bonus mode, where startLevel
		// picked PLAYING.
		setState(GameState.READY);
		this.warned = false;
		this.bonusMissed = false;
		this.pendingLevelUp = false;
		this.newHighScore = false;
		this.busy = false;
		this.lowLives = false;
		this.tookLife = false;

		// Outside practice the flags start true and play can only clear them; practice runs start
		// with them off.
		if (!this.practice) {
			this.immortal = true;
			this.comboBreaker = true;
			this.perfectionist = true;
		} else {
			this.immortal = false;
			this.comboBreaker = false;
			this.perfectionist = false;
		}

		if (SaveManager.languageId == SaveManager.Language.english) {
			this.font = SaveManager.latinSecondaryFont;
		} else {
			this.font = SaveManager.primaryFont;
		}

		// A negative Y scale flips the glyphs to suit the y-down scene.
		this.font.data.setScale(SaveManager.headingScale, -SaveManager.headingScale);
	}

	/**
	 * Ages landed items and moves falling ones for one frame, then resolves catches and misses;
	 * this is where lives, chain, score and item progress change. A catch counts only while
	 * PLAYING and before the level is complete.
	 */
	private void updateItems(float delta) {
		index = 0;

		while (index < landedItems.size()) {
			// Landed items only age; they no longer move or collide.
			landedItems.get(index).stateTime += delta;
			index += 1;
		}

		index = 0;

		while (index < fallingItems.size()) {
			fallingItems.get(index).move(delta);

			if (fallingItems.get(index).collidesWith(player) && state == GameState.PLAYING && !isComplete()) {
				if (levelKind == LevelKind.STANDARD) {
					matchedItem = fallingItems.get(index).type;

					// Catching an item whose quota is already met costs a life
					if (itemProgress.get(matchedItem).min == itemProgress.get(matchedItem).max) {
						chain = 1;
						penaltyCaught = true;
						player.jump();
						// Red flash for 15 frames and shake for 25; update counts both down.
						flashTimer = 15;
						shakeTimer = 25;
						lives -= 1;
						// Any penalty catch loses the immortal achievement for the rest of the
						// run.
						immortal = false;

						try {
							// Holds the calling thread for 30 ms on the hit.
							Thread.sleep(30L);
						} catch (InterruptedException e) {
						}
					} else {
						caught = true;

						// comboItem holds the previous catch's type, so the chain grows only on
						// back-to-back catches of one type; berry, berry, acorn gives 1, 2, 1.
						if (matchedItem == comboItem) {
							chain += 1;
							chainTimer = 30;

							// A repeated catch of an unfinished item clears the
							// combo breaker flag
							if (itemProgress.get(matchedItem).min != itemProgress.get(matchedItem).max) {
								comboBreaker = false;
							}
						} else {
							chain = 1;
						}

						// One item left to meet the quota: play the completion
						// chime, with a bonus life for a full chain
						if (itemProgress.get(matchedItem).min == itemProgress.get(matchedItem).max - 1) {
							// With a quota of 5 caught back to back, the fifth catch finds min 4
							// and chain 5, so it earns a life instead of the plain chime.
							if (chain == itemProgress.get(matchedItem).max) {
								lives += 1;
								SaveManager.extraLifeSound.play(SaveManager.soundVolume);
							} else {
								SaveManager.collectAllSound.play(SaveManager.soundVolume);
							}

							// Starts a 40-frame completion flash on the item's progress entry.
							itemProgress.get(matchedItem).spareY = 40;

							try {
								Thread.sleep(30L);
							} catch (InterruptedException e) {
							}
						} else {
							soundId = fallingItems.get(index).collectSound.play(SaveManager.soundVolume);
							// Pitch rises 0.15 per chained catch, so chain 3 plays at 1.3.
							pitch = 1 + 0.15f * (chain - 1);
							fallingItems.get(index).collectSound.setPitch(soundId, pitch);
						}

						// Time in frames for the combo display; chainTimer is set to 30 only on a
						// repeat catch.
						comboTimer = 40;

						player.bump();

						// Flash the caught item
						itemProgress.get(matchedItem).spareX = 7;

						// Calculate how many points to gain, based on the
						// player's chain and the item's point count
						if (bonusMode) {
							// Standard levels add the level number above the offset. For example,
							// points 2, level 6, offset 1 and chain 3 gives (2 + 5) * 3 = 21.
							lastGain = fallingItems.get(index).points * chain;
						} else {
							lastGain = (fallingItems.get(index).points + level - levelOffset) * chain;
						}

						score += lastGain;
						levelScore += lastGain;

						// Update the item's counter
						if (itemProgress.get(matchedItem).min != itemProgress.get(matchedItem).max) {
							itemProgress.get(matchedItem).min += 1;
						}
					}

					// Penalty catches also set comboItem, so a following good catch of the same
					// type continues the chain at 2.
					matchCount += 1;
					comboItem = matchedItem;

					// Game over, no lives left!
					if (lives <= 0) {
						// Entering LOST first means later collisions in this same frame fail the
						// PLAYING test and are ignored.
						setState(GameState.LOST);

						player.jumpFrames = 0;
						player.recoilFrames = 0;
						player.animationTime = 0;

						if (player.facingLeft) {
							// Shifts the bear by legOffset, against the way she faces, before the
							// game-over animation starts.
							player.position.x += player.legOffset;
						} else {
							player.position.x -= player.legOffset;
						}

						player.animation = SaveManager.gameOverAnimation;

						SaveManager.gameOverSound.play(SaveManager.soundVolume);

						// Clear the saved run
						SaveManager.clearRun();

						if (MulchGame.services != null) {
							// The score is submitted whenever services exist, even in practice or
							// bonus mode; only the local high score excludes those modes.
							MulchGame.services.submitScore(score);
						}

						// Record a new high score
						if (score > SaveManager.getHighScore() && !bonusMode && !practice) {
							SaveManager.highScoreSound.play(SaveManager.soundVolume);
							newHighScore = true;
							SaveManager.prefs.putInteger("highScore", score);
							SaveManager.prefs.putBoolean("highScoreNew", true);
							SaveManager.prefs.flush();
						}

						// Switch to the game-over music
						if (!bonusMode) {
							// Bonus mode keeps its current music on a loss.
							SaveManager.currentMusic.stop();
							SaveManager.currentMusic = SaveManager.gameOverMusic;
							SaveManager.currentMusic.setLooping(true);
							SaveManager.currentMusic.setVolume(SaveManager.musicVolume);
							SaveManager.currentMusic.play();
						}
					}
				} else if (levelKind == LevelKind.BONUS) {
					// BONUS-level catches never cost a life or fill a quota, and every catch adds
					// to the chain whatever its type.
					caught = true;
					matchedItem = fallingItems.get(index).type;
					chain += 1;

					// Raise the pitch with the chain
					pitch = 1 + 0.1f * (chain - 1);
					soundId = fallingItems.get(index).collectSound.play(SaveManager.soundVolume);
					fallingItems.get(index).collectSound.setPitch(soundId, pitch);
					chainTimer = 30;
					comboTimer = 40;
					player.bump();
					itemProgress.get(matchedItem).spareX = 7;
					// Points times chain with no level term, so 3 points at chain 4 gives 12.
					lastGain = fallingItems.get(index).points * chain;
					score += lastGain;
					levelScore += lastGain;
				}

				// Calculate combo progress.
				float extraRadius;
				// The popup's extra size is chain - 1, capped at 5 on standard and 3 on BONUS
				// levels; chain 8 on a standard level gives 5, passed on as 11.
				if (levelKind != LevelKind.BONUS && chain - 1 > 5) {
					extraRadius = 5;
				} else if (levelKind == LevelKind.BONUS && chain - 1 > 3) {
					extraRadius = 3;
				} else {
					extraRadius = chain - 1;
				}

				// Display the appropriate combo counter popup
				popups.add(new Popup(fallingItems.get(index).getX() + fallingItems.get(index).getWidth() / 2, fallingItems.get(index).getY() + fallingItems.get(index).getHeight(),
						15, extraRadius + 6));

				// Removing and stepping index back, with the increment at the loop end, leaves the
				// next item on the same index so none is skipped.
				fallingItems.remove(index--);
			} else if (fallingItems.get(index).getY() > fallingItems.get(index).missY) {
				// The item was missed
				fallingItems.get(index).groundSound.play(SaveManager.soundVolume);

				// Handle missed items based on the level kind
				if (levelKind == LevelKind.STANDARD) {
					// On STANDARD levels a miss only moves the item to the landed list; no life or
					// chain is lost.
					landedItems.add(fallingItems.get(index));
					fallingItems.remove(index--);
				} else if (levelKind == LevelKind.BONUS) {
					// Only the first miss makes the bear jump; bonusMissed then ends the level
					// through isComplete.
					if (!bonusMissed) {
						player.jump();
					}

					bonusMissed = true;

					landedItems.add(fallingItems.get(index));
					fallingItems.remove(index--);
				}
			}

			index += 1;
		}
	}

	/**
	 * Resets all per-level state and applies a new plan for the given level, then saves the run,
	 * sets READY or PLAYING and picks the music. Both constructors, nextLevel, reset, resetGame
	 * and the scripted steps in update start levels through it.
	 */
	private void startLevel(int number) {
		bonusMissed = false;

		// Start a new level by reseting important variables,
		// including the pre-existing items
		level = number;
		bonusTicks = 0;
		levelScore = 0;
		idleTicks = 0;
		levelTicks = 0;

		// Record a newly reached level
		if (!bonusMode) {
			// Levels whose number + 1 is a multiple of 5, such as 4 and 9, are not recorded as the
			// highest level; level 6 stores 7 if that is a new maximum.
			if ((number + 1) % 5 != 0) {
				if (level + 1 > SaveManager.getHighestLevel()) {
					SaveManager.prefs.putInteger("highestLevel", level + 1);
					SaveManager.prefs.putBoolean("highestLevelNew" + (level + 1), true);
					SaveManager.prefs.flush();
				}
			}

			plan = generator.generate(number, levelOffset);
		} else {
			// Bonus mode builds a scripted plan of STANDARD kind with a 0.5 second drop interval:
			// level 0 has 5 bonus slots, level 2 a quota of 10 berries, level 4 five acorns and
			// five berries.
			stateTime = 0f;
			phase = 0;
			bonusSlots = 0;
			dropInterval = 0.5f;
			quotas.clear();

			if (this.level == 0) {
				bonusSlots = 5;
			} else if (this.level == 2) {
				quotas.add(new FallerSlot(ItemType.BERRY, 10));
			} else if (this.level == 4) {
				quotas.add(new FallerSlot(ItemType.ACORN, 5));
				quotas.add(new FallerSlot(ItemType.BERRY, 5));
			}

			if (level == 5 || level == 3 || level == 1) {
				SaveManager.tutorialSound.play(SaveManager.soundVolume);
			}

			// Levels 0, 1, 3 and 5 get no quotas, so itemProgress stays empty, isComplete is true
			// at once and catches are ignored; update moves past them through phase checks
			// instead.
			plan = new LevelPlan(bonusSlots, dropInterval, quotas, LevelKind.STANDARD, 0);
		}

		// Reset the combo counter
		chain = 0;
		comboItem = null;

		// Dispose of any remaining items
		fallingItems.clear();
		landedItems.clear();
		// Clearing progress before the quota loop leaves only this level's quotas.
		itemProgress.clear();
		matchCount = 0;

		// Get rid of any lingering animations
		player.jumpFrames = 0;
		player.recoilFrames = 0;

		picker.clear();

		// Apply the plan to the controller
		quotas = plan.quotas;
		levelKind = plan.levelKind;
		dropInterval = plan.dropInterval;
		perfectScore = plan.perfectScore;

		// Get the high score for the new level
		if (levelKind == LevelKind.BONUS) {
			// BONUS-kind levels share one best score; other levels read a per-level best keyed by
			// level - levelOffset and store their perfect score under the same number.
			bestScore = SaveManager.prefs.getInteger("bonusHighScore");
		} else if (!bonusMode) {
			bestScore = SaveManager.getLevelScore(number - levelOffset);
			SaveManager.prefs.putInteger("levelPerfect" + (number - levelOffset), perfectScore);
			SaveManager.prefs.flush();
		}

		// Activate each quota item in the level
		index = 0;

		while (index < quotas.size()) {
			// Each quota starts a fresh IntRange for its count and sets its picker weight; a type
			// listed twice keeps only its last entry in itemProgress.
			itemProgress.put(quotas.get(index).type, new IntRange(quotas.get(index).count));

			picker.setWeight(quotas.get(index).type, quotas.get(index).weight);
			index += 1;
		}

		// Save the run so it can be resumed
		if (!bonusMode && !practice && this.level != 0) {
			SaveManager.saveRun(number, levelOffset, lives, score, itemProgress, perfectionist, comboBreaker, immortal);
		}

		// Bonus mode starts playing right away
		if (bonusMode) {
			setState(GameState.PLAYING);
		} else {
			setState(GameState.READY);
		}

		// Pick the music for the new level
		if (levelKind == LevelKind.BONUS) {
			SaveManager.currentMusic.stop();
			SaveManager.currentMusic = SaveManager.bonusMusic;
			SaveManager.currentMusic.setLooping(true);
			SaveManager.currentMusic.setVolume(SaveManager.musicVolume);
			SaveManager.currentMusic.play();
		} else if (bonusMode && level == 5 || number % 5 != 0) {
			if (SaveManager.currentMusic != SaveManager.levelMusic) {
				SaveManager.currentMusic.stop();
				SaveManager.currentMusic = SaveManager.levelMusic;
				SaveManager.currentMusic.setLooping(true);
				SaveManager.currentMusic.setVolume(SaveManager.musicVolume);
				SaveManager.currentMusic.play();
			}
		} else {
			SaveManager.currentMusic.stop();
			SaveManager.currentMusic = SaveManager.levelMusic;
			SaveManager.currentMusic.setLooping(true);
			SaveManager.currentMusic.setVolume(SaveManager.musicVolume);
			SaveManager.currentMusic.play();
		}
	}

	/**
	 * Counts each popup down once per update and removes those that reach zero.
	 */
	private void updatePopups() {
		index = 0;

		while (index < popups.size()) {
			popups.get(index).count -= 1;

			// Count down each popup and drop the expired ones
			if (popups.get(index).count <= 0) {
				popups.get(index).count = 0;
			}

			if (popups.get(index).count <= 0) {
				// Removal is by object; stepping index back keeps the following popup from being
				// skipped.
				popups.remove(popups.get(index--));
			}

			index += 1;
		}
	}

	/**
	 * Reports whether the current level is done; update polls it every frame, and updateItems
	 * ignores catches once it is true.
	 */
	private boolean isComplete() {
		// The scripted level 4 of bonus mode also ends once the bear has lost and 180 ticks have
		// passed.
		if (bonusMode && level == 4 && state == GameState.LOST && stateTime >= 180) {
			return true;
		} else if (levelKind == LevelKind.STANDARD) {
			// An empty map has no unfinished entry, so a STANDARD level with no quotas counts as
			// complete.
			for (Map.Entry<ItemType, IntRange> item : itemProgress.entrySet()) {
				if (item.getValue().max != item.getValue().min) {
					return false;
				}
			}

			return true;
		} else if (levelKind == LevelKind.BONUS) {
			return bonusMissed;
		} else {
			return false;
		}
	}

	/**
	 * Moves to the following level; update stops at RESULTS and leaves this call to its caller.
	 */
	public final void nextLevel() {
		startLevel(level + 1);
	}

	/**
	 * Runs one frame: delta is in seconds for movement, animation and the drop timer, while the
	 * other timers count calls. Completion is checked first, then movement and drops, animation
	 * and hitbox, catches, timers and the scripted bonus steps.
	 */
	public final void update(float delta) {
		// Is the level finished?
		if (isComplete() && state != GameState.RESULTS) {
			// The scripted level 5 sets pendingLevelUp, which jumps straight to results with the
			// unlock chime.
			if (bonusMode && pendingLevelUp) {
				SaveManager.unlockSound.play(SaveManager.soundVolume);
				setState(GameState.RESULTS);
			} else {
				// Wait 50 ticks before showing the results
				if (!bonusMode || (bonusMode && (level == 2 || (level == 4 && state != GameState.LOST)))) {
					idleTicks += 1;

					// Results appear on the 51st completed frame.
					if (idleTicks > 50) {
						// bestScore still holds the old record, so the chime choice below can
						// compare against it after the save.
						if (!bonusMode && levelScore > bestScore) {
							// A new high score for this level!
							if (levelKind == LevelKind.BONUS) {
								SaveManager.prefs.putInteger("bonusHighScore", levelScore);
								SaveManager.prefs.flush();
							} else {
								SaveManager.prefs.putInteger("level" + (level - levelOffset), levelScore);
								SaveManager.prefs.putBoolean("levelHighScoreNew" + (level - levelOffset), true);
								SaveManager.prefs.flush();
							}
						}

						setState(GameState.RESULTS);

						// Play the results chime
						if (!bonusMode) {
							// Chime order: a perfect score, then a new highest level outside
							// practice on a non-BONUS level, then a new level best, then the plain
							// chime; finishing level 3 after startLevel recorded 4 gives 5 > 4 and
							// the unlock chime.
							if (levelScore == perfectScore) {
								SaveManager.perfectSound.play(SaveManager.soundVolume);
							} else if (!practice && levelKind != LevelKind.BONUS && level + 2 > SaveManager.getHighestLevel()) {
								SaveManager.unlockSound.play(SaveManager.soundVolume);
							} else if (levelScore > bestScore) {
								SaveManager.levelHighScoreSound.play(SaveManager.soundVolume);
							} else {
								SaveManager.levelCompleteSound.play(SaveManager.soundVolume);
							}
						} else {
							// The scripted level 4 counts 30 as perfect.
							if (level == 4 && levelScore == 30) {
								SaveManager.perfectSound.play(SaveManager.soundVolume);
							} else {
								SaveManager.levelCompleteSound.play(SaveManager.soundVolume);
							}
						}

						// Unlock achievements
						if (!bonusMode) {
							// Level milestone achievements
							if (!practice) {
								// Milestones compare level - levelOffset + 1; the value 4 also
								// needs a BONUS-kind level, while 9 and 14 do not check the kind,
								// and at most one milestone fires.
								if (((level - levelOffset) + 1) == 4 && levelKind == LevelKind.BONUS) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.LEVEL_5);
									}

									Gdx.app.log("unlocked achievement", "level5");
								} else if (((level - levelOffset) + 1) == 9) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.LEVEL_10);
									}

									Gdx.app.log("unlocked achievement", "level10");
								} else if (((level - levelOffset) + 1) == 14) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.LEVEL_15);
									}

									Gdx.app.log("unlocked achievement", "level15");
								}
							}

							if (levelScore == perfectScore) {
								if (MulchGame.services != null) {
									MulchGame.services.unlockAchievement(Achievement.PERFECT_1);
								}

								Gdx.app.log("unlocked achievement", "perfect1");

								// Perfect streak checks run only after a perfect level.
								if (SaveManager.hasPerfectStreak(5)) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.PERFECT_5);
									}

									Gdx.app.log("unlocked achievement", "perfect5");
								}

								if (SaveManager.hasPerfectStreak(10)) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.PERFECT_10);
									}

									Gdx.app.log("unlocked achievement", "perfect10");
								}
							}

							// IMMORTAL needs relative level 8 on a non-BONUS level with no penalty
							// catch since the flags were last set.
							if ((level - levelOffset) + 1 == 9 && levelKind != LevelKind.BONUS) {
								if (immortal) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.IMMORTAL);
									}

									Gdx.app.log("unlocked achievement", "immortal");
								}
							}

							// COMBO_BREAKER at relative level 3 only if no chain was continued on
							// an unfinished item.
							if (level - levelOffset == 3) {
								if (comboBreaker) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.COMBO_BREAKER);
									}

									Gdx.app.log("unlocked achievement", "comboBreaker");
								}
							}

							if (levelKind == LevelKind.BONUS) {
								// chain is the run of catches on the BONUS level just ended, so a
								// chain of 50 unlocks both bonus achievements.
								if (chain >= 25) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.BONUS_25);
									}

									Gdx.app.log("unlocked achievement", "bonus25");
								}

								if (chain >= 50) {
									if (MulchGame.services != null) {
										MulchGame.services.unlockAchievement(Achievement.BONUS_50);
									}

									Gdx.app.log("unlocked achievement", "bonus50");
								}
							}
						}
					}
				}
			}
		}

		// Move the bear and drop items while playing
		if (state == GameState.PLAYING) {
			// Is the player pressing left or right?
			if (leftHeld) {
				// Both flags may be held at once; each move is applied in turn.
				player.moveLeft();
			}

			if (rightHeld) {
				player.moveRight();
			}

			dropTimer = dropTimer + delta;

			// Drop an item every [drop interval] seconds
			if (dropTimer >= dropInterval) {
				nextItem = picker.pick();

				// With sceneWidth 136 this gives nextInt(121) + 5, so 5..125. missY ranges from
				// baseY - bearOffset to 19 above that.
				dropX = random.nextInt((int) (sceneWidth - 15)) + 5;
				missY = (int) baseY + random.nextInt(20) - bearOffset;

				// Leaves and flowers are shifted left by 15 and 5; a type matching no branch drops
				// nothing.
				if (nextItem == ItemType.ACORN) {
					fallingItems.add(new Acorn(dropX, missY));
				} else if (nextItem == ItemType.BERRY) {
					fallingItems.add(new Berry(dropX, missY));
				} else if (nextItem == ItemType.LEAF) {
					fallingItems.add(new Leaf(dropX - 15, missY));
				} else if (nextItem == ItemType.FLOWER) {
					fallingItems.add(new Flower(dropX - 5, missY));
				}

				// Subtracting instead of zeroing keeps the remainder, so a 0.5 interval reached at
				// 0.52 starts the next wait at 0.02; at most one item drops per frame.
				dropTimer -= dropInterval;
			}
		}

		// Advance the bear's animation time and count down her frames
		player.animationTime += delta;
		// Frame counters drop once per call and are clamped at zero.
		player.jumpFrames -= 1;
		player.recoilFrames -= 1;

		if (player.jumpFrames <= 0) {
			player.jumpFrames = 0;
		}

		if (player.recoilFrames <= 0) {
			player.recoilFrames = 0;
		}

		// Once a one-shot animation ends, go back to idle or moving
		if ((player.animation.equals(SaveManager.slideAnimation) || player.animation.equals(SaveManager.raisedAnimation) || player.animation.equals(SaveManager.playerJumpAnimation))
				&& player.animation.isAnimationFinished(player.animationTime)) {
			// Holding pressed picks the climb animation instead of idle.
			if (!player.pressed) {
				player.animation = SaveManager.playerIdleAnimation;
				player.animationTime = 0;
			} else {
				player.animation = SaveManager.playerClimbAnimation;
				player.animationTime = 0;
			}
		}

		if (player.animation.equals(SaveManager.spawnAnimation)) {
			// Play the fall sounds and recover once the animation is over
			if (player.animation.isAnimationFinished(player.animationTime)) {
				player.animation = SaveManager.playerIdleAnimation;
				player.animationTime = 0;
				player.setPosition(player.position.x + player.legOffset, player.position.y);
			} else if (player.animationTime > 0.68 && !player.grounded) {
				player.grounded = true;
				SaveManager.spawnSound.play(SaveManager.soundVolume);
			} else if (player.animationTime > 2.1 && !player.bumped) {
				player.bumped = true;
				SaveManager.recoverSound.play(SaveManager.soundVolume);
			}
		} else if (player.animation.equals(SaveManager.slideAnimation)) {
			// Use the body hitbox for this animation
			player.currentHitbox = player.bodyHitbox;
			player.currentHitbox.setPosition(player.position.x, player.position.y);
		} else {
			// Raise the standing hitbox to match the current frame
			player.currentHitbox = player.standingHitbox;

			// The hitbox offset of 2, 4 or 5 follows the current key frame, and the raised
			// animation always uses 4.
			if (player.animation.getKeyFrame(player.animationTime).equals(SaveManager.basicFrame1)) {
				player.currentHitbox.setPosition(player.position.x, player.position.y + 2);
			} else if (player.animation.equals(SaveManager.raisedAnimation) || player.animation.getKeyFrame(player.animationTime).equals(SaveManager.basicFrame2)) {
				player.currentHitbox.setPosition(player.position.x, player.position.y + 4);
			} else if (player.animation.getKeyFrame(player.animationTime).equals(SaveManager.basicFrame3)) {
				player.currentHitbox.setPosition(player.position.x, player.position.y + 5);
			} else {
				player.currentHitbox.setPosition(player.position.x, player.position.y);
			}
		}

		// Catches are resolved only after the hitbox is placed for this frame.
		updateItems(delta);

		// Count down the combo counter popups
		if (!popups.isEmpty()) {
			updatePopups();
		}

		// Count down each item's flash timers
		for (Map.Entry<ItemType, IntRange> item : itemProgress.entrySet()) {
			// Flash counters drop once per call and stop at zero.
			item.getValue().spareX--;
			item.getValue().spareY--;

			if (item.getValue().spareX <= 0) {
				item.getValue().spareX = 0;
			}

			if (item.getValue().spareY <= 0) {
				item.getValue().spareY = 0;
			}
		}

		// Count down the timers
		flashTimer--;

		if (flashTimer <= 0) {
			flashTimer = 0;
		}

		shakeTimer--;

		if (shakeTimer <= 0) {
			shakeTimer = 0;
		}

		chainTimer--;

		if (chainTimer <= 0) {
			chainTimer = 0;
		}

		comboTimer--;

		if (comboTimer <= 0) {
			comboTimer = 0;
		}

		// Make Bonus Mode progressively more difficult
		if (levelKind == LevelKind.BONUS && state == GameState.PLAYING) {
			// Every 250 ticks of BONUS play the drop interval shrinks by 0.09, so 0.5 would become
			// 0.32 after 500 ticks.
			bonusTicks += 1;

			if (bonusTicks % 250 == 0) {
				dropInterval -= .09;
			}
		}

		// Scripted steps: level 0 moves to phase 1 after 200 ticks, starts play at phase 3 and
		// ends once the bear travels past 170; level 1 ends at phase 2, level 3 at phase 3, and
		// level 4 when lost with levelTicks past 180.
		if (bonusMode) {
			if (level == 0) {
				if (phase == 0 && stateTime > 200) {
					nextPhase();
				}
				if (phase == 3) {
					setState(GameState.PLAYING);
				}
			}

			// Move on once the current step is done
			if (player.travelled > 170 && level == 0 && phase == 3) {
				startLevel(level + 1);
			} else if (level == 1 && phase == 2) {
				startLevel(level + 1);
			} else if (level == 3 && phase == 3) {
				startLevel(level + 1);
			} else if (level == 4 && state == GameState.LOST && levelTicks > 180) {
				startLevel(level + 1);
			} else if (level == 5 && (phase == 2 || (phase == 1 && Gdx.app.getType() == Application.ApplicationType.iOS))) {
				stateTime = 0;
				pendingLevelUp = true;

				if (!SaveManager.isTutorialComplete()) {
					SaveManager.setTutorialComplete();
				}
			}

			// stateTime counts calls here, so the 200 and 180 thresholds are in ticks.
			stateTime += 1;
		}
	}

	/**
	 * Records the previous state, then updates ad visibility on platforms that have one.
	 */
	public final void setState(int newState) {
		previousState = state;
		state = newState;

		// Tell the platform when the game is paused or resumed
		if (MulchGame.hasPlatform) {
			// Ads show on entering PAUSED unless coming from BONUS_WAIT or QUIT; entering
			// BONUS_WAIT or QUIT leaves them as they are, and every other state hides them.
			if (state == GameState.PAUSED && previousState != GameState.BONUS_WAIT && previousState != GameState.QUIT) {
				MulchGame.platform.showAds();
			} else if ((state != GameState.BONUS_WAIT && state != GameState.QUIT) && state != GameState.PAUSED) {
				MulchGame.platform.hideAds();
			}
		}
	}

	/**
	 * Restarts the current level, or level 0 with no offset when fullRestart is set, with score 0,
	 * five lives and fresh achievement flags.
	 */
	public final void reset(boolean fullRestart) {
		if (fullRestart) {
			// Restart from the first level
			level = 0;
			levelOffset = 0;
		}

		// Cleared before startLevel so the run it saves records a score of 0.
		score = 0;

		startLevel(level);

		if (!practice) {
			immortal = true;
			comboBreaker = true;
			perfectionist = true;
		} else {
			immortal = false;
			comboBreaker = false;
			perfectionist = false;
		}

		player.reset();
		lowLives = false;
		tookLife = false;
		lives = 5;
		newHighScore = false;
		setState(GameState.READY);
	}

	public final boolean isLost() {
		return state == GameState.LOST;
	}

	public final boolean isReady() {
		return state == GameState.READY;
	}

	public final boolean isPlaying() {
		return state == GameState.PLAYING;
	}

	public final boolean isPaused() {
		return state == GameState.PAUSED;
	}

	public final boolean isBonusWait() {
		return state == GameState.BONUS_WAIT;
	}

	public final boolean isFinished() {
		return state == GameState.RESULTS;
	}

	public final boolean isQuitting() {
		return state == GameState.QUIT;
	}

	public final int getChain() {
		return chain;
	}

	public final boolean isBonusMode() {
		return bonusMode;
	}

	public final int getLastGain() {
		return lastGain;
	}

	public final int getComboTimer() {
		return comboTimer;
	}

	public final int getLevelKind() {
		return levelKind;
	}

	public final int getLevelScore() {
		return levelScore;
	}

	/**
	 * Leaves bonus mode and starts level 0, which is never saved as a run.
	 */
	public final void resetGame() {
		pendingLevelUp = false;
		bonusMode = false;
		startLevel(0);
		lives = 5;
		player.reset();
	}

	/**
	 * Raises levelOffset when level + 1 is a multiple of 5, so level 4 gives offset 1 and level 9
	 * adds another; bonus mode never changes it.
	 */
	public final void startRun() {
		if (!bonusMode) {
			if ((level + 1) % 5 == 0) {
				levelOffset += 1;
			}
		}
	}

	/**
	 * Advances the scripted step and restarts its tick count, so the phase checks in update see a
	 * fresh stateTime.
	 */
	public final void nextPhase() {
		phase++;
		stateTime = 0;
		SaveManager.tutorialSound.play(SaveManager.soundVolume);
	}
}
