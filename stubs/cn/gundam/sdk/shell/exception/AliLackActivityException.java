package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the UC game SDK's exception: a call was given no activity.
 */
public class AliLackActivityException extends Exception {
}
