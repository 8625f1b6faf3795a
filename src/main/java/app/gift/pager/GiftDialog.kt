/*
 * Fragment that lists gifts in a RecyclerView and a GridViewPager, shows the account's diamond
 * balance and free-gift count, and hands the chosen gift to a GiftListener. gifts must be set
 * before setupViews runs, or no list or pages are built. setupViews selects the first gift, builds
 * the list and pages, then calls loadBalance. loadBalance fills diamonds and the free-gift views
 * from the account request, and the send button compares that balance with the selected gift's
 * price. The grid callbacks are constructed with this fragment, so they can reach its fields.
 */
package app.gift.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.core.image.ImageLoader
import app.core.rx.MainThreadTransformer
import app.gift.adapter.GiftAdapter
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AccountData
import com.dralavia.app.entity.GiftsBean
import com.dralavia.app.view.gridpager.GridViewPager
import com.trello.rxlifecycle3.android.FragmentEvent
import com.videochat.zokapro.R

open class GiftDialog : BaseFragment() {

    /**
     * These lateinit views are assigned in bindViews, and reading any of them earlier throws.
     */
    lateinit var pager: GridViewPager
    lateinit var recyclerView: RecyclerView
    lateinit var diamondsText: TextView
    lateinit var sendButton: TextView
    lateinit var freeGiftLayout: View
    lateinit var freeGiftCountText: TextView
    lateinit var freeGiftIcon: ImageView
    @JvmField
    var gifts: List<GiftsBean>? = null
    var selectedGift: GiftsBean? = null
    @JvmField
    var listener: GiftListener? = null
    /**
     * Balance from the last successful account request. It stays 0 until then, so any gift with a
     * positive price is routed to onSendClicked.
     */
    var diamonds: Int = 0
    /**
     * True while an account request is in flight.
     */
    var loading: Boolean = false

    override fun onInit(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_gift_layout, container, false)
    }

    override fun bindViews(view: View?) {
        // With a null view nothing is bound, and the lateinit fields stay unset.
        view ?: return
        recyclerView = view.findViewById(R.id.giftRecyclerView)
        diamondsText = view.findViewById(R.id.tv_balance_diamonds)
        sendButton = view.findViewById(R.id.tv_send_gift)
        freeGiftLayout = view.findViewById(R.id.free_gift_layout)
        freeGiftCountText = view.findViewById(R.id.tv_free_gift_count)
        freeGiftIcon = view.findViewById(R.id.iv_free_gift)
        pager = view.findViewById(R.id.gridpager)

        sendButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Send is ignored until a gift is selected. setupViews selects the first entry
                // whenever the list is non-empty.
                val gift = selectedGift ?: return
                // A gift that the loaded balance covers is sent; otherwise the recharge entry opens.
                if (diamonds >= gift.price) listener?.onGiftSelected(gift) else listener?.onSendClicked()
            }
        })
    }

    override fun setupViews() {
        val list = gifts
        if (list != null) {
            // An empty list leaves selectedGift as it was, so send stays inert unless a gift was
            // selected before.
            if (list.size > 0) {
                selectedGift = list[0]
            }

            // Up to 8 gifts fit a vertical 4-column grid of at most two rows. More gifts switch to
            // a horizontal grid of 2 rows, so 12 gifts make 6 columns.
            val layoutManager = if (list.size <= 8) {
                GridLayoutManager(context, 4).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            } else {
                GridLayoutManager(context, 2).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            }

            recyclerView.layoutManager = layoutManager

            val adapter = GiftAdapter(requireContext())
            adapter.listener2 = GridPagerBinder(this)
            recyclerView.adapter = adapter
            adapter.clear()
            adapter.addAll(list)

            val size = list.size
            // pageCount is overwritten only for a non-empty list; an empty list keeps the pager's
            // previous value.
            if (size > 0) {
                pager.pageCount = size
            }
            pager.adapterCallback = GridPageAdapterCallback(this)
            pager.longClickListener = GridPageLongClickListener(this)
            pager.itemClickListener = GridPageClickListener(this)
            pager.setupPages()
        }

        // Runs even when gifts is null, so the balance and free-gift row still load.
        loadBalance()
    }

    fun loadBalance() {
        // Allows only one account request at a time. The flag clears however the request ends
        // (success, failure or the view going away), so a later call can retry.
        if (loading) return
        loading = true

        val body = RequestBodyBuilder().toRequestBody()
        ApiClient.getInstance().retrofit!!
            .create(AppApiService::class.java).getAccount(body)
            .compose(MainThreadTransformer<BaseResponse<AccountData>>())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .doFinally { loading = false }
            .subscribe(object : BaseObserver<AccountData>() {
                // A failed request leaves diamonds and the free-gift row as they were.
                override fun onFailure(e: Throwable) {
                }

                override fun onSuccess(response: BaseResponse<AccountData>) {
                    // A non-success response or missing data leaves the balance unchanged.
                    if (!response.isSuccess) return
                    val data = response.data ?: return

                    diamonds = data.diamonds
                    diamondsText?.text = diamonds.toString()

                    val freeGift = data.props
                    // The free-gift row shows only when prop_num is positive; for example, 3 shows
                    // "x 3". Zero or missing props hides the row.
                    if (freeGift != null && freeGift.prop_num > 0) {
                        freeGiftLayout.visibility = View.VISIBLE
                        // If extra_info is null, the row stays visible but its count and icon are
                        // not updated.
                        val gift = freeGift.extra_info ?: return
                        freeGiftCountText.text = String.format("x %s", freeGift.prop_num)
                        val ctx = this@GiftDialog.context
                        val url = gift.mid_pic
                        val imageView = freeGiftIcon
                        val options: RequestOptions? =
                            AppUtils.placeholderRes(R.drawable.icon_gift_default)
                        // Stores these options in the shared ImageLoader.options, which
                        // ConnectionDialog also applies when loading avatars.
                        ImageLoader.options = options
                        if (ctx != null && imageView != null) {
                            try {
                                if (options == null) {
                                    Glide.with(ctx).load(url).into(imageView)
                                } else {
                                    Glide.with(ctx).load(url).apply(ImageLoader.options!!).into(imageView)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    } else {
                        freeGiftLayout.visibility = View.GONE
                    }
                }
            })
    }

    interface GiftListener {
        fun onGiftSelected(gift: GiftsBean)
        fun onSendClicked()
    }
}
