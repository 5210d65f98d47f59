/*
 * Runs the game's state machine and per-frame logic. update dispatches on currentState: menu and
 * ready frames idle the bird and scroller, running frames move them, collect coins and test pipe
 * and ground hits, credit and character frames only scroll, and the other states do nothing.
 * Public calls such as ready, start, saveMe, restart, pause and menu change the state, and ground
 * contact sets GAMEOVER or HIGHSCORE. setRenderer must be called before ready, restart, saveMe,
 * buyCharacter or a running collision, because they all use the renderer. bonus and showBonus are
 * static, so every instance shares them.
 */
package com.dortanex.GameWorld;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.dortanex.FBHelpers.AssetLoader;
import com.dortanex.GameObjects.Bird;
import com.dortanex.GameObjects.Item;
import com.dortanex.GameObjects.Pipe;
import com.dortanex.GameObjects.ScrollHandler;
import com.dortanex.GameRenderer.GameRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameWorld {

    private GameRenderer renderer;

    public enum GameState {
        MENU, READY, RUNNING, GAMEOVER, HIGHSCORE, PAUSE, CREDIT, CHARACTER
    }

    private GameState currentState;

    private int midPointY;

    private int score = 0;

    private int flopyCoin = 0;

    private float runTime = 0;
    /**
     * Milliseconds of god mode left. It starts at 3000 because static fields are set before any
     * instance exists, and updateTimer counts it down.
     */
    private float timer = _timer;
    /**
     * Selected bird, kept in 1 to 3 by setSelectedBird.
     */
    private int character = 1;

    /**
     * While true, updateReady counts the shown coin total down toward the stored one, one step per
     * frame.
     */
    private boolean updateCoin = false;
    private static boolean bonus;
    private static boolean showBonus;

    private static float _timer = 3000;
    private static int bonusLevelReach = 200;

    private Bird bird;
    private ScrollHandler scroller;
    private Rectangle ground;

    /**
     * Coins on screen. generateCoins adds them, and they are dropped when they scroll off or are
     * collected.
     */
    public List<Item> coins;

    private Random r = new Random();

    public GameWorld(int midPointY) {
        bonus = false;
        showBonus = false;
        currentState = GameState.MENU;
        this.midPointY = midPointY;
        bird = new Bird(33, midPointY - 5, 17, 13);
        scroller = new ScrollHandler(this, midPointY + 66);
        ground = new Rectangle(0, midPointY + 66, 136, 11);
        coins = new ArrayList<Item>();
        // The stored count is copied only when positive, so otherwise the total stays 0.
        if (AssetLoader.getFlopyCoin() > 0) flopyCoin = AssetLoader.getFlopyCoin();
    }

    /**
     * Places the coin 30 units left of the pipe at the pipe's height, moving at scroll speed.
     */
    public void generateCoins(Pipe pipe) {
        coins.add(new Item(pipe.getX() - 30, pipe.getHeight(), 11, 10,
                ScrollHandler.SCROLL_SPEED));
    }

    public void buyLives() {
        if (AssetLoader.buyLives()) {
            flopyCoin = AssetLoader.getFlopyCoin();
        }
    }

    /**
     * Ids 2 and 3 are charged their price. Any other id is only checked. If the check passes, the
     * shown total starts counting down.
     */
    public void buyCharacter(int character) {

        switch(character) {
            case 2:
                AssetLoader.subtractCoins(AssetLoader.cost_pinky,character);
                renderer.checkCharacter();
                break;
            case 3:
                AssetLoader.subtractCoins(AssetLoader.cost_metal_bird,character);
                renderer.checkCharacter();
        }

        if (AssetLoader.checkCharacter(character)) {
            updateCoin = true;
            AssetLoader.counting_coin.play();
        }
    }

    public void update(float delta) {
        // Accumulates in every state and drives the bird's idle motion in updateReady.
        runTime += delta;

        switch (currentState) {
            case MENU:
            case READY:
                updateReady(delta);
                break;

            case RUNNING:
                updateRunning(delta);
                break;

            case CREDIT:
                creditReady(delta);
                break;
            case CHARACTER:
                switchReady(delta);
                break;

            default:
                break;
        }

    }

    private void creditReady(float delta) {
        scroller.updateReady(delta);
    }

    private void switchReady(float delta) {
        bird.switchReady(delta);
        scroller.updateReady(delta);
    }

    private void updateReady(float delta) {

        if (updateCoin) {
            // Takes 75 per frame while the shown total is at least the stored one, then snaps to
            // it. Shown 300 with stored 100 gives 225, 150, 75, and since 75 < 100 it becomes 100
            // and the count-down stops.
            if (flopyCoin >= AssetLoader.getFlopyCoin()) {
                flopyCoin -= 75;
            } else {
                updateCoin = false;
                flopyCoin = AssetLoader.getFlopyCoin();
            }
        }

        bird.updateReady(runTime);
        scroller.updateReady(delta);
    }

    private void updateCoins(float deltaTime) {

        int len = coins.size();

        if (len > 0) {
            for (int i = 0; i < len; i++) {
                Item coin = coins.get(i);

                if (coin.isScrolledLeft()) {
                    coins.remove(coin);
                    // Shrinks the bound along with the list so get(i) stays in range, and steps
                    // back so the coin that moves into slot i is updated too.
                    len--;
                    i--;

                } else {
                    coin.update(deltaTime);
                }
            }
        }
    }

    /**
     * The score bands do not overlap, so one increase at most is applied. For example, score 45
     * adds 50 and score 5 adds nothing. The result is capped at 99999.
     */
    public void updateCostOfLives() {

        if (score>=10 && score<20) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 10);
        }
        if (score>=20 && score<40) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 15);
        }
        if (score>=40 && score<80) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 50);
        }
        if (score>=80 && score<100) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 70);
        }

        if (score>=100 && score<150) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 120);
        }
        if (score>=150 && score<200) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 150);
        }

        if (score>=200 && score<400) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 250);
        }
        if (score>=400 && score<600) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 350);
        }
        if (score>=600 && score<900) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 500);
        }
        if (score>=900) {
            AssetLoader.setCostLives(AssetLoader.cost_lives + 600);
        }
        if (AssetLoader.cost_lives >= 99999) AssetLoader.setCostLives(99999);
    }

    public void updateRunning(float delta) {
        // Caps a long frame at 0.15 s, so one stall cannot move the bird and pipes in a single
        // large step.
        if (delta > .15f) {
            delta = .15f;
        }

        bird.update(delta);
        scroller.update(delta);

        // Coins move and can be collected only while the bird is alive.
        if (bird.isAlive()) {
            updateCoins(delta);
            checkItemCollisions();
        }

        if (bird.isGod()) {
            updateTimer(delta);
        }

        // A pipe hit kills a bird that is not in god mode. The cost of lives rises only when no
        // lives are left.
        if (scroller.collides(bird) && bird.isAlive() && !bird.isGod()) {
            if (bird.isAlive() && AssetLoader.getLives() == 0) {
                updateCostOfLives();
            }
            scroller.stop();
            bird.die();
            AssetLoader.dead.play();
            renderer.prepareTransition(255, 255, 255, .3f);
        }

        // Plays the sound and shows the bonus on every frame the scroller reports it.
        if (scroller.getBonus()) {
            AssetLoader.bonusLive.play();
            setShowBonus(true);
        }
        // A ground hit ends a normal run. The sound and flash happen only if the bird was still
        // alive, so falling after a pipe hit does not repeat them.
        if (Intersector.overlaps(bird.getBoundingCircle(), ground)) {

            if (!bird.isGod()) {
                scroller.stop();

                if (bird.isAlive()) {
                    AssetLoader.dead.play();
                    renderer.prepareTransition(255, 255, 255, .3f);
                }

                if (bird.isAlive() && AssetLoader.getLives() == 0) {
                    updateCostOfLives();
                }

                bird.die();
                bird.decelerate();
                currentState = GameState.GAMEOVER;
                // Writes the coin total to storage only when positive.
                if (flopyCoin > 0) AssetLoader.setFlopyCoin(flopyCoin);

                // A new best score is stored and turns the state into HIGHSCORE instead of
                // GAMEOVER.
                if (score > AssetLoader.getHighScore()) {
                    AssetLoader.setHighScore(score);
                    currentState = GameState.HIGHSCORE;
                }
            }
            else {
                // A bird in god mode is not killed by the ground; it gets the same push as a tap
                // instead.
                bird.onClick(getSelectedBird());
            }
        }
    }

    public int getFlopyCoin() {
        return flopyCoin;
    }

    /**
     * Each coin the bird's circle touches is removed, and its value is added to the total.
     */
    private void checkItemCollisions() {
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Item coin = coins.get(i);
            if (Intersector.overlaps(bird.getBoundingCircle(), coin.getBound())) {
                coins.remove(coin);
                // Re-reads the size after a removal so get(i) stays in range, and steps back so
                // the coin that moves into slot i is checked too.
                len = coins.size();
                i--;
                AssetLoader.special_coin.play();
                flopyCoin += coin.coinScore();
            }
        }
    }

    public int getBonusLevelReach() {
        return bonusLevelReach;
    }

    /**
     * Converts seconds to milliseconds, so the 3000 default lasts 3 s. Once it runs out, god mode
     * ends and the timer is refilled for the next use.
     */
    public void updateTimer(float delta) {
        timer -= (1000*delta);
        if (timer <= 0) {
            if (bird.isGod()) {
                bird.setGod(false);
            }
            timer = _timer;
        }
    }

    public boolean isBonus() {
        return bonus;
    }

    public boolean isShowBonus() {
        return showBonus;
    }

    public boolean isHighScore() {
        return currentState == GameState.HIGHSCORE;
    }

    public int getMidPointY() {
        return midPointY;
    }

    public int getScore() {
        return score;
    }

    public void addScore(int increment) {
        score += increment;
    }

    public Bird getBird() {
        return bird;
    }

    public ScrollHandler getScroller() {
        return scroller;
    }

    /**
     * Also starts a one-second fade from black.
     */
    public void ready() {
        currentState = GameState.READY;
        renderer.prepareTransition(0, 0, 0, 1f);
    }

    public boolean isReady() {
        return currentState == GameState.READY;
    }

    public void credit() {
        currentState = GameState.CREDIT;
    }

    public boolean isCredit() {
        return currentState == GameState.CREDIT;
    }

    public void bonus() {
        bonus = true;
    }

    public void setShowBonus(boolean show) {
        showBonus = show;
    }

    public void pause() {
        currentState = GameState.PAUSE;
    }

    public GameState gameState() {
        return currentState;
    }

    public boolean isPause() {
        return currentState == GameState.PAUSE;
    }

    /**
     * Moves the bird to x 55, keeps its height, and changes the selection by pos.
     */
    public void characterSwitch(int pos) {
        bird.setPosition(55, bird.getY());
        setSelectedBird(pos);
        character();
    }

    public int getSelectedBird() {
        return character;
    }

    public void setSelectedBird(int pos) {
        // pos is added to the current choice. A result of 4 wraps to 1 and 0 wraps to 3, and any
        // other result is kept.
        character += pos;

        switch(character) {
            case 0:
                character = 3;
                break;
            case 4:
                character = 1;
                break;
        }
    }

    public void character() {
        currentState = GameState.CHARACTER;
    }

    public boolean isCharacterSwitch() {
        return currentState == GameState.CHARACTER;
    }

    /**
     * Revives the bird in god mode and resumes running. The timer is not refilled here, so god
     * mode lasts only the time left on it.
     */
    public void saveMe() {
        AssetLoader.wakeup.play();
        bird.onContinue();
        renderer.birdSelection();
        bird.setGod(true);
        start();
        scroller.onContinue();
    }

    public void resetTimer() {
        timer = _timer;
    }

    public void start() {
        // A run that starts before the coin count-down ends goes on from the stored total, not
        // from the shown one.
        if (updateCoin) {
            updateCoin = false;
            flopyCoin = AssetLoader.getFlopyCoin();
        }
        currentState = GameState.RUNNING;
    }

    /**
     * Resets the cost of lives to 50, clears the coins, score and bonus flag, and returns the bird
     * and scroller to their start. It ends in READY through ready().
     */
    public void restart() {
        AssetLoader.setCostLives(50);
        coins.clear();
        renderer.initAssets();
        score = 0;
        bird.onRestart(midPointY - 5);
        renderer.birdSelection();
        bonus = false;
        scroller.onRestart();
        ready();
    }

    public boolean isGameOver() {
        return currentState == GameState.GAMEOVER;
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public void menu() {
        currentState = GameState.MENU;

    }

    public boolean isRunning() {
        return currentState == GameState.RUNNING;
    }

    /**
     * The renderer must be set before any call that uses it.
     */
    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }
}
