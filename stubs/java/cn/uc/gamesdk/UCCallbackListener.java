package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves: the SDK's answer
 * to a call, with its code and data.
 */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
