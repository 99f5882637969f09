/*
 * Binds a list of Feed items into rows inflated from the layout named by FeedUiConfig.viewId.
 * Every row view is looked up as nullable, so a layout may leave out any of them and binding skips
 * what is absent. The config also decides whether dates and categories are shown and, on a click,
 * whether the details open as an activity or a fragment destination. Thumbnails load with Coil
 * straight into the row's ImageView.
 */
package pl.mp.library.feeds

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.setTextIfExists
import pl.mp.library.feeds.data.FeedUiConfig
import java.util.Objects

class FeedAdapter(private val ctx: Context, private val list: List<Feed>, private val config: FeedUiConfig) :
    RecyclerView.Adapter<FeedAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feed = list[position]

        if (config.showDate) {
            holder.tvDate?.setTextIfExists(feed.formattedDate)
        }

        // Title and brief are parsed as HTML when present; a null field passes null on to
        // setTextIfExists.
        holder.tvTitle?.setTextIfExists(feed.title?.let(Utils::fromHtml))
        holder.tvContent?.setTextIfExists(feed.brief?.let(Utils::fromHtml))

        holder.tvDuration?.setTextIfExists(feed.getDateWithDurationString())

        if (config.showCategory) {
            holder.tvCategory?.isAllCaps = true
            // Only hasVideo equal to 1 gives "Video"; every other value, 0 or otherwise, gives
            // "Article".
            if (feed.hasVideo == 1) {
                holder.tvCategory?.setText("Video")
            } else {
                holder.tvCategory?.setText("Article")
            }
        }

        // TextUtils.isEmpty is true for both null and "", so a missing thumbnail or a layout with
        // no image view hides the picture.
        if (TextUtils.isEmpty(feed.thumbnail) || holder.ivPic == null) {
            holder.ivPic?.visibility = View.GONE
        } else {
            holder.ivPic?.visibility = View.VISIBLE

            val imageRequest: ImageRequest = ImageRequest.Builder(Objects.requireNonNull(holder.itemView.context))
                .data(feed.thumbnail)
                .target(ImageViewTarget(holder.ivPic!!))
                .build()
            ImageLoader(holder.itemView.context).enqueue(imageRequest)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return ViewHolder(
            Objects.requireNonNull(
                LayoutInflater.from(parent.context).inflate(
                    config.viewId,
                    parent,
                    false
                )
            )
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Each lookup may return null when the configured layout has no view with that id.
         */
        internal var tvTitle: TextView? = this.itemView.findViewById(R.id.tv_title)
        internal var tvDate: TextView? = this.itemView.findViewById(R.id.tv_date)
        internal var tvContent: TextView? = this.itemView.findViewById(R.id.tv_text)
        internal var ivPic: ImageView? = this.itemView.findViewById(R.id.iv_pic)
        internal var tvCategory: TextView? = this.itemView.findViewById(R.id.tv_category)
        internal var tvDuration: TextView? = this.itemView.findViewById(R.id.tv_duration)

        override fun onClick(v: View) {
            // layoutPosition is read when the click happens, so it points at the item as currently
            // laid out.
            val feed: Feed = this@FeedAdapter.list.get(this.layoutPosition)

            val action: NavDirections

            // Both destinations take the same arguments, the clicked feed and this adapter's
            // config.
            if (this@FeedAdapter.config.showDetailsInActivity) {
                action = FeedFragmentDirections.actionFeedFragmentToFeedDetailsActivity(
                    feed, this@FeedAdapter.config
                )
            } else {
                action = FeedFragmentDirections.actionFeedFragmentToFeedDetails(
                    feed, this@FeedAdapter.config
                )
            }
            Navigation.findNavController(v).navigate(action)
        }

        init {
            // Makes the whole row clickable; this init block runs after the view fields above have
            // been initialized.
            this.itemView.setOnClickListener(this)
        }
    }
}
