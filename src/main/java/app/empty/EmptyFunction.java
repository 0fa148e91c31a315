/*
 * A singleton SealedBase subtype, since the private constructor permits only INSTANCE.
 */
package app.empty;

public final class EmptyFunction extends SealedBase {

	public static final EmptyFunction INSTANCE = new EmptyFunction();

	private EmptyFunction() {
		super(null);
	}

}
