/*
 * Runs coroutine bodies directly on the calling thread and turns their outcome into a resume, a
 * returned value or a thrown exception. startCoroutine delivers a synchronous result or failure to
 * its completion itself. The two OrReturn functions give a synchronous result to the
 * ScopeCoroutine's makeCompletingOnce. They return COROUTINE_SUSPENDED while the body or its
 * children are pending. The run variant differs only in how it treats a timeout of that same
 * coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object CoroutineRunners {
    fun startCoroutine(
        block: Function2<Any?, Continuation<Any?>, Any?>,
        receiver: Any?,
        completion: Continuation<Any?>,
    ) {
        // Debug probes may wrap the completion, and the wrapped continuation is the one the body
        // and both resume calls below must use.
        val actualCompletion = probeCoroutineCreated(completion)
        val value = try {
            val context = completion.context
            // Installs the context's thread-local elements for the body's first run, and the
            // finally block restores them even when the body throws.
            val oldValue = updateThreadContext(context, null)
            try {
                block.invoke(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A throw before the first suspension becomes a failed resume, and the return keeps
            // the success path from also resuming.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        // A suspended body resumes its completion later on its own, so only a value returned
        // directly is delivered here.
        if (value !== COROUTINE_SUSPENDED) {
            actualCompletion.resumeWith(Result.success(value))
        }
    }

    fun <T> startCoroutineUninterceptedOrReturn(
        completion: ScopeCoroutine<T>,
        receiver: Any?,
        block: Function2<Any?, Continuation<T>, Any?>,
    ): Any? {
        val result = try {
            block.invoke(receiver, completion)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = completion.makeCompletingOnce(result)
        return when {
            // Children are still running, so the coroutine completes later and the caller sees a
            // suspension.
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> throw state.cause
            else -> state.unboxState()
        }
    }

    fun <T> runCoroutineUninterceptedOrReturn(
        completion: ScopeCoroutine<T>,
        receiver: Any?,
        block: Function2<Any?, Continuation<T>, Any?>,
    ): Any? {
        val result = try {
            block.invoke(receiver, completion)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = completion.makeCompletingOnce(result)
        return when {
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> {
                // a timeout of this very coroutine is not rethrown; the block's own result is returned
                val cause = state.cause
                if (cause !is TimeoutCancellationException || cause.coroutine !== completion) {
                    throw cause
                }
                // The timeout is swallowed only when the body itself returned normally; an
                // exception the body threw still propagates.
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
                result
            }
            else -> state.unboxState()
        }
    }
}
