package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: raised when a call is handed, or needs, a listener that is null.
 */
public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
