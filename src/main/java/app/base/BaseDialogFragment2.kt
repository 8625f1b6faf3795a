/*
 * Publishes each lifecycle callback of a dialog fragment into a BehaviorSubject that Rx streams
 * bind to, and leaves content creation, view binding and argument handling to subclass hooks.
 * onCreate hands the arguments over before onCreateView builds and binds the content view, so
 * views can be set up from argument values. onStart sizes the window from the two ratios and
 * clears its background. showInManager adds the dialog through a fragment transaction on a manager
 * it finds from the given context.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.subjects.BehaviorSubject

/**
 * Base dialog fragment that publishes its lifecycle events and sizes its window when started.
 */
abstract class BaseDialogFragment2 : AppCompatDialogFragment() {

    /**
     * A BehaviorSubject replays the latest event, so a stream bound partway through the fragment's
     * life still ends on the right event.
     */
    @JvmField
    val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    /**
     * A fraction of the display width; -1f and -2f pass through as MATCH_PARENT and WRAP_CONTENT.
     */
    abstract fun getWidthRatio(): Float

    abstract fun getHeightRatio(): Float

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun bindViews(view: View?)

    abstract fun initViews()

    abstract fun initWithArguments(args: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        lifecycleSubject.onNext(FragmentEvent.CREATE)
        
        initWithArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        
        // A window feature must be requested before the dialog gets its content, which
        // DialogFragment sets after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // FLAG_SECURE keeps the dialog window out of screenshots and non-secure displays. The
        // dialog exists by now: DialogFragment creates it before the content view.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        val contentView = createContentView(inflater, container)
        bindViews(contentView)
        initViews()
        
        return contentView
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
        
        val window = dialog?.window
        val layoutParams = window?.attributes
        val heightRatio = getHeightRatio()
        val widthRatio = getWidthRatio()
        
        // Example: a 2400 px tall display and a ratio of 0.5f give 1200 px, while -1f and -2f skip
        // the multiply. Other values, including 0 or above 1, are used as given and truncated by
        // toInt.
        val calculatedHeight = when (heightRatio) {
            -1f -> -1
            -2f -> -2
            else -> (context!!.resources.displayMetrics.heightPixels * heightRatio).toInt()
        }
        
        val calculatedWidth = when (widthRatio) {
            -1f -> -1
            -2f -> -2
            else -> context!!.resources.let {
                (it.displayMetrics.widthPixels * widthRatio).toInt()
            }
        }
        
        layoutParams?.width = calculatedWidth
        layoutParams?.height = calculatedHeight
        
        // Writing the attributes back is what applies the new size to the window.
        window?.attributes = layoutParams
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        super.onPause()
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
    }

    override fun onStop() {
        super.onStop()
        lifecycleSubject.onNext(FragmentEvent.STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycleSubject.onNext(FragmentEvent.DETACH)
    }

    /**
     * The returned transformer ends a stream when the subject emits the given event, such as
     * DESTROY_VIEW.
     */
    fun <T> bindUntilEvent2(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    fun showInManager(context: Context?, args: Bundle?) {
        // An activity supplies its support fragment manager; null or any other context leaves no
        // manager, and then nothing is shown.
        val fragmentManager: FragmentManager? = when (val host: Any? = context) {
            null -> null
            is FragmentActivity -> host.supportFragmentManager
            is Fragment -> host.childFragmentManager
            else -> null
        }
        
        fragmentManager?.let {
            // Exceptions from setting the arguments or committing, such as a commit after the host
            // has saved its state, are printed and swallowed, and the dialog then stays hidden.
            try {
                if (args != null) {
                    arguments = args
                }
                
                val transaction = it.beginTransaction()
                // Adds this dialog without a container view, tagged with its class name.
                transaction.add(this, this::class.java.simpleName)
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    fun setDialogCancelable(cancelable: Boolean) {
        // The fragment's flag too: DialogFragment applies it to the dialog again when restoring.
        isCancelable = cancelable
        dialog?.setCancelable(cancelable)
    }

    fun setCanceledOnOutside(canceledOnTouchOutside: Boolean) {
        // No fragment flag backs this setting, unlike setDialogCancelable, so a call made before
        // the dialog exists has no effect.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
}
