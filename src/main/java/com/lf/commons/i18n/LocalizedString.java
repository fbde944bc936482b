package com.lf.commons.i18n;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One text of a @Localized list, found by its key.
 */
@Retention( RetentionPolicy.RUNTIME )
public @interface LocalizedString {

	String key( );

	String text( );

}
