package com.briletec.utils;

/**
 * The link-tapping movement method {@link SpanClickMovementMethod} under the name these callers
 * use.
 */
public class LinkMovementMethodEx extends SpanClickMovementMethod {
}
