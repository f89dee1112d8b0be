/*
 * Enumerates four states, HIDDEN, VISIBLE, NOT_CONSIDERED and DROP, with no extra data.
 */
package app.builtins;

public enum Visibility {
	
	HIDDEN,
	VISIBLE,
	NOT_CONSIDERED,
	DROP,
	;
	
}
