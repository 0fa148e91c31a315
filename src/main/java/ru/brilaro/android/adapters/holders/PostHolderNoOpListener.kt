/*
 * Adds nothing to RequestListenerAdapter; the internal constructor limits creation to this module.
 */
package ru.brilaro.android.adapters.holders

import com.briletec.server.listeners.RequestListenerAdapter

class PostHolderNoOpListener internal constructor() : RequestListenerAdapter()
