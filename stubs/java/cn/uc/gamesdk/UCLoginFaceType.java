package cn.uc.gamesdk;

/** Stand-in for the UC game SDK: the style of the login page. */
public enum UCLoginFaceType {
	USE_WIDGET
}
