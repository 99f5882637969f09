/*
 * Holds a Registry built once at class load; a fresh Registry is filled by a ComposeModifierSource
 * before being published.
 */
package app.icd;

import app.modifier.ComposeModifierSource;
import app.registry.Registry;

public abstract class IcdGlobals {

	public static final Registry registry;

	static {
		ComposeModifierSource source = new ComposeModifierSource(18);
		Registry module = new Registry();
		source.invoke(module);
		registry = module;
	}
}
