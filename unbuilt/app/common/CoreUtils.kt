/*
 * Static helpers of the CoreUtils companion that mostly stand alone: coroutine continuations,
 * Bundle building, byte and bounds checks, a thread pool, emoji font and colour-state-list lookup,
 * serializer resolution and field validation. The only state held is five volatile SharedHolder
 * slots, plus the colour cache that loadColorStateList reads and fills under the u.m_2.c lock.
 * failureResult wraps a Throwable in l2.j_2, and toJavaClassType treats an l2.j_2 coming back from
 * its first stage as no result. Bad arguments are mostly reported by throwing, while the lookups
 * return null when nothing is found.
 */
package app.common

import a2.SharedHolder
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.util.TypedValue
import androidx.appcompat.widget.j0_2
import app.shared.util.MissingFieldException
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import o0.CoreThreadFactory

// Library-only members of the CoreUtils companion, cut unchanged from src/main/java/app/common/CoreUtils.kt.

    @Volatile
    @JvmField
    var firstSharedHolder: SharedHolder? = null

    @Volatile
    @JvmField
    var secondSharedHolder: SharedHolder? = null

    @Volatile
    @JvmField
    var thirdSharedHolder: SharedHolder? = null

    @Volatile
    @JvmField
    var fourthSharedHolder: SharedHolder? = null

    @Volatile
    @JvmField
    var fifthSharedHolder: SharedHolder? = null

    @JvmStatic
    fun createCoroutineTraceElement(methodName: String, exception: Exception): StackTraceElement {
      // Only the top frame's file and line are kept, under the class name
      // "_COROUTINE.<methodName>"; an exception whose stack trace is empty makes the index throw.
      val firstTrace = exception.stackTrace[0]; return StackTraceElement(
  "_COROUTINE.$methodName", "_", firstTrace.fileName, firstTrace.lineNumber)
    }

    @JvmStatic
    fun createFixedThreadPool(allowCoreThreadTimeOut: Boolean): ExecutorService {
      val factory = CoreThreadFactory(allowCoreThreadTimeOut)
      val availableProcessors = Runtime.getRuntime().availableProcessors() - 1
      // The pool size is one less than the processor count, clamped to 2..4: 8 processors give 7,
      // so 4 threads; 2 processors give 1, so 2 threads.
      val corePoolSize = maxOf(2, minOf(availableProcessors, 4))
      val executor = Executors.newFixedThreadPool(corePoolSize, factory)
      return executor
    }


    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, action: ((Any?) -> Any?)?) {
      // A given action always wins, and its result must be a CharSequence or null, or the cast
      // throws; without one, a null value appends "null" and anything else but a Char goes through
      // toString.
      if (action != null) builder.append(action.invoke(value) as CharSequence?) else when {
  value == null || value is CharSequence -> builder.append(value as CharSequence?)
  value is Char -> builder.append(value) else -> builder.append(value.toString())
}
    }

    @JvmStatic
    fun regionMatches(
        thisOffset: Int, otherOffset: Int, length: Int, bytes: ByteArray, other: ByteArray,
    ): Boolean {
        // Indexes are not checked beforehand, so a range running past either array throws; a
        // length of 0 returns true without reading either array.
        for (offset in 0..<length) if (bytes[offset + thisOffset] != other[offset + otherOffset])
          return false; return true
    }

    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle {
      // The Bundle is sized to the pair count, and pairs are written in order, so a repeated key
      // keeps its last value.
      val bundle = Bundle(pairs.size); for (pair in pairs) {
  val key = pair.first; val value = pair.second; when (value) {
  // The order of the branches matters: Kotlin arrays are also Serializable, so Array<*> must be
  // tested before Serializable, and a null value is stored as a null String.
  null -> bundle.putString(key, null)
  is Boolean -> bundle.putBoolean(key, value)
  is Byte -> bundle.putByte(key, value)
  is Char -> bundle.putChar(key, value)
  is Double -> bundle.putDouble(key, value)
  is Float -> bundle.putFloat(key, value)
  is Int -> bundle.putInt(key, value)
  is Long -> bundle.putLong(key, value)
  is Short -> bundle.putShort(key, value)
  is Bundle -> bundle.putBundle(key, value)
  is CharSequence -> bundle.putCharSequence(key, value)
  is Parcelable -> bundle.putParcelable(key, value)
  is BooleanArray -> bundle.putBooleanArray(key, value)
  is ByteArray -> bundle.putByteArray(key, value)
  is CharArray -> bundle.putCharArray(key, value)
  is DoubleArray -> bundle.putDoubleArray(key, value)
  is FloatArray -> bundle.putFloatArray(key, value)
  is IntArray -> bundle.putIntArray(key, value)
  is LongArray -> bundle.putLongArray(key, value)
  is ShortArray -> bundle.putShortArray(key, value)
  is Array<*> -> {
        // The component type picks the typed putter; an array of any other Serializable type is
        // stored whole as one Serializable value.
        val componentType = value.javaClass.componentType!!
      when {
  Parcelable::class.java.isAssignableFrom(componentType) -> bundle.putParcelableArray(key, value as Array<out Parcelable?>?)
  String::class.java.isAssignableFrom(componentType) -> bundle.putStringArray(key, value as Array<out String?>?)
  CharSequence::class.java.isAssignableFrom(componentType) -> bundle.putCharSequenceArray(key, value as Array<out CharSequence?>?)
  Serializable::class.java.isAssignableFrom(componentType) -> bundle.putSerializable(key, value as Serializable?)
  else -> {
        val canonicalName = componentType.canonicalName
        throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
  }
}
  }
  is Serializable -> bundle.putSerializable(key, value)
  is IBinder -> bundle.putBinder(key, value)
  is Size -> bundle.putSize(key, value)
  is SizeF -> bundle.putSizeF(key, value)
  else -> {
        val canonicalName = value.javaClass.canonicalName
        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
  }
}
}; return bundle
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // The or of the two Longs is negative if either one is, which catches both negatives in
        // one test; size=10, offset=4, byteCount=7 throws, because only 6 bytes remain.
        if (byteCount or offset < 0L || offset > size || size - offset < byteCount) throw ArrayIndexOutOfBoundsException(
  "size=$size offset=$offset byteCount=$byteCount")
    }

    @JvmStatic
    fun findEmojiFontProvider(context: Context): M.s_2? {
      val packageManager = context.packageManager
      B2.a_2.l(packageManager, "Package manager required to locate emoji font provider")
      // Providers are found by this intent action; the first match that passes the filter below is
      // the only one used.
      val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
      // Only providers shipped as system apps are accepted
      var providerInfo = packageManager.queryIntentContentProviders(intent, 0).map { it.providerInfo }
  .firstOrNull { it != null && it.applicationInfo != null && (it.applicationInfo.flags and 1) == 1 }
      // The request carries the provider's authority, its package name and that package's
      // signature bytes; a package that has vanished is logged and gives null, just as no provider
      // does.
      val fontRequest = providerInfo?.let { info ->
          try {
        val signatures = packageManager.getPackageInfo(info.packageName, 64).signatures
        val signatureList = ArrayList<ByteArray>()
        for (signature in signatures) signatureList.add(signature.toByteArray())
        z.c_2(info.authority, info.packageName, "emojicompat-emoji-font", Collections.singletonList(signatureList))
      } catch (exception: PackageManager.NameNotFoundException) {
        Log.wtf("emoji2.text.DefaultEmojiConfig", exception); null
      }
        }
      return fontRequest?.let { M.s_2(M.r_2(context, it)) }
    }

    @JvmStatic
    fun createCoroutineCompletion(completion: q2.e_2<Any?>, block: (Any?) -> Any?): q2.e_2<*> = if (block is s2.a_2) block.create(completion) else {
      val context = completion.context
      // The branch depends on whether the completion's context is the very object q2.k_2.a, an
      // identity check and not equals.
      if (context === q2.k_2.a) r2.b_2(completion, block) else r2.c_2(completion, context, block)
    }

    @JvmStatic
    fun createCoroutineWithReceiver(block: (Any?, Any?) -> Any?, receiver: Any?, completion: q2.e_2<Any?>): q2.e_2<*> = if (block is s2.a_2) block.create(
      receiver, completion) else {
      // The same choice as createCoroutineCompletion, with the receiver also handed to the
      // wrapper.
      val context = completion.context
      if (context === q2.k_2.a) r2.d_2(block, receiver, completion) else r2.e_2(completion, context, block, receiver)
    }
    @JvmStatic
    fun failureResult(exception: Throwable): l2.j_2 = l2.j_2(exception)
    @JvmStatic
    fun loadColorStateList(context: Context, resId: Int): ColorStateList? {
      val resources = context.resources; val theme = context.theme
      val key = u.j_2(resources, theme)
      // A cached entry counts only if its configuration equals the current one and its stored
      // theme hash matches, with 0 standing for no theme; a stale entry is removed, so the next
      // step reloads it.
      var colorStateList = synchronized(u.m_2.c) {
      @Suppress("UNCHECKED_CAST")
      val sparseArray = u.m_2.b.get(key) as SparseArray<u.i>?
      if (sparseArray != null && sparseArray.size() > 0) {
  val entry = sparseArray.get(resId) ?: return@synchronized null
        if (entry.b == resources.configuration && ((theme == null && entry.c == 0) || (theme != null && entry.c == theme.hashCode()))) return@synchronized entry.a
        sparseArray.remove(resId)
      }; return@synchronized null
      }
      if (colorStateList == null) {
        // One TypedValue held in u.m_2.a is reused, and it is created and stored on first use;
        // references are resolved, so type reflects the final value.
        val tl = u.m_2.a.get() as TypedValue? ?: TypedValue().also { u.m_2.a.set(it) }; resources.getValue(resId, tl, true)
        // Plain color values (types 28..31) are not inflated from XML
        val parsedCsl = if (tl.type < 28 || tl.type > 31) {
          val parser = resources.getXml(resId)
          // A parse that throws yields null, which falls through to resources.getColorStateList
          // below, and that result is not cached.
          try { u.c_2.a(resources, parser, theme) } catch (e: Exception) { null }
        } else null
        if (parsedCsl != null) synchronized(u.m_2.c) {
          val cache = u.m_2.b
          @Suppress("UNCHECKED_CAST")
          var sparseArray = cache.get(key) as SparseArray<u.i>?
          if (sparseArray == null) { sparseArray = SparseArray(); cache.put(key, sparseArray) }
          // Only lists parsed from XML are cached, keyed by resource id and tagged with the key's
          // configuration and the theme.
          sparseArray.append(resId, u.i(parsedCsl, key.a.configuration, theme)); colorStateList = parsedCsl } else {
          colorStateList = resources.getColorStateList(resId, theme)
        }
      }
      return colorStateList
    }
    @JvmStatic
    fun loadDrawableCompat(context: Context, resId: Int): Drawable? = j0_2.b().c(context, resId)
    @JvmStatic
    fun interceptContinuation(continuation: q2.e_2<Any?>): q2.e_2<Any?> { val continuationImpl = continuation as? s2.c_2 ?: return continuation; return continuationImpl.intercepted() ?: continuation }
    @JvmStatic
    fun toJavaClassType(context: h1.g_2, type: G2.r_2, flag: Boolean): M2.a_2? {
      val checkNotNull = Q2.Q_2.h(type)
      val nullable = type.a()
      @Suppress("UNCHECKED_CAST")
      val typeArguments = (type.b() as Iterable<G2.t>).map { val kotlinType = it.b; if (kotlinType == null) {
        val s = "Star projections in type arguments are not allowed, but had " + kotlinType
        throw IllegalArgumentException(s.toString())
      }; kotlinType }
      // The first stage picks one of four M2.k_2 lookups by nullability and by whether there are
      // type arguments.
      var stage = if (typeArguments.isEmpty()) { if (!nullable) M2.k_2.a.h(checkNotNull) else M2.k_2.b.h(checkNotNull) } else { val pvc = if (!nullable) M2.k_2.c.j(checkNotNull, typeArguments) else M2.k_2.d.j(checkNotNull, typeArguments); if (pvc is l2.j_2) null else pvc as M2.a_2? }
      if (stage != null) return stage
      // The fallback with arguments first resolves them via B2.a_2.L, and returns null at once if
      // that fails; without arguments it uses B2.a_2.K; either path ends with M2.e_2 only when
      // Q2.Q_2.g holds.
      stage = if (typeArguments.isEmpty()) B2.a_2.K(checkNotNull) ?: if (!Q2.Q_2.g(checkNotNull)) null else M2.e_2(checkNotNull) else { val argsSerializer = B2.a_2.L(context, typeArguments, flag) ?: return null; B2.a_2.B(checkNotNull, argsSerializer, M2.c_2(typeArguments, 1)) ?: if (!Q2.Q_2.g(checkNotNull)) null else M2.e_2(checkNotNull) }
      // Nullable types get their result wrapped by a.b_2.l on both paths.
      return stage?.let { if (nullable) a.b_2.l(it) else it }
    }

    /**
     * The MissingFieldException message is built from the field name and the value by m2.J_2.y.
     */
    @JvmStatic
    fun requireValid(value: Any?, field: String, condition: Boolean) { if (!condition) throw MissingFieldException(m2.J_2.y(field, value)) }
