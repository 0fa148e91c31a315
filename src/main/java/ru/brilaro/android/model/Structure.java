package ru.brilaro.android.model;

/**
 * Тег-маркер для классов, описывающих структуру данных
 */


public interface Structure {
}
