package q6;

import g6.g_2;

public interface o_2 extends g_2 {
	/**
	 * Four-argument form; arguments and result are Object, so callers must cast.
	 */
	Object invoke(Object p1, Object p2, Object p3, Object p4);
}
