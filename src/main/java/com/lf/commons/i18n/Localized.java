package com.lf.commons.i18n;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the texts a class localizes. It sits on a constructor and is kept at run time, because
 * AppLog.localize reads it from there.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.CONSTRUCTOR )
public @interface Localized {

	LocalizedString[] value( );

}
