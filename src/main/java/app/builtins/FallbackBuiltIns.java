package app.builtins;

import filters.DeclarationFilter;
import filters.DeclarationFilters;

import storage.ClassContext;

import types.BuiltInsBase;

/**
 * Built-ins with the default declaration filter, shared through one static instance.
 */
public final class FallbackBuiltIns extends BuiltInsBase {
	
	public static final FallbackBuiltIns INSTANCE;

	@Override
	public final DeclarationFilter getDeclarationFilter() {
		return DeclarationFilters.DEFAULT;
	}
	
	public FallbackBuiltIns(ClassContext cc) {
		super(cc);
	}

	static {
		// Built once with its own context, and setUpModule(true) runs before the instance is
		// published.
		ClassContext context = new ClassContext("FallbackBuiltIns");
		FallbackBuiltIns builtIns = new FallbackBuiltIns(context);
		builtIns.setUpModule(true);
		INSTANCE = builtIns;
	}
}
