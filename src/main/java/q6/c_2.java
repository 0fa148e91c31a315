package q6;

import g6.g_2;

/**
 * Declares no methods of its own beyond what g_2 brings.
 */
public interface c_2 extends g_2 {

}
