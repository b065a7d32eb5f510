/*
 * The test has three helpers. rootViews collects every window root registered with
 * WindowManagerGlobal. textsOf walks each Compose root's semantics tree to gather visible strings.
 * draw paints all the roots into one bitmap at their on-screen offsets. The strings are printed
 * and checked for the bottom bar's labels, and the bitmap is saved as a PNG.
 */
package com.lordavio.notificationmanager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does (the Application, then MainActivity through their own onCreate),
 * lets the main looper settle, draws every window to target/screens/start.png and prints the texts
 * on screen. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {

    @Test
    fun startShowsHomeWithBottomBar() {
        AndroidHost.bindRoomInvalidationService()
        // setup() takes the activity through create, start, resume and visible.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Advancing the looper clock by 3 seconds lets delayed tasks and asynchronous loads finish
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val roots = rootViews()
        val texts = roots.flatMap { textsOf(it) }
        val picture = File("target/screens/start.png")
        draw(roots, picture)
        println("Screen: ${picture.absolutePath}")
        println("Texts on screen:")
        texts.forEach { println("  $it") }

        // The test passes only if all three bottom bar labels are among the collected texts,
        // wherever they appear.
        assertTrue(texts.containsAll(listOf("Home", "Apps", "Settings")))
    }

    /**
     * Returns every window's root view, so dialogs and popups that live in their own windows are
     * drawn and read too.
     */
    private fun rootViews(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        // mapNotNull drops names whose root view is no longer present.
        return global.viewRootNames.mapNotNull { global.getRootView(it) }
    }

    /**
     * Compose roots are read through their unmerged semantics tree, so each Text node adds its own
     * strings; a plain ViewGroup is searched through its children; any other View adds nothing.
     */
    private fun textsOf(view: View): List<String> {
        if (view is RootForTest) {
            val out = mutableListOf<String>()
            fun walk(node: SemanticsNode) {
                // The Text property holds a list, so a single node can add several strings.
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
                node.children.forEach { walk(it) }
            }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        if (view is ViewGroup) return (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        return emptyList()
    }

    private fun draw(roots: List<View>, file: File) {
        // The canvas takes the largest root width and height. maxOf needs at least one root, and
        // coerceAtLeast(1) keeps createBitmap from receiving a zero size.
        val width = roots.maxOf { it.width }.coerceAtLeast(1)
        val height = roots.maxOf { it.height }.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A white background stands in for any window that draws transparently.
        canvas.drawColor(Color.WHITE)
        for (root in roots) {
            val location = IntArray(2)
            // Each root is shifted to its position on screen; save and restore stop the shift from
            // carrying over to the next root.
            root.getLocationOnScreen(location)
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        // mkdirs creates target/screens if it does not exist yet.
        file.parentFile.mkdirs()
        // The PNG format is lossless, so the quality value of 100 has no effect on the result.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
