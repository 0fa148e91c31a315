package q6;

import g6.g_2;

public interface n_2 extends g_2 {
	/**
	 * Three-argument form; arguments and result are Object, so callers must cast.
	 */
	Object invoke(Object p1, Object p2, Object p3);
}
