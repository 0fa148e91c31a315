/*
 * A function type whose invoke takes four untyped arguments and returns an Object.
 */
package q6;

import kotlin.Function;

public interface o_2 extends Function {
	Object invoke(Object p1, Object p2, Object p3, Object p4);
}
