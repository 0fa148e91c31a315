/*
 * Stand-in for Yandex DivKit (com.yandex.div), a layout renderer that no registry serves.
 * Plain stand-in with only the types and members that the tree names: nothing is rendered, the
 * div view stays empty.
 */
package com.yandex.div.core.images

/** Told when an image of a div has been loaded. */
abstract class DivImageDownloadCallback
