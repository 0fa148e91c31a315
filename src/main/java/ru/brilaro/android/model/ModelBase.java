/*
 * Empty abstract base type that declares no fields or methods.
 */
package ru.brilaro.android.model;

public abstract class ModelBase {
}
