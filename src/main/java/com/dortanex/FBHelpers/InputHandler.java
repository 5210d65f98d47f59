/*
 * Turns keyboard and touch events into game-state changes on a GameWorld and its Bird. The
 * constructor builds every on-screen button in game coordinates and keeps them in menuButtons so
 * other code can draw them. Each tap takes two calls: touchDown arms the buttons that belong to
 * the current world state, and touchUp fires the action of an armed button that is released.
 * Screen coordinates are first divided by the scale factors, so taps and button bounds use the
 * same coordinate space. keyDown maps the space key to the tap flow and the back key to pausing.
 */
package com.dortanex.FBHelpers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.dortanex.GameObjects.Bird;
import com.dortanex.GameWorld.GameWorld;
import com.dortanex.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {
	/**
	 * Counts back presses while paused; it is reset at the 15th rewarded press, when play resumes
	 * from pause, and on every back press once cheatCode is above 3.
	 */
	private int backPressCount = 0;
	private GameWorld myWorld;
	private Bird myBird;
	private float scaleFactorX;
    private float scaleFactorY;
   
    private List<SimpleButton> menuButtons;
   
    private SimpleButton playButton;
    private SimpleButton pauseButton;
    private SimpleButton saveMeButton;
    private SimpleButton replayButton;
    private SimpleButton creditButton;
    private SimpleButton menuButton;
    private SimpleButton nextButton;
    private SimpleButton prevButton;
    private SimpleButton unlockButton;
    
    /**
     * Number of times the 15-press reward has been given; it is given while this is 0 to 3, so at
     * most four times.
     */
    private int cheatCode;
   
	public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY) {
		this.myWorld = myWorld;
		myBird = myWorld.getBird();
		int midPointY = myWorld.getMidPointY();
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
        menuButtons = new ArrayList<SimpleButton>();
        
        
        // Centred on x = 68 by subtracting half the texture width; a 51-wide region would start at
        // 68 - 25 = 43, because of integer division.
        playButton = new SimpleButton(
                68 - (AssetLoader.playButtonUp.getRegionWidth() / 2),
                midPointY + 22, 51, 18, AssetLoader.playButtonUp, AssetLoader.playButtonDown);
        
        menuButtons.add(playButton);
        
        pauseButton = new SimpleButton(10, 10, 16, 16,
                AssetLoader.pauseButtonUp, AssetLoader.pauseButtonDown);
        
        menuButtons.add(pauseButton);
        
        saveMeButton = new SimpleButton(14, midPointY + 15, 52, 20,
                AssetLoader.saveMeButtonUp, AssetLoader.saveMeButtonDown);
        
        menuButtons.add(saveMeButton);
        
        replayButton = new SimpleButton(70, midPointY + 15, 24, 20,
                AssetLoader.replayButtonUp, AssetLoader.replayButtonDown);
        
        menuButtons.add(replayButton);

        creditButton = new SimpleButton(68 - (AssetLoader.creditButtonUp.getRegionWidth() / 2),
                midPointY + 50, 69, 18, AssetLoader.creditButtonUp,
                AssetLoader.creditButtonDown);
        
        menuButtons.add(creditButton);

        menuButton = new SimpleButton(8, midPointY + 30, 24, 20,
                AssetLoader.menuButtonUp, AssetLoader.menuButtonDown);
        
        menuButtons.add(menuButton);
        
        // nextButton and prevButton sit at the same height on opposite sides, at x 105 and x 5.
        nextButton = new SimpleButton(105, midPointY/2+25, 26, 26, AssetLoader.nextButtonUp, AssetLoader.nextButtonDown);
        
        menuButtons.add(nextButton);
        
        prevButton = new SimpleButton(5, midPointY/2+25, 26, 26, AssetLoader.prevButtonUp, AssetLoader.prevButtonDown);
        
        menuButtons.add(prevButton);

		// Placed from the bird's current y, so it depends on where the world put the bird before
		// this constructor runs.
		unlockButton = new SimpleButton(47,myBird.getY()+10, 43, 15, AssetLoader.unlockButtonUp, AssetLoader.unlockButtonDown);
		
		menuButtons.add(unlockButton);
    }

	@Override
	public boolean keyDown(int keycode) {

		// One space press follows the tap path: from the menu it readies the world, from ready it
		// starts it, and then it asks the bird to flap whatever the state.
		if (keycode == Keys.SPACE) {
			if (myWorld.isMenu()) {
				myWorld.ready();
			} else if (myWorld.isReady()) {
				myWorld.start();
			}
			myBird.onClick(myWorld.getSelectedBird());

			// Checked after the flap, so a press during game over or high score also restarts.
			if (myWorld.isGameOver() || myWorld.isHighScore()) {
				myWorld.restart();
			}
		}
		
		if (keycode == Keys.BACK && myWorld.isRunning()) {
			myWorld.pause();
		}
		
		// A separate if rather than an else, so it is tested after the pause call above within the
		// same press.
		if (keycode == Keys.BACK && myWorld.isPause()) {
			backPressCount++;

			// Example: the 15th press with cheatCode 2 adds lives, plays the sound, resets the
			// tally and moves cheatCode to 3; once cheatCode reaches 4, further presses only reset
			// the tally.
			if (backPressCount == 15 && cheatCode <=3) {
				AssetLoader.addExtraLives();
				AssetLoader.bonusLive.play();
				backPressCount = 0;
				cheatCode++;
			}
			if (cheatCode > 3){
				backPressCount = 0;
			}
		}

		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Example: a touch at screen x 272 with scaleFactorX 2.0 becomes x 136.
        int scaledX = scaleX(screenX);
        int scaledY = scaleY(screenY);

        // The isTouchDown results are ignored here; the calls only arm the buttons so that a later
        // touchUp can fire them.
        if (myWorld.isMenu()) {
            playButton.isTouchDown(scaledX, scaledY);
            creditButton.isTouchDown(scaledX, scaledY);
            nextButton.isTouchDown(scaledX, scaledY);
            prevButton.isTouchDown(scaledX, scaledY);
            // The unlock button is armed only while AssetLoader.checkCharacter reports the
            // selected bird as not unlocked.
            if(!AssetLoader.checkCharacter(myWorld.getSelectedBird()))
                unlockButton.isTouchDown(scaledX, scaledY);
        } else if (myWorld.isReady()) {
            myWorld.start();
        }
        // A tap flaps the bird unless it lands on the pause button, so pausing never also causes a
        // flap.
        if (myWorld.isRunning() &&  !pauseButton.isTouchDown(scaledX, scaledY))
           myBird.onClick(myWorld.getSelectedBird());

        if (myWorld.isPause())
            playButton.isTouchDown(scaledX, scaledY);

        if (myWorld.isGameOver() || myWorld.isHighScore() || myWorld.isCredit()){
            menuButton.isTouchDown(scaledX, scaledY);
            saveMeButton.isTouchDown(scaledX, scaledY);
            replayButton.isTouchDown(scaledX, scaledY);
        }

        // Always reports the touch as handled, whatever the state.
        return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int scaledX = scaleX(screenX);
        int scaledY = scaleY(screenY);

        if (myWorld.isMenu()) {
            if (playButton.isTouchUp(scaledX, scaledY)) {
               AssetLoader.button1.play();
                myWorld.ready();
                return true;
            }

            if (creditButton.isTouchUp(scaledX, scaledY)) {
                AssetLoader.button1.play();
                myWorld.credit();
                return true;
            }



            // Both switch buttons are ignored while a character switch is in progress, so a new
            // switch can't start over an unfinished one.
            if (!myWorld.isCharacterSwitch() && nextButton.isTouchUp(scaledX, scaledY)) {
                AssetLoader.button_switch_bird.play();
                myWorld.characterSwitch(1);
                return true;
            }
            if (!myWorld.isCharacterSwitch() && prevButton.isTouchUp(scaledX, scaledY)) {
                AssetLoader.button1.play();
                myWorld.characterSwitch(-1);
                return true;
            }
            
            if (unlockButton.isTouchUp(scaledX, scaledY)) {
            	
              myWorld.buyCharacter(myWorld.getSelectedBird());
			}


        }

        // These three branches exclude each other; only the first whose state and button both
        // match acts.
        if (myWorld.isRunning() && pauseButton.isTouchUp(scaledX, scaledY)) {
            AssetLoader.button1.play();
            myWorld.pause();
            return true;
        } else if (myWorld.isPause() && playButton.isTouchUp(scaledX, scaledY)) {
                backPressCount = 0;
            AssetLoader.button1.play();
            myWorld.start();
            return true;
        } else if (myWorld.isCredit() && menuButton.isTouchUp(scaledX, scaledY)) {
            // restart runs before menu, the same order the game-over menu button uses below.
            myWorld.restart();
            AssetLoader.button1.play();
            myWorld.menu();
            return true;
        }


        if (myWorld.isGameOver() || myWorld.isHighScore()) {
            if (saveMeButton.isTouchUp(scaledX, scaledY)) {
                // Spends one stored life to continue the run; with no lives left the tap goes to
                // buyLives instead.
                if (AssetLoader.getLives() > 0) {
                   AssetLoader.button1.play();
                    AssetLoader.subtractLives();
                    myWorld.saveMe();
                    return true;
                } else {
                    myWorld.buyLives();
                    return true;
                }
            }
            if (replayButton.isTouchUp(scaledX, scaledY)) {
            AssetLoader.button1.play();
                myWorld.restart();
                return true;
            }

            if (menuButton.isTouchUp(scaledX, scaledY)) {
                AssetLoader.button1.play();
                myWorld.restart();
                myWorld.menu();
                return true;
            }
        }

        // Returned when no branch returned earlier, which includes the unlock-button path in the
        // menu.
        return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * The int cast truncates, so fractional positions round toward zero.
	 */
	private int scaleX(int screenX) {
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	/**
	 * Returns the field itself, so callers see and share the same list.
	 */
	public List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

}
