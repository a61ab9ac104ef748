package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the UC game SDK's exception: a call came before initSdk.
 */
public class AliNotInitException extends Exception {
}
