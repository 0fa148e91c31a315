/*
 * Declares the app's Glide module as a plain AppGlideModule subclass with no added configuration.
 */
package ru.brilaro.android

import com.bumptech.glide.module.AppGlideModule as BaseGlideModule

class GlideAppModule : BaseGlideModule()
