/*
 * Models the player's bird as a position with velocity and acceleration, stepped once per frame by
 * update, which also moves a collision circle and tilts the sprite. The y axis grows downward:
 * gravity is positive and a flap sets a negative vertical speed. updateReady and switchReady move
 * the bird outside the physics step, for the ready bob and the character-switch slide. onRestart
 * and onContinue reset motion before play resumes.
 */
package com.dortanex.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.dortanex.FBHelpers.AssetLoader;

public class Bird {
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	private float rotation; // For handling bird rotation
	private int width;
	private int height;
	/**
	 * Vertical speed set by each flap; a negative value means upward.
	 */
	private int flopHeight = -140;
	private float wingXOffset;
	private float wingYOffset;
	/**
	 * Radius of the collision circle, whose centre is offset from position by boundCircleX and
	 * boundCircleY.
	 */
	private float boundCircle = 6.5f;

	private int boundCircleX = 9;
	private int boundCircleY = 6;


	private boolean birdSwitch = false;
	private Circle boundingCircle;
	private boolean god =false;
	private float originalY;
	private float originalX;
	/**
	 * When true, rising turns the bird the other way, the tilt clamps are dropped, and each flap
	 * adds half a turn.
	 */
	private boolean flop = false;

	private boolean isAlive = true;

	public Bird(float x, float y, int width, int height) {
		this.width = width;
		this.height = height;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		// Example: at 60 frames per second this adds 460/60 ≈ 7.7 to the vertical speed each
		// frame.
		acceleration = new Vector2(0, 460);
		boundingCircle = new Circle();
		originalY = y;
		originalX = x;
	}

	public void changeSize(int width, int height, float boundingCircle, int boundingCircleX, int boundingCircleY ) {
		this.height = height;
		this.width = width;
		this.boundCircle = boundingCircle;
		this.boundCircleX=boundingCircleX;
		this.boundCircleY = boundingCircleY;
	}

	public void setWingOffset(float x, float y) {
		this.wingYOffset = y;
		this.wingXOffset = x;
	}

	public float getBirdWingY() {
		return this.position.y + wingYOffset;
	}

	public float getBirdWingX() {
		return this.position.x + wingXOffset;
	}

	public void changeFlopHeight(int flop) {
		flopHeight = flop;
	}

	public void setAcceleration(int x, int y) {
		this.acceleration.x = x;
		this.acceleration.y = y;
	}
	public void setVelocity(float x, float y) {
		this.velocity.x = x;
		this.velocity.y = y;
	}

	public float getAccelerationY() {
		return this.acceleration.y;
	}

	public boolean isBirdSwitch() {
		return birdSwitch;
	}

	public void birdSwitch(boolean birdSwitch) {
		this.birdSwitch = birdSwitch;
	}

	public void setFlop(boolean flop) {
		this.flop = flop;
	}

	public void setFlopHeight(int flopHeight) {
		this.flopHeight = flopHeight;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public void onContinue() {
		velocity.y =  -350;
		acceleration.x = 0;
		acceleration.y = 500;
		isAlive = true;

	}

	/**
	 * Also zeroes acceleration, so the bird hangs in place until setAcceleration gives it gravity
	 * again.
	 */
	public void onRestart(int y) {
		rotation = 0;
		position.y = y;
		velocity.x = 0;
		velocity.y = 0;
		acceleration.x = 0;
		acceleration.y = 0;
		position.x = 33;
		isAlive = true;
	}

	public void update(float delta) {

		// cpy keeps the stored acceleration unscaled, since scl changes the vector it is called
		// on.
		velocity.add(acceleration.cpy().scl(delta));

		// Checked before the position step, so a bird that went past -13 in the last frame is
		// pulled back and stops rising.
		if (position.y < -13) {
			position.y = -13;
			velocity.y = 0;
		}
		// Caps fall speed at 200; with gravity 460 the cap is reached about 0.43 s after a still
		// start.
		if (velocity.y > 200) {
			velocity.y = 200;
		}
		
		// Update position from the current velocity vector
		position.add(velocity.cpy().scl(delta));

		// Bounding Circle should updated after the position of the bird has
		// changed.
		boundingCircle.set(position.x + boundCircleX, position.y + boundCircleY, boundCircle);

		// Set the rotation of the Bird.
		if (velocity.y < 0) {
			if (!flop) {
				rotation -= 600 * delta;

				if (rotation < -20) {
					rotation = -20;
				}
			} else {
				rotation += 600 * delta;
			}

		}
		// A dead bird that is also falling gets both turns, 960 degrees per second in total.
		if (isFalling()) {
			rotation += 480 * delta;

			if (!flop) {
				if (rotation > 90) {
					rotation = 90;
				}
			}
		}
		if (!isAlive) {
			rotation += 480 * delta;

			if (!flop) {
				if (rotation > 180) {
					rotation = 180;
				}
			}
		}
	}

	public boolean isGod() {
		return god;
	}

	public void setGod(boolean god) {
		this.god = god;
	}

	/**
	 * Falling starts at vertical speed 110, later than shouldntFlap's threshold of 70.
	 */
	public boolean isFalling() {
		return velocity.y > 110;
	}

	public boolean shouldntFlap() {
		return velocity.y > 70 || !isAlive();
	}

	public void onClick(int character) {
		if (isAlive) {
			// Characters 1 and 2 use the flap sound and 3 uses the metal one; any other value
			// flaps silently.
			switch (character) {
			case 1:
				AssetLoader.flap.play();
				break;
			case 2:
				AssetLoader.flap.play();
				break;
			case 3:
				AssetLoader.metal_flap.play();
				break;
			}

			velocity.y = flopHeight;
			if (flop) {
				rotation += 180f;
			}
		}
	}

	public void die() {
		isAlive = false;
		velocity.y = 0;
	}

	public void decelerate() {
		acceleration.y = 0;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public void updateReady(float runTime) {

		position.x = 33;
		// Bobs 2 units around the starting y with a period of 2π/7, about 0.9 seconds.
		position.y = 2 * (float) Math.sin(7 * runTime) + originalY;
	}
	
  public void setPosition(float x, float y){
	  position.x = x;
	  position.y = y;
  }

	public void switchReady(float delta) {

		// Slides right at 200 units per second; velocity.x stays at 200 until onRestart clears it.
		velocity.x = 200;
		position.add(velocity.cpy().scl(delta));
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
	}
}
