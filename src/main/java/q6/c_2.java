/*
 * A marker interface extending kotlin.Function that declares no invoke method of its own.
 */
package q6;

import kotlin.Function;

public interface c_2 extends Function {

}
