/*
 * A function type whose invoke takes eight untyped arguments and returns an Object.
 */
package q6;

import kotlin.Function;

public interface s_2 extends Function {
	Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8);
}
