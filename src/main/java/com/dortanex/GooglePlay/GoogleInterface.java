/*
 * Declares sign-in, sign-out and score submit and fetch operations that an implementing class
 * provides.
 */
package com.dortanex.GooglePlay;

public interface GoogleInterface {
    public void getScores();

    public void Login();

    public void LogOut();

    public boolean getSignedIn();

    public void submitScore(int score);

    public void getScoresData();
}
