/*
 * Stand-in for Yandex DivKit (com.yandex.div), a layout renderer that no registry serves.
 * Plain stand-in with only the types and members that the tree names: nothing is rendered, the
 * div view stays empty.
 */
package com.yandex.div.core.extension

/** Handles a custom extension of a div; the app's own helpers take it but call nothing on it. */
interface DivExtensionHandler
