package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK: two feature switches handed to init, which it does not use. */
public class FeatureSwitch {
	public FeatureSwitch(boolean first, boolean second) {
	}
}
