/*
 * Holds the game's shared assets and its saved progress in static fields. load() cuts many regions
 * from one sprite sheet, builds looping animations from them, opens sounds and fonts, and opens
 * the preferences store, writing a default for each missing key. Every other method reads or
 * writes that store through prefs, so load() must run before any of them. Coin and life changes
 * are flushed as they are made, and purchases play a cha_chin sound on success or a denied sound
 * when coins fall short. dispose() releases the textures, sounds and fonts at shutdown.
 */
package com.dortanex.FBHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/**
	 * logoTexture backs only the logo region; texture is the single sprite sheet that every other
	 * region in this class is cut from.
	 */
	public static Texture logoTexture, texture;
	public static TextureRegion logo, fbLogo;

	/**
	 * Each animation holds regions of texture and stays valid only while that texture is
	 * undisposed.
	 */
	public static Animation<TextureRegion> birdAnimation, birdFlopingAnimation,
			coinAnimation, metalWingAnimation, wingAnimation;
	public static TextureRegion birdAlive, birdDead, birdFlopUp, birdFlopDown,
			coin1, coin2, coin3, startDirection, wingUp, wingMiddle, wingDown,
			wingDead, metalWingUp, metalWingMiddle, metalWingDown, metalBirdDead, metalBirdAlive, pinkDead, pinkAlive;

	/**
	 * Sounds are opened in load() and released in dispose(); calling play() after dispose() is not
	 * valid.
	 */
	public static Sound dead;
	public static Sound flap;
	public static Sound coin, fairy, wakeup, cha_chin, button1, button_switch_bird, special_coin, bonusLive, denied, counting_coin, metal_flap;
	/**
	 * Set by load(); it stays null until then, so every coin, life, score and character method
	 * depends on load() having run first.
	 */
	public static Preferences prefs;
	
	/**
	 * All three fonts get a negative y scale in load(), matching the vertical flip applied to most
	 * regions.
	 */
	public static BitmapFont font, shadow, retro;
	
	// Buttons

	public static TextureRegion playButtonUp, playButtonDown,
			pauseButtonUp, pauseButtonDown, creditButtonUp, creditButtonDown, nextButtonUp, 
			nextButtonDown, prevButtonUp, prevButtonDown, unlockButtonUp, unlockButtonDown;
	
	/**
	 * Pressed and released button states are separate regions of the same size, stacked on the
	 * sheet.
	 */
	public static TextureRegion menuButtonUp, menuButtonDown,
						saveMeButtonUp, saveMeButtonDown,
						replayButtonUp, replayButtonDown; 
	
	// game over sceen
	public static TextureRegion scoreBoard, gameOver;
	
	// backgrounds
	public static TextureRegion desert_sand, desert_catus, desert_mountain, desert_bar, desert_ground, desert_sun, desert_rockUp, desert_rockDown,
								city_building, city_bar, city_trees, city_moon, city_poles, city_star, city_grass, city_rockUp, city_rockDown,
								snowy_tree, snowy_hill, snowy_snowman, snowy_bar, snowy_ground, snowy_sun, snowy_rockUp, snowy_rockDown;
	
	// accessories
	public static TextureRegion sunGlass, ninjaOutfit, snowSuit, hearts, flashLight;
	
	/**
	 * Holds the same starting value as cost_lives; setCostLives changes only cost_lives, which is
	 * the value buyLives charges.
	 */
	public static final int COST_LIVES = 50;
	public static int cost_pinky = 2500, cost_metal_bird = 5000, cost_lives = 50;

	public static void load() {

		// Texture loads the file from the internal assets folder and uploads it to the GPU, so
		// load() must run on the rendering thread after the GL context exists.
		logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
		// Linear filtering smooths the large logo when it is scaled, while the pixel-art sheet
		// below uses Nearest so sprites keep hard edges.
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The region is 512 by 256 pixels starting at the top-left of logo.png, and unlike the
		// sheet regions it is not flipped.
		logo = new TextureRegion(logoTexture, 0, 0, 512, 256);

		texture = new Texture(Gdx.files.internal("data/texture.png"));
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		
		// Unlock button
		unlockButtonUp = new TextureRegion(texture, 355, 218, 43, 15);
		// The pressed state sits directly below the released one, one region height further down:
		// 218 plus 15 gives 233.
		unlockButtonDown = new TextureRegion(texture, 355, 233, 43, 15);
		// flip(false, true) mirrors the region vertically; nearly every sheet region gets it,
		// matching the negative y scale given to the fonts.
		unlockButtonUp.flip(false, true);
		unlockButtonDown.flip(false, true);
		
		// Play button
		playButtonUp = new TextureRegion(texture, 146, 30, 51, 18);
		playButtonDown = new TextureRegion(texture, 146, 48, 51, 18);
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);
		// Credit button
		creditButtonUp = new TextureRegion(texture, 286, 218, 69, 18);
		creditButtonDown = new TextureRegion(texture, 286, 236, 69, 18);
		creditButtonUp.flip(false, true);
		creditButtonDown.flip(false, true);
		
		//rocks
		city_rockUp = new TextureRegion(texture, 136, 12, 24, 14);
		// The copy constructor makes a second region over the same pixels, so flipping the copy
		// leaves city_rockUp as it was; the two differ only by a vertical mirror.
		city_rockDown = new TextureRegion(city_rockUp);
		city_rockDown.flip(false, true);
		
		// next and prev buttons
		prevButtonUp = new TextureRegion(texture, 423, 44, 26, 26);
		prevButtonDown = new TextureRegion(texture, 423, 70, 26, 26);
		// The next buttons reuse the prev artwork mirrored horizontally, so changing the prev
		// rectangle changes both arrows.
		nextButtonUp = new TextureRegion(prevButtonUp); nextButtonUp.flip(true, false);
		nextButtonDown = new TextureRegion(prevButtonDown); nextButtonDown.flip(true, false);
		
		// Flappy bird logo
		fbLogo = new TextureRegion(texture, 16, 196, 132, 25);
		fbLogo.flip(false, true);
		
		// Metal wing
		metalWingUp = new TextureRegion(texture, 34, 232, 7, 11);
		metalWingUp.flip(false, true);
		metalWingMiddle = new TextureRegion(texture, 41, 232, 7, 11);
		metalWingMiddle.flip(false, true);
		metalWingDown = new TextureRegion(texture, 48, 232, 7, 11);
		metalWingDown.flip(false, true);

		// Frame order is down, middle, up; with ping-pong play the wing goes down, middle, up,
		// middle and repeats.
		TextureRegion[] metalWings = { metalWingDown, metalWingMiddle, metalWingUp };
		// At 0.06 seconds per frame, three frames in ping-pong give a four-step cycle of 0.24
		// seconds.
		metalWingAnimation = new Animation(0.06f, metalWings);
		metalWingAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		// Bird Animation
		wingUp = new TextureRegion(texture, 170, 0, 6, 11);
		wingUp.flip(false, true);
		wingMiddle = new TextureRegion(texture, 177, 0, 6, 11);
		wingMiddle.flip(false, true);
		wingDown = new TextureRegion(texture, 184, 0, 6, 11);
		wingDown.flip(false, true);
		wingDead = new TextureRegion(texture, 192, 0, 4, 7);
		wingDead.flip(false, true);
		
		TextureRegion[] wings = { wingDown, wingMiddle, wingUp };
		wingAnimation = new Animation(0.06f, wings);
		wingAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		
		//Bird Model
		birdFlopUp = new TextureRegion(texture, 321, 44, 7, 4);
		birdFlopUp.flip(false, true);
		
		birdFlopDown = new TextureRegion(texture, 328, 44, 7, 4);
		birdFlopDown.flip(false, true);
		
		// With only two frames, ping-pong simply alternates up and down every 0.06 seconds.
		TextureRegion[] birdFloping = { birdFlopUp, birdFlopDown };
		birdFlopingAnimation = new Animation(0.06f, birdFloping);
		birdFlopingAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		// Metal bird
		metalBirdAlive = new TextureRegion(texture, 17, 232, 17, 12);
		metalBirdAlive.flip(false, true);
		metalBirdDead = new TextureRegion(texture, 0, 232, 17, 12);
		metalBirdDead.flip(false, true);
		
		// Pinky
		pinkAlive = new TextureRegion(texture, 481, 0, 15, 10);
		pinkAlive.flip(false, true);
		pinkDead = new TextureRegion(texture, 481, 10, 15, 10);
		pinkDead.flip(false, true);
		
		// Normal bird
		birdAlive = new TextureRegion(texture, 136, 0, 17, 12);
		birdAlive.flip(false, true);
		birdDead = new TextureRegion(texture, 153, 0, 17, 12);
		birdDead.flip(false, true);

		// Coin
		coin1 = new TextureRegion(texture, 136, 30, 10, 11);
		coin1.flip(false, true);
		coin2 = new TextureRegion(texture, 136, 42, 10, 11);
		coin2.flip(false, true);		
		coin3 = new TextureRegion(texture, 136, 52, 10, 11);
		coin3.flip(false, true);		
		
		// coin2 appears twice, so with ping-pong the frame indices run 0,1,2,3,2,1, showing coin1,
		// coin2, coin3, coin2, coin3, coin2 over a 0.36 second cycle.
		TextureRegion[] coins = { coin1, coin2, coin3, coin2};
		coinAnimation = new Animation(0.06f, coins);
		coinAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		// Sounds
		special_coin = Gdx.audio.newSound(Gdx.files.internal("data/special_coin.wav"));
		dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
		flap = Gdx.audio.newSound(Gdx.files.internal("data/flapping.wav"));
		coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
		fairy = Gdx.audio.newSound(Gdx.files.internal("data/fairy.wav"));
		wakeup = Gdx.audio.newSound(Gdx.files.internal("data/wake-up.wav"));
		bonusLive = Gdx.audio.newSound(Gdx.files.internal("data/magic-wakeup.wav"));
		button1 = Gdx.audio.newSound(Gdx.files.internal("data/button1.wav"));
		button_switch_bird = Gdx.audio.newSound(Gdx.files.internal("data/button_switch_bird.wav"));
		denied = Gdx.audio.newSound(Gdx.files.internal("data/denied.wav"));
		counting_coin = Gdx.audio.newSound(Gdx.files.internal("data/counting_coin.wav"));
		cha_chin = Gdx.audio.newSound(Gdx.files.internal("data/cha_chin.wav"));
		metal_flap = Gdx.audio.newSound(Gdx.files.internal("data/metal_flap.wav"));
		
		// Fonts
		font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
		// A factor of 0.25 shrinks the glyphs to a quarter of their size, and the negative y flips
		// them vertically to match the flipped regions.
		font.getData().setScale(.25f, -.25f);
		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.getData().setScale(.25f, -.25f);
		retro = new BitmapFont(Gdx.files.internal("data/retro.fnt"));
		retro.getData().setScale(.25f, -.25f);
		
		// START
		startDirection = new TextureRegion(texture, 0, 118, 42, 75);
		startDirection.flip(false, true);
		// Pause button
		pauseButtonUp = new TextureRegion(texture, 0, 193, 16, 16);
		pauseButtonDown = new TextureRegion(texture, 0, 209, 16, 16);
		pauseButtonUp.flip(false, true);
		pauseButtonDown.flip(false, true);
		
		// Save me button
		saveMeButtonUp = new TextureRegion(texture, 245, 0, 52, 20);
		saveMeButtonDown = new TextureRegion(texture, 245, 20, 52, 20);
		saveMeButtonUp.flip(false, true);
		saveMeButtonDown.flip(false, true);
		
		// replay button
		replayButtonUp = new TextureRegion(texture, 297, 0, 24, 20);
		replayButtonDown = new TextureRegion(texture, 297, 20, 24, 20);
		replayButtonUp.flip(false, true);
		replayButtonDown.flip(false, true);
		
		// menu button
		menuButtonUp = new TextureRegion(texture, 457, 0, 24, 20);
		menuButtonDown = new TextureRegion(texture, 457, 20, 24, 20);
		menuButtonUp.flip(false, true);
		menuButtonDown.flip(false, true);
		
		// Score Board
		scoreBoard = new TextureRegion(texture, 42, 134, 108, 62);
		scoreBoard.flip(false, true);
		
		// Game Over
		gameOver = new TextureRegion(texture, 42, 118, 99, 16);
		gameOver.flip(false, true);
		
		// *********** DESERT **************
		desert_ground = new TextureRegion(texture, 272, 50, 127, 11);
		desert_ground.flip(false, true); 
		
		// mountain
		desert_mountain = new TextureRegion(texture, 150, 116, 136, 61);
		desert_mountain.flip(false, true); 
		// sand
		desert_sand = new TextureRegion(texture, 150, 183, 136, 46);
		desert_sand.flip(false, true);
		// catus
		desert_catus = new TextureRegion(texture, 136, 66, 136, 51);
		desert_catus.flip(false, true);
		// sun
		desert_sun = new TextureRegion(texture, 272, 61, 45, 45);
		desert_sun.flip(false, true);
		//rocks 
		desert_rockUp = new TextureRegion(texture, 169, 12, 24, 14);
		// As with the city rocks, the down rock is a vertically mirrored copy sharing the up
		// rock's pixels.
		desert_rockDown = new TextureRegion(desert_rockUp);
		desert_rockDown.flip(false, true);
		// bar
		desert_bar = new TextureRegion(texture, 170, 27, 22, 3);
		desert_bar.flip(false, true);
		
		// ********** CITY *************
		// building
		city_building = new TextureRegion(texture, 0, 0, 136, 56);
		city_building.flip(false, true);
		// trees
		city_trees = new TextureRegion(texture, 0, 67, 136, 16);
		city_trees.flip(false, true);
		// poles
		city_poles = new TextureRegion(texture, 0, 83, 136, 35);
		city_poles.flip(false, true); 
		// moon
		city_moon = new TextureRegion(texture, 204, 0, 41, 44);
		city_moon.flip(false, true);
		// star
		city_star = new TextureRegion(texture, 160, 12, 9, 9);
		city_star.flip(false, true); 
		// grass
		city_grass = new TextureRegion(texture, 0, 56, 127, 11);
		city_grass.flip(false, true); 
		//rocks
		city_rockUp = new TextureRegion(texture, 136, 12, 24, 14);
		city_rockDown = new TextureRegion(city_rockUp);
		city_rockDown.flip(false, true);
		// bar
		city_bar = new TextureRegion(texture, 136, 27, 22, 3);
		city_bar.flip(false, true);
		
		// ********** SNOWY *************
		// Tree
		snowy_tree = new TextureRegion(texture, 286, 142, 136, 76);
		snowy_tree.flip(false, true);
		// hill
		snowy_hill = new TextureRegion(texture, 286, 105, 136, 37);
		snowy_hill.flip(false, true);
		// snowman
		snowy_snowman = new TextureRegion(texture, 321, 0, 136, 44);
		snowy_snowman.flip(false, true);
		// sun
		snowy_sun = new TextureRegion(texture, 316, 61, 32, 32);
		snowy_sun.flip(false, true); 
		//ground
		snowy_ground = new TextureRegion(texture, 0, 221, 127, 11);
		snowy_ground.flip(false, true);
		//rocks
		snowy_rockUp = new TextureRegion(texture, 399, 44, 24, 14);
		snowy_rockDown = new TextureRegion(snowy_rockUp);
		snowy_rockDown.flip(false, true);
		// bar
		snowy_bar = new TextureRegion(texture, 400, 59, 22, 3);
		snowy_bar.flip(false, true);
		
		// Accessories and others
		flashLight = new TextureRegion(texture, 197, 44, 28, 8);
		flashLight.flip(false, true);
		
		sunGlass = new TextureRegion(texture, 231, 52, 14, 5);
		sunGlass.flip(false, true);
		// Ninja Outfit
		ninjaOutfit = new TextureRegion(texture, 214, 52, 17, 12);
		ninjaOutfit.flip(false, true);	
		// Snow Suit
		snowSuit = new TextureRegion(texture, 245, 50, 14, 15);
		snowSuit.flip(false, true);	
		
		// hearts
		hearts = new TextureRegion(texture, 205, 52, 9, 8);
		hearts.flip(false, true);
		
		// Manage preferences
		prefs = Gdx.app.getPreferences("FlopyBird");
		if (!prefs.contains("highScore")) { prefs.putInteger("highScore", 0); }
		// A new player starts with 5 lives and 0 coins, and both extra characters start locked.
		if (!prefs.contains("lives")) { prefs.putInteger("lives", 5); prefs.flush(); }
		if (!prefs.contains("flopyCoin")) { prefs.putInteger("flopyCoin", 0); prefs.flush(); }
		if (!prefs.contains("character_pinky")) { prefs.putBoolean("character_pinky", false); prefs.flush(); }
		if (!prefs.contains("character_metal_bird")) { prefs.putBoolean("character_metal_bird", false); prefs.flush(); }
	}
	
	/* Check if the character is unlock */
	public static boolean checkCharacter(int character){
		// Character 1 is always available; 2 and 3 read their stored flags, and any other number
		// falls through the switch and reports locked.
		boolean unlock = false;
		switch(character){
			case 1: unlock = true; break;
			case 2: unlock = prefs.getBoolean("character_pinky"); break;
			case 3: unlock = prefs.getBoolean("character_metal_bird"); break;
		}
		return unlock;
	}
	
	/**
	 * Changes only the price used by later buyLives calls; it is not saved, so the value resets to
	 * 50 at the next start.
	 */
	public static void setCostLives(int value){
		cost_lives = value;
	}
	
	public static void unlockCharacter(int character){
		// Only characters 2 and 3 have stored flags; any other number leaves the preferences
		// unchanged.
		switch(character){
			case 2: prefs.putBoolean("character_pinky", true); prefs.flush(); break;
			case 3: prefs.putBoolean("character_metal_bird", true); prefs.flush(); break;
		}
	}
	
	/**
	 * This stores value as the new coin total, so callers pass the full balance.
	 */
	public static void setFlopyCoin(int value){
		// Overwrites the stored balance instead of adding to it: with 300 stored, setFlopyCoin(20)
		// leaves 20.
		prefs.putInteger("flopyCoin", value);
		prefs.flush();
	}
	
	public static int getFlopyCoin(){
		return prefs.getInteger("flopyCoin");
	}
	
	/**
	 * Reads the current count and writes it back plus one, flushing at once so the extra life
	 * survives a restart.
	 */
	public static void addExtraLives(){
		prefs.putInteger("lives", getLives() + 1);
		prefs.flush();
	}
	
	/* Set the value of highscore */
	public static void setHighScore(int val) {
		// Writes the value unconditionally, so a caller that compares against getHighScore() first
		// is what keeps a lower score from replacing a higher one.
		prefs.putInteger("highScore", val);
		prefs.flush();
	}
	
	/* Sell extra lives */
	public static boolean buyLives(){
		boolean can_buy = false;
		// The balance must cover the price in full: with 120 coins and a price of 50 the buy
		// succeeds and leaves 70, while 30 coins plays denied and changes nothing.
		if(getFlopyCoin() >= cost_lives){
			AssetLoader.cha_chin.play();
			prefs.putInteger("flopyCoin", getFlopyCoin() - cost_lives);
			prefs.flush();
			// The coin deduction is flushed before the life is added, and addExtraLives flushes
			// again, so both changes are saved separately.
			addExtraLives();
			can_buy = true;
		} else {
			AssetLoader.denied.play();
			can_buy = false;
		}
		return can_buy;
	}
	
	/* Subtract coins to buy a character */
	public static void subtractCoins(int cost, int character){
		// With 3000 coins and cost_pinky of 2500, the balance drops to 500 and character 2 is
		// unlocked; below the cost only the denied sound plays.
		if(getFlopyCoin() >= cost){
			AssetLoader.cha_chin.play();
			prefs.putInteger("flopyCoin", getFlopyCoin() - cost);
			prefs.flush();
			// There is no return value, so a caller learns whether the purchase worked by calling
			// checkCharacter afterwards.
			unlockCharacter(character);
		} else {
			AssetLoader.denied.play();
		}
	}
	
	public static void subtractLives(){
		// There is no lower bound, so calling this with 0 lives stores -1.
		prefs.putInteger("lives", getLives() - 1);
		prefs.flush();
	}
	
	/**
	 * Preferences returns 0 for a missing key, but load() seeds lives to 5, so 0 here means the
	 * lives were used up.
	 */
	public static int getLives(){
		return prefs.getInteger("lives");
	}

	/**
	 * Returns the stored best score, which starts at 0 from load() and changes only through
	 * setHighScore.
	 */
	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}

	/**
	 * This frees every texture, sound and font that load() creates. Call it once, after which the
	 * disposed fields must not be used again.
	 */
	public static void dispose() {

		// We must dispose of the textures when we are finished.
		logoTexture.dispose();
		// The regions and animations are views of this texture and need no disposal of their own,
		// but none of them may be drawn after this point.
		texture.dispose();

		// Dispose sounds
		special_coin.dispose();
		dead.dispose();
		flap.dispose();
		coin.dispose();
		fairy.dispose();
		wakeup.dispose();
		bonusLive.dispose();
		button1.dispose();
		button_switch_bird.dispose();
		denied.dispose();
		counting_coin.dispose();
		cha_chin.dispose();
		metal_flap.dispose();

		// Disposing a BitmapFont also frees the page textures it loaded from its .fnt file.
		font.dispose();
		shadow.dispose();
		retro.dispose();
	}

}
