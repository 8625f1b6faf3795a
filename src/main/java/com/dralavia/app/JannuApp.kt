/*
 * Application subclass that sets up process-wide services. attachBaseContext wraps the context for
 * locale handling and, on Android P and later, gives WebView a per-process data directory in every
 * process except the one named after the package. onCreate starts AppsFlyer, builds the emoji
 * lookup map and matching regex under a class lock, and registers locale, RxJava error and startup
 * listeners. It then opens the "JANNU_DB" database and stores the session in DaoProvider for later
 * DAO access. onTerminate releases the RTC engine.
 */
package com.dralavia.app

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import app.bootstrap.AttributionListener
import app.client.core.NullChecks
import app.bootstrap.RxErrorHandler
import app.bootstrap.StartupTask
import app.database.DaoProvider
import app.database.DatabaseUpgradeHelper
import app.core.BaseApplication
import app.locale.LocaleContextWrapper
import app.locale.SystemLocaleWatcher
import app.state.GlobalState
import com.appsflyer.AppsFlyerLib
import com.greenrobot.greendao.DaoMaster
import com.dralavia.app.view.notification.MessageInAppManager
import d.y.a.b
import d.y.a.f_2
import d.y.a.s.a
import io.agora.rtc.RtcEngine
import io.reactivex.plugins.RxJavaPlugins
import java.util.Collections
import java.util.regex.Pattern

class JannuApp : BaseApplication() {

  override fun attachBaseContext(context: Context) {
    super.attachBaseContext(LocaleContextWrapper.wrapContext(context))
    // WebView.setDataDirectorySuffix exists only from API 28, and WebView rejects sharing one data
    // directory across processes there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      var processName: String? = null
      run {
        try {
          val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
          for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == Process.myPid()) {
              processName = appProcess.processName
              break
            }
          }
        } catch (ex: Exception) {
          // On failure processName stays null, so no suffix is set.
          ex.printStackTrace()
        }
      }

      // 设置独立webViewData目录
      if (processName != null && context.packageName != processName
      ) {
        // The main process is named after the package, so only secondary processes get a suffix.
        // The suffix must be set before any WebView is created in the process.
        WebView.setDataDirectorySuffix(processName)
      }
    }
  }

  override fun onCreate() {
    super.onCreate()
    AppsFlyerLib.getInstance().setDebugLog(false)
    AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", AttributionListener(this), this)
    AppsFlyerLib.getInstance().setCollectOaid(true)
    AppsFlyerLib.getInstance().startTracking(this)

    // Registers the emoji provider and builds the emoji lookup pattern
    val emojiProvider = a()
    // Locking on b's class keeps the map and pattern rebuild from interleaving with other code
    // locked on the same class. Each emoji and each of its variants is stored keyed by its unicode
    // string, and all keys are collected for the regex.
    synchronized(b::class.java) {
      val emojiManager = b.a
      val categories = emojiProvider.a()
      NullChecks.checkNotNull(categories, "categories == null")
      emojiManager.e = categories
      emojiManager.d_4.clear()
      emojiManager.g = if (emojiProvider is f_2) emojiProvider else b.c
      val unicodes = ArrayList<String>(3000)
      val categoryCount = emojiManager.e.size
      for (categoryIndex in 0 until categoryCount) {
        val emojis = b.a.e[categoryIndex].a()
        NullChecks.checkNotNull(emojis, "emojies == null")
        for (emoji in emojis) {
          val unicode = emoji.h
          val variants = ArrayList(emoji.l)
          b.a.d_4.put(unicode, emoji)
          unicodes.add(unicode)
          for (variantIndex in 0 until variants.size) {
            val variant = variants[variantIndex]
            val variantUnicode = variant.h
            b.a.d_4.put(variantUnicode, variant)
            unicodes.add(variantUnicode)
          }
        }
      }
      // An empty provider makes onCreate throw, which stops the app at startup.
      if (unicodes.isEmpty()) {
        throw IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.")
      }
      // Regex alternation tries branches left to right, so this ordering decides which emoji wins
      // when one sequence is a prefix of another.
      Collections.sort(unicodes, b.b_3)
      val builder = StringBuilder(12000)
      val size = unicodes.size
      // Each key is quoted and followed by '|'. For example, keys "A" and "AB" give
      // "\QA\E|\QAB\E|", and the trailing '|' is removed below.
      for (index in 0 until size) {
        builder.append(Pattern.quote(unicodes[index]))
        builder.append('|')
      }
      val regex = builder.deleteCharAt(builder.length - 1).toString()
      b.a.f = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
      Pattern.compile("($regex)+", Pattern.CASE_INSENSITIVE)
    }

    LocaleContextWrapper.application = this
    registerComponentCallbacks(SystemLocaleWatcher())
    RxJavaPlugins.setErrorHandler(RxErrorHandler(this))
    MessageInAppManager.instance
    GlobalState.listeners.add(StartupTask(this))

    // Opens or creates "JANNU_DB" through the upgrade helper. The resulting session must be stored
    // before any code reads DaoProvider.daoSession.
    val devOpenHelper = DatabaseUpgradeHelper(DaoProvider.provide(), this, "JANNU_DB")
    val db = devOpenHelper.writableDb
    DaoProvider.daoSession = DaoMaster(db).newSession()
  }

  override fun onTerminate() {
    super.onTerminate()
    // Android calls onTerminate only in emulated process environments, so on real devices the
    // engine is not destroyed here.
    RtcEngine.destroy()
  }
}
