/*
 * Holds @JvmStatic helpers that join values into strings or StringBuilders, put user fields and
 * results of f.z.s calls into request maps, do short arithmetic and apply Rx transformers. Helpers
 * that receive a caller's StringBuilder append to it and, where they return text, return the
 * builder's whole content, so the builder stays changed. Map helpers write through the private set
 * operator at the end, which casts any map to a String-keyed map of nullable values so that one
 * helper serves maps of either kind. When two keys passed to one helper are equal, the later put
 * replaces the earlier value.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.library.common.http.BaseResponse
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseApplication
import app.core.rx.IoTransformer
import app.core.rx.MainThreadTransformer
import app.core.user.UserInfo
import app.locale.LocaleContextWrapper
import app.network.RequestBodyBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.dralavia.app.report.DataReportUtil
import io.reactivex.Observable
import java.io.File
import java.util.Objects
import java.util.TreeMap
import org.xmlpull.v1.XmlPullParser

/**
 * Shared helpers for building strings, filling request maps and composing Rx streams.
 */
object AppUtils {
    
    @JvmStatic
    fun concatWithFile(prefix: String?, file: File?): String {
        // A null prefix becomes the text "null" and the File contributes its path, so null and
        // File("a") give "nulla".
        return prefix + file
    }
    
    @JvmStatic
    fun concat(a: String?, b: String?): String {
        // Either null turns into "null": concat("a", null) gives "anull".
        return a + b
    }
    
    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?): String {
        return a + b + c
    }

    /**
     * A builder holding "id=", num 7 and suffix ";" give "id=7;"; a null suffix appends "null".
     */
    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, num: Int, suffix: String?): String {
        sb.append(num).append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwo(sb: StringBuilder, a: String?, b: String?): String {
        sb.append(a).append(b)
        return sb.toString()
    }

    @JvmStatic
    fun appendThree(sb: StringBuilder, a: String?, b: String?, c: String?): String {
        sb.append(a).append(b).append(c)
        return sb.toString()
    }

    @JvmStatic
    fun putPairsReturnConfig(map: MutableMap<*, *>, k: String, v: String?, k2: String, v2: String?): String {
        // If k2 equals k, the second value replaces the first. The referrer that is returned is
        // never put into the map; callers put it as a query value, which may not be null.
        map[k] = v
        map[k2] = v2
        return UserInfo.getInstance().referrer ?: ""
    }

    /**
     * Delegates with the same arguments, so it behaves exactly like putPairsReturnConfig.
     */
    @JvmStatic
    fun putPairsReturnSetting(map: MutableMap<*, *>, k: String, v: String?, k2: String, v2: String?): String =
        putPairsReturnConfig(map, k, v, k2, v2)

    @JvmStatic
    fun lengthPlus(s: String?, offset: Int): Int {
        // A null s counts as the four-character "null", so lengthPlus(null, 1) is 5.
        return s.toString().length + offset
    }

    @JvmStatic
    fun appendPositionDescription(parser: XmlPullParser, sb: StringBuilder, suffix: String?): String {
        sb.append(parser.positionDescription).append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun formatArgs(args: Array<Any?>, count: Int, fmt: String, msg: String?): String {
        // copyOf keeps the first count arguments and pads with nulls beyond args.size: args [1, 2,
        // 3], count 2 and fmt "%d-%d" give "1-2". A negative count throws.
        return String.format(fmt, *args.copyOf(count))
    }

    @JvmStatic
    fun charToBuilder(c: Char): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun buildWithCapacity(capacity: Int, a: String?, b: String?, c: String?, d: String?): StringBuilder {
        // The capacity only presizes the builder; longer text still fits.
        return StringBuilder(capacity).append(a).append(b).append(c).append(d)
    }

    @JvmStatic
    fun putQueryResult(app: BaseApplication, sql: String?, arg: String?, map: MutableMap<*, *>, key: String): StringBuilder {
        map[key] = f.z.s.q1(app, sql, arg)
        // Returns a new, empty builder that is unrelated to the value put in the map.
        return StringBuilder()
    }

    @JvmStatic
    fun putQueryResultTwin(app: BaseApplication, sql: String?, arg: String?, map: MutableMap<*, *>, key: String): StringBuilder {
        map[key] = f.z.s.q1(app, sql, arg)
        return StringBuilder()
    }

    @JvmStatic
    fun startBuilder(s: String?): StringBuilder {
        return StringBuilder().append(s)
    }

    @JvmStatic
    fun appendStringIntString(a: String?, mid: Int, b: String?): StringBuilder {
        return StringBuilder().append(a).append(mid).append(b)
    }

    @JvmStatic
    fun buildWithCapacityFive(a: String?, x1: Int, b: String?, x2: Int, c: String?): StringBuilder {
        // Ints are appended as decimal text: "w", 3, "x", 4 and "y" give "w3x4y".
        return StringBuilder().append(a).append(x1).append(b).append(x2).append(c)
    }

    @JvmStatic
    fun appendLong(a: String?, x: Long, b: String?): StringBuilder {
        return StringBuilder().append(a).append(x).append(b)
    }

    @JvmStatic
    fun addUnsigned(x: UInt, delta: Int): UInt {
        // UInt addition wraps modulo 2^32, and a negative delta converts to a large UInt. So 5u
        // with -1 gives 4u, and 0u with -1 gives 4294967295u.
        return x + delta.toUInt()
    }

    @JvmStatic
    fun appendPair(a: String?, b: String?): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    @JvmStatic
    fun appendTriple(a: String?, b: String?, c: String?): StringBuilder {
        return StringBuilder().append(a).append(b).append(c)
    }

    @JvmStatic
    fun putTwoSettings(map: MutableMap<*, *>, key: String, val2: String): StringBuilder {
        map[key] = UserInfo.getInstance().userId
        map[val2] = UserInfo.getInstance().name
        return StringBuilder()
    }

    @JvmStatic
    fun putTwoSettingsAlt(map: MutableMap<*, *>, key: String, val2: String): StringBuilder {
        map[key] = UserInfo.getInstance().userId
        map[val2] = UserInfo.getInstance().name
        return StringBuilder()
    }

    @JvmStatic
    fun putNewList(map: LinkedHashMap<Any?, Any>, key: Any?): ArrayList<Any> {
        val list = ArrayList<Any>()
        // A new list replaces any value already under the key. The map holds the same list that is
        // returned, so adding to it fills the map entry.
        map[key] = list
        return list
    }

    @JvmStatic
    fun putNewListInMap(map: MutableMap<Any?, Any>, key: Any?): ArrayList<Any> {
        val list = ArrayList<Any>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun scaledOffset(scaledSize: Float, baseSize: Float, screenPx: Float, divisor: Float): Float {
        // Example: scaledSize 1.5, baseSize 1, screenPx 200 and divisor 10 give 0.5 * 200 + 10 =
        // 110; divisor is added, not divided by.
        return (scaledSize - baseSize) * screenPx + divisor
    }

    @JvmStatic
    fun setTextColorRes(ctx: Context, resId: Int, view: TextView) {
        // Resources.getColor without a theme is deprecated since API 23 but still returns the
        // color; an unknown id throws Resources.NotFoundException.
        @Suppress("DEPRECATION")
        view.setTextColor(ctx.resources.getColor(resId))
    }

    @JvmStatic
    fun divideRemainder(c: Float, scale: Float, mult: Float, divisor: Float): Float {
        // Example: c 2, scale 3, mult 10 and divisor 4 give (10 - 6) / 4 = 1.0. A zero divisor
        // yields infinity or NaN instead of throwing.
        return (mult - c * scale) / divisor
    }

    @JvmStatic
    fun subscribeReport(data: Observable<BaseResponse<Any>>) {
        // Subscribes at once and returns nothing, so the caller holds no handle to cancel the
        // subscription.
        data.subscribe(DataReportUtil.ReportResultCallback())
    }

    @JvmStatic
    fun <T> composeFirst(data: Observable<T>): Observable<T> {
        return data.compose(IoTransformer<T>())
    }

    @JvmStatic
    fun logDebug(label: String?, code: Int, tag: String?) {
        // Logs label followed by code under tag, so "status=" and 200 log "status=200".
        Log.d(tag, label + code)
    }

    @JvmStatic
    fun <T> composeSecond(data: Observable<T>): Observable<T> {
        return data.compose(MainThreadTransformer<T>())
    }

    @JvmStatic
    fun appendFour(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        // Returns nothing; the caller reads the builder, which gains a, b, c and d in that order.
        sb.append(a).append(b)
        sb.append(c).append(d)
    }

    @JvmStatic
    inline fun <R> CharSequence.mapCharAt(index: Int, transform: (Char) -> R): R {
        // Inline, so transform runs at the call site; an index outside the text throws
        // IndexOutOfBoundsException.
        return transform(this[index])
    }

    // Maps this deque's head plus the offset into the buffer deque's index range.
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun <T> ArrayDeque<T>.wrapIndex(offset: Int, buffer: ArrayDeque<*>): Int {
        return buffer.positiveMod(head + offset)
    }

    @JvmStatic
    inline fun <R> UByteArray.mapUByteAt(index: Int, transform: (UByte) -> R): R {
        return transform(this[index])
    }

    @JvmStatic
    fun appendAndPut(sb: StringBuilder, s: String?, map: MutableMap<*, *>, key: String) {
        sb.append(s)
        // The map gets f.z.s.b of all text in the builder, not just s, and the builder keeps s
        // appended.
        map[key] = f.z.s.b(sb.toString())
    }

    @JvmStatic
    inline fun <R> UIntArray.mapUIntAt(index: Int, transform: (UInt) -> R): R {
        return transform(this[index])
    }

    @JvmStatic
    fun appendAndPutCopy(sb: StringBuilder, s: String?, map: MutableMap<*, *>, key: String) {
        sb.append(s)
        map[key] = f.z.s.b(sb.toString())
    }

    @JvmStatic
    inline fun <R> ULongArray.mapULongAt(index: Int, transform: (ULong) -> R): R {
        return transform(this[index])
    }

    @JvmStatic
    fun appendSettingAndPut(sb: StringBuilder, s: String?, map: MutableMap<*, *>, key: String) {
        // The age goes before s, so an empty builder, an age of 30 and s "y" put "30y" into the
        // map.
        sb.append(UserInfo.getInstance().age).append(s)
        map[key] = sb.toString()
    }

    @JvmStatic
    inline fun <R> UShortArray.mapUShortAt(index: Int, transform: (UShort) -> R): R {
        return transform(this[index])
    }

    @JvmStatic
    fun appendSettingAndPutCopy(sb: StringBuilder, s: String?, map: MutableMap<*, *>, key: String) {
        sb.append(UserInfo.getInstance().age).append(s)
        map[key] = sb.toString()
    }

    @JvmStatic
    fun prefixInt(num: Int, suffix: String?): String {
        return num.toString() + suffix
    }

    @JvmStatic
    fun appendSettingDeviceAndPut(sb: StringBuilder, s: String?, map: MutableMap<*, *>, key: String, deviceKey: String) {
        sb.append(UserInfo.getInstance().gender).append(s)
        map[key] = sb.toString()
        // requireNonNull runs last, so it can only throw after both map entries are written.
        map[deviceKey] = f.z.s.K0()
        Objects.requireNonNull(UserInfo.getInstance())
    }

    @JvmStatic
    fun buildIntStringInt(capacity: Int, s: String?, num: Int): String {
        // The capacity only presizes the builder: 16, "n" and 3 give "n3".
        return StringBuilder(capacity).append(s).append(num).toString()
    }

    @JvmStatic
    fun appendSettingDeviceAndPutCopy(sb: StringBuilder, s: String?, map: MutableMap<*, *>, key: String, deviceKey: String) {
        sb.append(UserInfo.getInstance().gender).append(s)
        map[key] = sb.toString()
        map[deviceKey] = f.z.s.K0()
        Objects.requireNonNull(UserInfo.getInstance())
    }

    @JvmStatic
    fun buildWithCapacityThree(capacity: Int, a: String?, b: String?, c: String?): String {
        return StringBuilder(capacity).append(a).append(b).append(c).toString()
    }

    @JvmStatic
    fun appendNextItem(it: Iterator<*>, sb: StringBuilder, s: String?) {
        // next() throws NoSuchElementException on an exhausted iterator, before anything is
        // appended.
        sb.append(it.next()).append(s)
    }

    @JvmStatic
    fun multiplyAddMultiply(a: Int, b: Int, c: Int, d: Int): Int {
        // Example: (2 * 3 + 1) * 4 = 28. Int overflow wraps without an error.
        return (a * b + c) * d
    }

    @JvmStatic
    fun putStringAndInt(map: MutableMap<*, *>, key: String, s: String?, x: Int, y: String) {
        map[key] = s
        // x is stored as a boxed Int, so readers of the map get an Int back, not text.
        map[y] = x
    }

    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun appendExceptionLabel(manager: RecyclerView, sb: StringBuilder): String {
        sb.append(manager.exceptionLabel())
        return sb.toString()
    }

    @JvmStatic
    fun putStringAndIntCopy(map: MutableMap<*, *>, key: String, s: String?, x: Int, y: String) {
        map[key] = s
        map[y] = x
    }

    @JvmStatic
    fun putLocalizedString(app: BaseApplication, id: Int, map: MutableMap<*, *>, key: String, key2: String): String? {
        // getString throws Resources.NotFoundException for an unknown id, before either put. The
        // language tag is returned, not stored in the map.
        map[key] = app.getString(id)
        map[key2] = f.z.s.j1()
        return LocaleContextWrapper.getLanguageTag()
    }

    @JvmStatic
    fun putLocalizedStringCopy(app: BaseApplication, id: Int, map: MutableMap<*, *>, key: String, key2: String): String? {
        map[key] = app.getString(id)
        map[key2] = f.z.s.j1()
        return LocaleContextWrapper.getLanguageTag()
    }

    @JvmStatic
    fun bundleOf(key: String?, value: String?): Bundle {
        val bundle = Bundle()
        // Bundle accepts a null key or a null value and stores it as given.
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun appendClassName(cls: Class<*>, sb: StringBuilder): String {
        sb.append(cls.name)
        return sb.toString()
    }

    @JvmStatic
    fun putPairWithDefault(map: MutableMap<*, *>, key: String, s: String?, x: String) {
        map[key] = s
        map[x] = f.z.s.J0()
    }

    @JvmStatic
    fun appendClassNameAndSuffix(cls: Class<*>, sb: StringBuilder, s: String?): String {
        sb.append(cls.name)
        sb.append(s)
        return sb.toString()
    }

    @JvmStatic
    fun putPairWithDefaultCopy(map: MutableMap<*, *>, key: String, s: String?, x: String) {
        map[key] = s
        map[x] = f.z.s.J0()
    }

    @JvmStatic
    fun placeholderRes(id: Int): RequestOptions {
        // Each call makes new options, so chaining more settings onto them does not affect other
        // callers.
        return RequestOptions().placeholder(id)
    }

    @JvmStatic
    fun appendSimpleClassName(cls: Class<*>, sb: StringBuilder, s: String?): String {
        // simpleName drops the package that appendClassName keeps: for java.lang.String it gives
        // "String".
        sb.append(cls.simpleName)
        sb.append(s)
        return sb.toString()
    }

    @JvmStatic
    fun buildRecord(key: String?, value: String?): RequestBodyBuilder {
        val builder = RequestBodyBuilder()
        // The builder starts with this one entry and is returned for further puts.
        builder.put(key, value)
        return builder
    }

    @JvmStatic
    fun concatInt(f: String?, c: Int): String {
        return f + c
    }

    @JvmStatic
    fun concatIntAndString(name: String?, count: Int, id: String?): String {
        return name + count + id
    }

    @JvmStatic
    fun concatMixedInts(prefix: String?, count: Int, delim: String?, total: Int): String {
        return prefix + count + delim + total
    }

    @JvmStatic
    fun concatLong(prefix: String?, id: Long): String {
        return prefix + id
    }

    @JvmStatic
    fun intScaleOffset(height: Int, num: Int, divisor: Int, y: Int): Int {
        // Integer division truncates before y is added: 1000, 1, 3 and 5 give 333 + 5 = 338. A
        // divisor of 0 throws ArithmeticException.
        return height * num / divisor + y
    }

    @JvmStatic
    fun concatUri(f: String?, count: Uri?): String {
        // A null Uri becomes "null" in the text; otherwise the Uri's string form is used.
        return f + count
    }

    @JvmStatic
    fun concatFragment(f: String?, count: Fragment?, id: String?): String {
        // The Fragment is joined through its toString, and a null Fragment gives "null".
        return f + count + id
    }

    // Preferences ("BasePrefs"), sizes, the keyboard and app facts, through f.z.s.
    @JvmStatic
    fun getBoolean(context: Context, key: String, def: Boolean): Boolean = f.z.s.O0(context, key, def)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = f.z.s.B2(context, key, value)

    @JvmStatic
    fun getInt(context: Context, key: String, def: Int): Int = f.z.s.a1(context, key, def)

    @JvmStatic
    fun getLong(context: Context, key: String, def: Long): Long = f.z.s.c1(context, key, def)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) = f.z.s.D2(context, key, value)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = f.z.s.C2(context, key, value)

    @JvmStatic
    fun getString(context: Context, key: String, def: String?): String? = f.z.s.q1(context, key, def)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = f.z.s.E2(context, key, value)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = f.z.s.t0(context, dp)

    /**
     * context!! throws NullPointerException on null before o1 runs, whereas dpToPx passes a null
     * context on.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = f.z.s.o1(context!!)

    @JvmStatic
    fun getVersionName(): String = f.z.s.K0()

    @JvmStatic
    fun getAndroidId(): String = f.z.s.J0()

    @JvmStatic
    fun hideSoftInput(activity: Activity) = f.z.s.A1(activity)

    @JvmStatic
    fun showSoftInput(activity: Activity, view: View) = f.z.s.T2(activity, view)

    /** Hours, minutes and seconds of a duration in milliseconds, two digits each. */
    @JvmStatic
    fun splitDuration(millis: Long): Array<String> = f.z.s.Y0(millis).split(":").toTypedArray()

    /** The campaign of the install: the media source that the attribution stored in the referrer. */
    @JvmStatic
    fun getCampaign(): String = (UserInfo.getInstance().referrer ?: "").substringAfter(':')
}

/** The report maps are TreeMap<String, Any> or maps of nullable values; both take a value here. */
@Suppress("UNCHECKED_CAST")
private operator fun MutableMap<*, *>.set(key: String, value: Any?) {
    (this as MutableMap<String, Any?>).put(key, value)
}
