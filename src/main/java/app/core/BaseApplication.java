/*
 * Application subclass that sets SmartRefreshLayout's default header and footer factories in a
 * static block, and in onCreate stores itself in instance and registers ActivityTracker.INSTANCE
 * for activity lifecycle events. The static block runs when the class loads, before onCreate, so
 * every refresh layout built later uses these defaults.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.base.ActivityTracker;

import com.library.common.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class BaseApplication extends Application {

    /** 全局上下文context对象 */
    public static BaseApplication instance;

    /* 使用SmartRefreshLayout框架全局化设置 */
    static {
        //全局设置主题颜色
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Applies the two color resources to the layout each time a header is made, so
                // every refresh layout gets them.
                layout.setPrimaryColorsId(R.color.color_f6f6f6, R.color.color_333);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //全局设置主题颜色
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator()
        {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Uses the same two colors as the header, so footers match headers.
                layout.setPrimaryColorsId(R.color.color_f6f6f6, R.color.color_333);
                return new ClassicsFooter(context);//指定为经典Footer
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after super.onCreate, so instance is null until then.
        instance = this;
        // Registered in onCreate, which runs before any activity is created, so the tracker sees
        // every activity from the first one.
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
    }
}
