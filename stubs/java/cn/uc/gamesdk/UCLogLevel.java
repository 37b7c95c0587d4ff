package cn.uc.gamesdk;

/** Stand-in for the UC game SDK: the SDK's log level. */
public enum UCLogLevel {
	DEBUG
}
