package cn.gundam.sdk.shell.even;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the UC game SDK's handler mark: the method receives the events with this id.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
	int event();
}
