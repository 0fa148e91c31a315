/*
 * A rating bar that inflates its own layout, shows a post's total rating, and reports clicks on
 * plus, minus and emotions to an optional callback. renderModel stores the latest RenderModel and
 * sets the rating text. The click listeners read that stored model when clicked and hand it to the
 * callback. RenderModel is a Parcelable snapshot of a Post built by fromPost.
 */
package ru.brilaro.android.feature.post_rate

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.databinding.ViewPostRateBinding

/**
 * Shows the post rating with plus, minus and emotions buttons.
 */
class PostRateView : ConstraintLayout {

    /**
     * INFLATE mode makes the delegate create the ViewPostRateBinding views itself rather than bind
     * to children already present.
     */
    @Suppress("UNCHECKED_CAST")
    val binding by viewBinding<ViewPostRateBinding>(CreateMethod.INFLATE)

    var callback: PostRateCallback? = null

    /**
     * Null until the first renderModel call, so clicks before then reach no callback.
     */
    private var lastModel: RenderModel? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Listeners read lastModel at click time, so each renderModel call takes effect without
     * registering them again.
     */
    private fun initViews() = binding.run {
        plusRate.setOnClickListener { lastModel?.let { callback?.onPlusClick(it) } }
        minusRate.setOnClickListener { lastModel?.let { callback?.onMinusClick(it) } }
        emotions.setOnClickListener { lastModel?.let { callback?.onEmotionsClick(it) } }
    }

    /**
     * Listeners are installed here, once inflation from XML has finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        initViews()
    }

    fun renderModel(model: RenderModel) {
        lastModel = model

        binding.postRating.text = model.totalRating
    }

    interface PostRateCallback {
        fun onPlusClick(model: RenderModel)
        fun onMinusClick(model: RenderModel)
        fun onEmotionsClick(model: RenderModel)
    }

    /**
     * The three private counts are never read by this view but still take part in equals, copy and
     * the parcel.
     */
    data class RenderModel(
        val postId: Int,
        val totalRating: String,
        private val plusesCount: Int,
        private val minusesCount: Int,
        private val currentUserVote: Int
    ) : Parcelable {

        /**
         * Field order here must match the read order in createFromParcel exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(postId)
            parcel.writeString(totalRating)
            parcel.writeInt(plusesCount)
            parcel.writeInt(minusesCount)
            parcel.writeInt(currentUserVote)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<RenderModel> {

                // readString()!! does not fail for parcels from writeToParcel, because totalRating
                // is a non-null String.
                override fun createFromParcel(parcel: Parcel): RenderModel {
                    return RenderModel(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RenderModel?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Only totalRating, the rating's toString() text, is shown; the other Post values are
             * carried along for callbacks.
             */
            fun fromPost(post: Post): RenderModel {
                return RenderModel(
                    post.postId,
                    post.rating.toString(),
                    post.pluses,
                    post.minuses,
                    post.userVote
                )
            }
        }
    }

}
