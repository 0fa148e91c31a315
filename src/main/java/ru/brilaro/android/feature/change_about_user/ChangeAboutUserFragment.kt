/*
 * Edits the user's about text. The fragment takes its injector from the parent fragment and builds
 * its view model with a SavedStateHandle seeded from the fragment arguments. It forwards the
 * toolbar close, each text change and the save button to the view model as actions, then renders
 * the models and events the view model publishes.
 */
package ru.brilaro.android.feature.change_about_user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import di.ChangeAboutUserComponent
import javax.inject.Inject
import router.ChangeAboutUserRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.arch.presentation.ContentItem as CommonEvent
import ru.brilaro.android.controls.TextInputEditTextEx
import ru.brilaro.android.feature.change_about_user.presentation.ChangeAboutUserAction
import ru.brilaro.android.feature.change_about_user.presentation.ChangeAboutUserUiModel
import ru.brilaro.android.feature.change_about_user.presentation.ChangeAboutUserViewModel

internal class ChangeAboutUserFragment : BaseFragment(R.layout.fragment_change_about_user) {

  @Inject
  lateinit var router: ChangeAboutUserRouter

  @Inject
  lateinit var viewModelFactory: ChangeAboutUserViewModel.Factory

  /**
   * The parent fragment must implement ComponentProvider; otherwise this cast throws.
   */
  private val component: ChangeAboutUserComponent by lazy {
    (parentFragment as ChangeAboutUserComponent.ComponentProvider).provideChangeAboutUserComponent()
  }

  // View model is created from the saved state handle of this fragment
  private val viewModel: ChangeAboutUserViewModel by run {
    val ownerProducer: () -> ViewModelStoreOwner = { this }
    val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
    // Mirrors viewModels(): the store is this fragment's, so the instance survives configuration
    // changes and the factory runs only when none is stored yet.
    createViewModelLazy(
      ChangeAboutUserViewModel::class,
      { owner.value.viewModelStore },
      {
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
          ?: CreationExtras.Empty
      },
      {
        // Passing arguments as default args seeds the SavedStateHandle with the fragment's
        // arguments; newInstance passes none.
        object : AbstractSavedStateViewModelFactory(this@ChangeAboutUserFragment, arguments) {
          /**
           * The cast holds because only ChangeAboutUserViewModel is ever requested through this
           * factory.
           */
          @Suppress("UNCHECKED_CAST")
          override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
          ): T = viewModelFactory.create(handle) as T
        }
      }
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before the view model is first read in onViewCreated, since its factory lambda uses
    // the lateinit viewModelFactory.
    component.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()

    // Reassigned on every view creation, so a view model kept across a configuration change gets
    // the router injected into the new fragment instance.
    viewModel.router = router
    // Observing with viewLifecycleOwner drops both observers when the view is destroyed, so
    // requireView in the render methods finds a view.
    viewModel.observableModel.observe(viewLifecycleOwner) {
      renderModel(it)
    }
    viewModel.observableEvent.observe(viewLifecycleOwner) {
      renderEvent(it)
    }
  }

  private fun initViews() {
    requireView().findViewById<Toolbar>(R.id.toolbar)
      .setNavigationOnClickListener { viewModel.dispatch(ChangeAboutUserAction.CloseClicked) }
    val aboutUserEditText = requireView().findViewById<TextInputEditTextEx>(R.id.aboutUser)
    aboutUserEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        //no impl
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no impl.
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Sends the whole current text on every change, not just the edited range.
        viewModel.dispatch(ChangeAboutUserAction.AboutUserInput(s.toString()))
      }
    })
    requireView().findViewById<MaterialButton>(R.id.saveButton).setOnClickListener {
      viewModel.dispatch(ChangeAboutUserAction.SaveClicked)
    }
  }

  private fun renderEvent(event: CommonEvent) {
    processCommonEvent(event)
  }

  private fun renderModel(state: ChangeAboutUserUiModel) {
    // A null error clears the message left by an earlier error model.
    requireView().findViewById<TextInputLayout>(R.id.aboutUserInputLayout).error =
      if (state.hasError) getString(R.string.error_message) else null
    // Only a different text is set: setText fires the watcher above, whose action publishes a
    // new model, which would render again without end.
    requireView().findViewById<TextInputEditTextEx>(R.id.aboutUser).run { if (text.toString() != state.text) setText(state.text) }
  }

  internal companion object {

    /**
     * Created without arguments, so the SavedStateHandle gets no defaults from them.
     */
    fun newInstance(): Fragment = ChangeAboutUserFragment()
  }
}
