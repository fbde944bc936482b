package com.lf.commons.resources;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * One shared registry of the program's images, so each is loaded from the classpath only once.
 */
public class ResourceRegistry {

	private final static ResourceRegistry INSTANCE = new ResourceRegistry();

	/* loaded images by name, null where there is none */
	private final Map<String, Object> resources = new HashMap<>();

	public static ResourceRegistry getInstance( ) {
		return INSTANCE;
	}

	/**
	 * name is a classpath path such as "com/lf/battman/resources/charger.png". Returns the image as
	 * an ImageIcon, or null where the classpath has none.
	 */
	public synchronized Object request( String name ) {
		if (!resources.containsKey( name )) {
			URL url = ResourceRegistry.class.getClassLoader().getResource( name );
			resources.put( name, (url != null) ? new ImageIcon( url ) : null );
		}

		return resources.get( name );
	}

}
