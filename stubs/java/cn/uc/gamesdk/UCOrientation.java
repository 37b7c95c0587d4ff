package cn.uc.gamesdk;

/** Stand-in for the UC game SDK: the game's screen orientation. */
public enum UCOrientation {
	PORTRAIT
}
