package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: raised when the float button cannot be created. The stand-in never
 * raises it.
 */
public class UCFloatButtonCreateException extends Exception {
}
