/*
 * Lists the conversations that ConversationManager reports as hidden and keeps the list current as
 * conversations change. initData uses the RecyclerView from initViewBinding to attach a
 * LinearLayoutManager and a SimpleConversationAdapter, then fills the list; with a null binding
 * the list is never attached. After that, each ConversationChangedEvent on the main thread reloads
 * the whole list, and the screen closes itself once no hidden conversations remain.
 */
package com.dralavia.app.message

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseNoUIPresenter
import com.dralavia.app.comm.BaseActivity
import com.videochat.zokapro.R

import app.callback.Callback
import app.chat.message2.SimpleConversationAdapter
import app.chat.model.ConversationChangedEvent
import app.chat.conversation.ConversationManager
import app.ui.binding.RecyclerBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StrangerActivity : BaseActivity() {
    /**
     * Null when initViewBinding receives no view, which is why every use goes through safe calls.
     */
    var binding: RecyclerBinding? = null

    var adapter: SimpleConversationAdapter? = null

    override fun initData() {
        // Opts this activity into the event bus so that onMessageReceivedEvent receives
        // conversation changes.
        this.eventBusEnabled = true
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
        this.toolbarTitle.text = this.getString(R.string.stranger_msg)
        this.toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white80))
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.translate))

        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        this.binding?.listView?.layoutManager = layoutManager

        this.adapter = SimpleConversationAdapter(this)
        this.binding?.listView?.adapter = this.adapter
        // Initial fill; later changes arrive through onMessageReceivedEvent.
        this.adapter?.addAll(ConversationManager.getInstance().hiddenConversations)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceivedEvent(event: ConversationChangedEvent?) {
        if (event == null) {
            return
        }

        // Reloads the full hidden list instead of applying the single change. An empty list means
        // there is nothing left to show, so the screen closes.
        val unreadList = ConversationManager.getInstance().hiddenConversations
        if (unreadList.size == 0) {
            finish()
        } else {
            adapter?.clear()
            adapter?.addAll(unreadList)
        }
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        // A null view leaves binding null instead of throwing. A view without recyclerView throws
        // with that ID's resource name.
        this.binding = if (view == null) null else {
            var i = R.id.recyclerView
            val recyclerView = view.findViewById<RecyclerView?>(i)
            if (recyclerView != null) RecyclerBinding(view as ConstraintLayout, recyclerView)
            else {
                val missingId = view.getResources().getResourceName(i)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_stranger
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
