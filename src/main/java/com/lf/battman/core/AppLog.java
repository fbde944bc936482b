package com.lf.battman.core;

import com.lf.commons.i18n.Localized;
import com.lf.commons.i18n.LocalizedString;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's log, and the lookup of the texts that each class declares in a @Localized on one
 * of its constructors, so that a text stays beside the code that shows it.
 */
public final class AppLog {

	private final static Logger LOGGER = Logger.getLogger( "com.lf.battman" );

	private AppLog( ) { }

	public static void log( Level level, String message ) {
		LOGGER.log( level, message );
	}

	public static void logException( Throwable ex ) {
		LOGGER.log( Level.WARNING, String.valueOf( ex ), ex );
	}

	/**
	 * Only the constructors that type itself declares are searched. A key that none of them
	 * declares is logged and returned as it is, so the caller still has a text to show.
	 */
	public static String localize( Class<?> type, String key ) {
		for (Constructor<?> constructor : type.getDeclaredConstructors()) {
			Localized localized = constructor.getAnnotation( Localized.class );

			if (localized != null) for (LocalizedString string : localized.value()) {
				if (string.key().equals( key )) return string.text();
			}
		}

		log( Level.WARNING, "No localized text " + key + " in " + type.getName() );
		return key;
	}

}
