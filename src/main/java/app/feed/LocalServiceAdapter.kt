/*
 * Shows a list of LocalServiceModel items in a RecyclerView, each in the same card layout, with
 * content chosen by the runtime type of the model's data. onCreateViewHolder builds an
 * ItemLocalServiceBinding from the inflated card and wraps it with the shared click callback in a
 * ClickEventHolder. onBindViewHolder then switches on the data type to toggle the weather and more
 * sections, fill the icon and text, and attach a click handler built from the holder and the data.
 * The public models list is the only data source and is read by position on every bind.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLocalServiceBinding
import app.callback.ClickCallback
import app.dimen.AppDispatchers
import app.dimen.ViewUtils
import app.dispatch4.ClickAction
import app.font.AvatarBorderTransform
import app.helper.TaskDispatcher
import app.notice.CommentNoticeClickHandler
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import com.bumptech.glide.Glide
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.CommonMoreModel
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import feed.holder.ClickEventHolder
import feed.holder.WeatherBackgroundLoader
import kotlinx.coroutines.launch
import share.image.MenuClickHandler
import share.image.ShareClickHandler

/**
 * Every row uses one view type, so any holder can be rebound to any of the four data kinds, and
 * each branch of onBindViewHolder therefore sets both section visibilities again.
 */
class LocalServiceAdapter(clickCallback: ClickCallback<View, Any, ClickEvent, Unit>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder. The adapter does not watch it, so
     * code that changes its contents must also call the RecyclerView notify methods.
     */
    val models = arrayListOf<LocalServiceModel>()

    private val iClickCallback = clickCallback


    /**
     * Checks the required children one at a time in a fixed order and reassigns id before each
     * call, so that when a result is null the nesting is left with id naming that child. Example:
     * if iv_icon and iv_weather are found but more_view is null, the exception reports the
     * more_view resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TaskDispatcher.createInflater(parent, "parent")
            .inflate(LayoutIds.item_local_service, parent, false)
        // Tracks the id of the child being looked up, reported if it is missing
        var id = ViewIds.iv_icon
        val ivIcon = com.google.gson.internal.g_2.e(id, view) as AppCompatImageView?
        if (ivIcon != null) {
            id = ViewIds.iv_weather
            val ivWeather = com.google.gson.internal.g_2.e(id, view) as AppCompatImageView?
            if (ivWeather != null) {
                id = ViewIds.more_view
                val moreView = com.google.gson.internal.g_2.e(id, view) as LinearLayout?
                if (moreView != null) {
                    id = ViewIds.tv_date
                    val tvDate = com.google.gson.internal.g_2.e(id, view) as TextView?
                    if (tvDate != null) {
                        id = ViewIds.tv_temperature
                        val tvTemperature = com.google.gson.internal.g_2.e(id, view) as TextView?
                        if (tvTemperature != null) {
                            id = ViewIds.weather_view
                            val weatherView = com.google.gson.internal.g_2.e(id, view) as LinearLayout?
                            if (weatherView != null) {
                                // The inflated root is cast to CardView, so the layout's root
                                // element must be a CardView or this throws ClassCastException.
                                val binding = ItemLocalServiceBinding(
                                    view as CardView,
                                    ivIcon,
                                    ivWeather,
                                    moreView,
                                    tvDate,
                                    tvTemperature,
                                    weatherView
                                )
                                return ClickEventHolder(binding, iClickCallback)
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the checks above failed; getResourceName gives the full
        // package:type/entry name of that child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for every holder made by onCreateViewHolder, which only returns
        // ClickEventHolder.
        holder as ClickEventHolder
        val model = models[position]
        val data = model.data
        val binding = holder.binding
        // The when has no else branch, so data of any other type leaves the holder showing
        // whatever it was last bound to.
        when (data) {
            is WeatherInfo -> {
                binding.weatherView.visibility = View.VISIBLE
                binding.moreView.visibility = View.GONE
                // launch returns at once, so the background load runs on the app scope while
                // binding continues and the remaining fields are set without waiting for it.
                AppDispatchers.appScope.launch { WeatherBackgroundLoader(data, binding.ivIcon).load() }
                binding.tvDate.text = data.currentDate
                // The two strings are joined with no separator added here.
                binding.tvTemperature.text =
                    data.maxTempStr + data.minTempStr
                binding.ivWeather.setImageResource(data.resId)
                ViewUtils.setOnClick(binding.root,
                    ShareClickHandler(8, holder, data))
            }
            is LocalService -> {
                binding.weatherView.visibility = View.GONE
                binding.moreView.visibility = View.GONE
                // Loads the service's icon URL into ivIcon through Glide, with the request tied to
                // the image view.
                val target = Glide.with(binding.ivIcon)
                val url = data.icon
                val builder = target.load(url)
                    .error(
                        AvatarBorderTransform(
                            binding.ivIcon.context,
                            0, 0, 0
                            , 30
                        )
                    )
                builder.into(binding.ivIcon)

                ViewUtils.setOnClick(binding.root,
                    CommentNoticeClickHandler(5, holder, data))
            }
            is CommonMoreModel -> {
                binding.weatherView.visibility = View.GONE
                binding.moreView.visibility = View.VISIBLE
                // Cancelling any Glide request on ivIcon first keeps a load started while this
                // holder showed a LocalService from later replacing the fixed drawable.
                Glide.with(binding.ivIcon).clear(binding.ivIcon)
                binding.ivIcon.setImageResource(DrawableIds.bg_gradient_local_service_more)
                ViewUtils.setOnClick(binding.root,
                    ClickAction(7, holder, data))
            }
            is ElectionMenu -> {
                binding.weatherView.visibility = View.GONE
                binding.moreView.visibility = View.GONE
                // Reads the saved AuthModel JSON from the default MMKV store. A read failure falls
                // back to an empty string, and any exception while parsing leaves authModel null.
                val authModel: AuthModel? = try {
                    val authModelJson = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    com.android.billingclient.api.f0_2.getGson().fromJson(authModelJson, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // Only "US" and "MX" pick a vote icon. A null flag or any other value clears the
                // image on ivIcon.
                val electionFlag = authModel?.electionFlag
                val res = electionFlag?.let {
                    when (it) {
                        "US" -> {
                            DrawableIds.us_vote
                        }
                        "MX" -> {
                            DrawableIds.mx_vote
                        }
                        else -> {
                            null
                        }
                    }
                }
                // setImageDrawable(null) runs only when res is null, clearing an image left from
                // an earlier bind.
                res?.let {
                    binding.ivIcon.setImageResource(it)
                } ?: binding.ivIcon.setImageDrawable(null)
                ViewUtils.setOnClick(binding.root,
                    MenuClickHandler(5, holder, data))
            }
        }

    }
}
