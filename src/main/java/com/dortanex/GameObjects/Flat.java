package com.dortanex.GameObjects;

/**
 * One of the fixed boards (start direction, game over, score board) that ScrollHandler hands to
 * the renderer.
 */
public class Flat {
}
