package com.dortanex.FloppyBird;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.dortanex.FBHelpers.AssetLoader;
import com.dortanex.FBHelpers.InputHandler;
import com.dortanex.GameRenderer.GameRenderer;
import com.dortanex.GameWorld.GameWorld;

/**
 * The game: loads the assets and joins the world, the input handler and the renderer. The game is
 * 136 units wide and as tall as the screen's shape allows.
 */
public class FBGame extends ApplicationAdapter {
	private static final float GAME_WIDTH = 136;

	private GameWorld world;
	private GameRenderer renderer;
	private float runTime = 0;

	@Override
	public void create() {
		AssetLoader.load();

		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float gameHeight = screenHeight / (screenWidth / GAME_WIDTH);
		int midPointY = (int) (gameHeight / 2);

		world = new GameWorld(midPointY);
		// GameRenderer's constructor reads the input processor, so it is set first.
		Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / GAME_WIDTH,
				screenHeight / gameHeight));
		renderer = new GameRenderer(world, (int) gameHeight, midPointY);
		world.setRenderer(renderer);
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		runTime += delta;
		world.update(delta);
		renderer.render(delta, runTime);
	}

	@Override
	public void dispose() {
		AssetLoader.dispose();
	}

	public GameWorld getWorld() {
		return world;
	}

	public GameRenderer getRenderer() {
		return renderer;
	}
}
