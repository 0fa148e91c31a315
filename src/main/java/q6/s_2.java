package q6;

import g6.g_2;

public interface s_2 extends g_2 {
	/**
	 * Eight-argument form; arguments and result are Object, so callers must cast.
	 */
	Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8);
}
