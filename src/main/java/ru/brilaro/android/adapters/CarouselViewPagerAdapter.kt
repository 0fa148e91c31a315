/*
 * Pages through a fixed list of images in a RecyclerView-backed pager. Each view holder inflates
 * the same page layout, and binding loads the image's small variant into it with a Glide
 * cross-fade.
 */
package ru.brilaro.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.brilaro.android.R
import ru.brilaro.android.model.ImageData

class CarouselViewPagerAdapter(
    private val images: List<ImageData>,
    private val onCarouselImageClick: (String?) -> Unit,
) : RecyclerView.Adapter<CarouselViewPagerAdapter.ViewPagerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_carousel_page, parent, false)
        return ViewPagerViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        holder.bind(images[position])
    }

    inner class ViewPagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ImageData) {
            // The listener is replaced on every bind, so a recycled page reports the carouselId of
            // the image it now shows rather than the one it showed before.
            itemView.setOnClickListener { onCarouselImageClick(item.carouselId) }
            Glide.with(itemView.context).load(item.small)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(itemView.findViewById<ImageView>(R.id.image))
        }
    }
}
