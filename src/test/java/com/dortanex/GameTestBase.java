package com.dortanex;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.dortanex.FBHelpers.AssetLoader;
import com.dortanex.FBHelpers.InputHandler;
import com.dortanex.FloppyBird.FBGame;
import com.dortanex.GameObjects.Bird;
import com.dortanex.GameObjects.Item;
import com.dortanex.GameObjects.Pipe;
import com.dortanex.GameObjects.ScrollHandler;
import com.dortanex.GameRenderer.GameRenderer;
import com.dortanex.GameWorld.GameWorld;

import java.nio.IntBuffer;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the game as its start joins it, on a headless application in a 272 x 408 window, so one
 * game unit is two pixels. GL is a stand-in that compiles every shader; sound is libGDX's mock.
 */
public abstract class GameTestBase {
	protected static final float DELTA = 1 / 60f;

	@Rule
	public TemporaryFolder prefsFolder = new TemporaryFolder();

	protected GL20 gl;
	protected GameWorld world;
	protected InputHandler input;
	protected GameRenderer renderer;
	protected Bird bird;
	private float runTime;

	@Before
	public void setUp() {
		startApplication();
		AssetLoader.setCostLives(AssetLoader.COST_LIVES);
		startGame();
	}

	/** A new application, as when the game is started anew, with the same preferences folder. */
	protected void startApplication() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
				.relativize(prefsFolder.getRoot().toPath()).toString();
		new HeadlessApplication(new ApplicationAdapter() {}, config);

		gl = mock(GL20.class, invocation -> {
			String name = invocation.getMethod().getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = invocation.getArgument(1);
				if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
					invocation.<IntBuffer>getArgument(2).put(0, 1);
				}
			}
			return name.startsWith("glCreate") ? 1 : RETURNS_DEFAULTS.answer(invocation);
		});
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 272;
			}

			@Override
			public int getHeight() {
				return 408;
			}
		};
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
	}

	protected void startGame() {
		FBGame game = new FBGame();
		game.create();
		world = game.getWorld();
		renderer = game.getRenderer();
		input = (InputHandler) Gdx.input.getInputProcessor();
		bird = world.getBird();
	}

	protected void frame() {
		world.update(DELTA);
		runTime += DELTA;
		renderer.render(DELTA, runTime);
	}

	protected void frames(float seconds) {
		for (int i = 0; i < Math.round(seconds / DELTA); i++) {
			frame();
		}
	}

	/** A mouse click at (x, y) in game units. */
	protected void click(float x, float y) {
		input.touchDown((int) (x * 2), (int) (y * 2), 0, 0);
		input.touchUp((int) (x * 2), (int) (y * 2), 0, 0);
	}

	/** Next (x 118) or Prev (x 18) on the menu, then the frames until the new bird is in. */
	protected void switchBird(float x) {
		click(x, 89);
		for (int i = 0; i < 120 && world.isCharacterSwitch(); i++) {
			frame();
		}
	}

	protected void startRun() {
		input.keyDown(Keys.SPACE);
		input.keyDown(Keys.SPACE);
	}

	/** Lets the bird drop until the run is over. */
	protected void fall() {
		for (int i = 0; i < 600 && world.isRunning(); i++) {
			frame();
		}
	}

	/**
	 * Keeps the bird in the gap of the next pipe, or on the coin before it, for the given time.
	 */
	protected void fly(float seconds) {
		ScrollHandler scroller = world.getScroller();
		for (int i = 0; i < Math.round(seconds / DELTA); i++) {
			Pipe next = null;
			for (Pipe pipe : new Pipe[] { scroller.getPipe1(), scroller.getPipe2(), scroller.getPipe3() }) {
				if (!pipe.isScored() && (next == null || pipe.getX() < next.getX())) {
					next = pipe;
				}
			}
			float y = next.getHeight() + 15;
			for (Item coin : world.coins) {
				if (coin.getX() < next.getX()) {
					y = coin.getY() - 1;
				}
			}
			bird.setVelocity(0, 0);
			bird.setPosition(33, y);
			frame();
		}
	}
}
