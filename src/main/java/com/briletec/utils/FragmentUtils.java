package com.briletec.utils;

/**
 * The fragment helpers of {@link DialogUtils} under the name these callers use.
 */
public class FragmentUtils extends DialogUtils {
}
