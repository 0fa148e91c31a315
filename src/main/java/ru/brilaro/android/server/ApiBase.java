/*
 * Empty abstract base class with no members of its own.
 */
package ru.brilaro.android.server;

public abstract class ApiBase {
}
