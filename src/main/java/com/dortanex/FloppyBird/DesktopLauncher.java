package com.dortanex.FloppyBird;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Opens the game in a desktop window, 136 units wide at twice their size.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Flopy Bird");
		config.setWindowedMode(272, 408);
		new Lwjgl3Application(new FBGame(), config);
	}
}
