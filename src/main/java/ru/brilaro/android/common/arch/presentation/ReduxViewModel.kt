package ru.brilaro.android.common.arch.presentation

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import ru.brilaro.android.common.arch.SingleLiveEvent
import ru.brilaro.android.data.ServerException
import workers.Workers

/**
 * Redux-style view model: the view dispatches actions ([A]), the view model turns them into
 * changes ([C]), the [reducer] folds each change into the state ([S]), and the [mapper] turns the
 * state into the model ([M]) that [observableModel] delivers. One-off events go out through
 * [observableEvent]; [router] ([R]) is handed in by the view.
 *
 * The state is kept in the [SavedStateHandle] and restored when the model is first observed.
 */
abstract class ReduxViewModel<A : UiAction, C : UiChange, S : UIState, M : UiItem, R>(
    val workers: Workers,
    private val reducer: Reducer<in S, C>,
    private val mapper: UiMapper<S, *>,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    var router: R? = null

    abstract var state: S

    val event = SingleLiveEvent<ContentItem>()

    val observableEvent: LiveData<ContentItem>
        get() = event

    private var wasActive = false

    private val model = object : MutableLiveData<M>() {
        override fun onActive() {
            val isFirstActive = !wasActive
            wasActive = true
            onObserverActive(isFirstActive)
        }

        override fun onInactive() {
            onObserverInactive()
        }

        /**
         * A model posted from a worker thread arrives later, when another thread may have changed
         * the state since: the model of the newest state is shown.
         */
        override fun setValue(value: M) {
            super.setValue(synchronized(this@ReduxViewModel) { mapModel() })
        }
    }

    val observableModel: LiveData<M>
        get() = model

    /**
     * Changes from outside the view model (repositories, other screens); each goes through
     * [sendChange]. Collected from the first time the model is observed until the view model is
     * cleared.
     */
    abstract suspend fun provideChangesObservable(): Flow<C>

    abstract fun processAction(action: A)

    fun dispatch(action: A) {
        processAction(action)
    }

    /**
     * Called each time the model gains an active observer; [isFirstActive] is true the first time.
     */
    open fun onObserverActive(isFirstActive: Boolean) {
        if (isFirstActive) {
            stateHandle.get<S>(STATE_KEY)?.let { state = it }
            viewModelScope.launch(workers.io) {
                provideChangesObservable().collect { sendChange(it) }
            }
            publish(mapModel())
        }
    }

    /**
     * Called each time the model loses its last active observer.
     */
    open fun onObserverInactive() {
    }

    /**
     * Reduces [change] into the state and publishes the new model. Safe to call from any thread.
     */
    fun sendChange(change: C) {
        val newModel = synchronized(this) {
            state = reduceState(change)
            stateHandle[STATE_KEY] = state
            mapModel()
        }
        publish(newModel)
    }

    fun sendEvent(event: ContentItem) {
        if (isMainThread()) {
            this.event.value = event
        } else {
            this.event.postValue(event)
        }
    }

    /**
     * Shows [error] to the user: a server error with its text, a network failure as the network
     * message, anything else as a general error.
     */
    fun onError(error: Throwable) {
        sendEvent(
            when {
                error is ServerException && error.messageText.isNotEmpty() ->
                    UiEvent.ErrorMessageEvent(error.messageText)
                error is IOException -> UiEvent.DismissEvent
                else -> UiEvent.RetryEvent
            }
        )
    }

    /**
     * Reducers and mappers written against UIState hand back the base types; the view model's own
     * reducer and mapper always give its S and M.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduceState(change: C): S = reducer.reduce(state, change) as S

    @Suppress("UNCHECKED_CAST")
    private fun mapModel(): M = mapper.map(state) as M

    private fun publish(newModel: M) {
        if (isMainThread()) {
            model.setValue(newModel)
        } else {
            model.postValue(newModel)
        }
    }

    private fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()

    private companion object {
        const val STATE_KEY = "redux_view_model_state"
    }
}
