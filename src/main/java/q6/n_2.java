/*
 * A function type whose invoke takes three untyped arguments and returns an Object.
 */
package q6;

import kotlin.Function;

public interface n_2 extends Function {
	Object invoke(Object p1, Object p2, Object p3);
}
