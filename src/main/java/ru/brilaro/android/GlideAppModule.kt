package ru.brilaro.android

import glidemodule.BaseGlideModule

/**
 * Has no members of its own; everything it does comes from BaseGlideModule.
 */
class GlideAppModule : BaseGlideModule()
