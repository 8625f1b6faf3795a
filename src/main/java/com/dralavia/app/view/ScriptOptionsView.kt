/*
 * Vertical LinearLayout with a fixed option background and extra bottom padding, exposing script
 * and text fields for callers to set.
 */
package com.dralavia.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.util.AppUtils
import com.dralavia.app.entity.StoryScript
import com.videochat.zokapro.R

class ScriptOptionsView : LinearLayout {

    @JvmField
    var script: StoryScript? = null
    @JvmField
    var text = ""

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.shape_bg_script_option)
        // Padding is converted from dp, 4 on top and 10 at the bottom, so it scales with screen
        // density.
        setPadding(0, AppUtils.dpToPx(context, 4f), 0, AppUtils.dpToPx(context, 10f))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
