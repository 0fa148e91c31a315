package com.briletec.utils;

/**
 * The view helpers of {@link ViewUtils} under the name these callers use.
 */
public class ActivityUtils extends ViewUtils {
}
