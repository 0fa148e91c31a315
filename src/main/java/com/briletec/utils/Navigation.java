package com.briletec.utils;

/**
 * The screen-starting helpers of {@link DialogUtils} under the name these callers use.
 */
public class Navigation extends DialogUtils {
}
