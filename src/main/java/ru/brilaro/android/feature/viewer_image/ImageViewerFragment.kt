/*
 * Shows a full image for a url. The fragment gets its DI component from its parent fragment and
 * injects the router and view-model factory in onCreate. Then, in onViewCreated, it hands the
 * router to the view model and observes its models and events for the view's lifetime. Each model
 * starts a Glide bitmap load whose result BitmapTarget puts into the binding's imageView. The view
 * model is created lazily through the injected factory, so it must not be touched before onCreate
 * has run injection.
 */
package ru.brilaro.android.feature.viewer_image

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import di.ImageViewerComponent
import javax.inject.Inject
import router.MediaFlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentImageViewerBinding
import ru.brilaro.android.feature.viewer_image.presentation.ImageViewerPresentationModel
import ru.brilaro.android.feature.viewer_image.presentation.ImageViewerViewModel

class ImageViewerFragment : BaseFragment(R.layout.fragment_image_viewer), BackPressHandler {

  companion object {

    /**
     * Stores the args as fragment arguments, which survive fragment recreation and are read back
     * through fromBundle when the component is built.
     */
    fun newInstance(inputData: ImageViewerArgs): Fragment {
      return ImageViewerFragment().also { fragment ->
        fragment.arguments = inputData.toBundle()
      }
    }
  }

  @Inject
  lateinit var router: Router

  @Inject
  lateinit var viewModelFactory: ImageViewerViewModel.ImageViewerViewModelFactory

  private val binding: FragmentImageViewerBinding by viewBinding()

  /**
   * Built on first use from the stored arguments; the parent fragment must implement
   * ImageViewerComponent.ComponentProvider, otherwise the cast throws.
   */
  private val component: ImageViewerComponent by lazy {
    val args = requireArguments().fromBundle()

    (parentFragment as ImageViewerComponent.ComponentProvider).provideImageViewerComponent(args)
  }

  private val viewModel: ImageViewerViewModel by run {
    // The lambda reads viewModelFactory only when the view model is first created, which is after
    // injection in onCreate.
    val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
      viewModelFactory.create(stateHandle)
    }
    val fragmentProvider = FragmentProvider(this)
    // The owner is resolved once and shared by the store and extras producers
    val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(fragmentProvider))

    createViewModelLazy(
      ImageViewerViewModel::class,
      ViewModelStoreProducer(owner),
      ViewModelExtrasLambda(null, owner),
      factoryProducer
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come before any use of router, viewModelFactory or viewModel, all of which
    // first happen in onViewCreated.
    component.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()

    // Set before observing so the router is in place before any model or event is handled.
    viewModel.router = router

    // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed and never
    // touch a stale binding.
    viewModel.observableModel
      .observe(viewLifecycleOwner, this::renderModel)

    viewModel.observableEvent
      .observe(viewLifecycleOwner, this::renderEvent)
  }

  private fun initViews() {
  }

  private fun renderModel(model: ImageViewerPresentationModel) {
    binding.apply {
      // Each emitted model starts a new bitmap load; Glide.with(imageView) ties the request to the
      // lifecycle of the view's host.
      Glide
        .with(imageView)
        .asBitmap()
        .load(model.url)
        .into(BitmapTarget(binding = this))
    }
  }

  private fun renderEvent(event: UIEvent) {
    processCommonEvent(event)
  }

  override fun onBackPress(): Boolean {
    return true
  }

  /**
   * Receives the decoded bitmap and hands it to imageView wrapped as an ImageSource for display.
   */
  class BitmapTarget(private val binding: FragmentImageViewerBinding) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
      binding.imageView.setImage(ImageSource.bitmap(resource))
    }
  }
}
