/*
 * Robolectric tests for ProcessActivity, started with a fixed number and a chosen message after
 * some packages are installed on the shadow package manager. Those packages decide which send
 * cards are visible. Each card click is checked by the intent it starts: a view intent with the
 * encoded message for the two package cards, or a text chooser for the share card.
 */
package com.app.eyecon360

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProcessActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Packages stay installed after this returns, so callers that loop must remove them
     * themselves.
     */
    private fun open(installed: List<String>, message: String = "hello"): ProcessActivity {
        installed.forEach { shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = it }) }
        val intent = Intent(app, ProcessActivity::class.java).putExtra("number", "+447400123456").putExtra("message", message)
        return Robolectric.buildActivity(ProcessActivity::class.java, intent).setup().get()
    }

    @Test
    fun onlyInstalledWhatsAppVariantsShowTheirCard() {
        // Three cases: only the first package, only the second, and neither.
        for (installed in listOf(listOf("com.whatsapp"), listOf("com.whatsapp.w4b"), listOf())) {
            val activity = open(installed)
            assertEquals("com.whatsapp" in installed, activity.findViewById<View>(R.id.whatsAppView).isShown)
            assertEquals("com.whatsapp.w4b" in installed, activity.findViewById<View>(R.id.bwhatsAppView).isShown)
            assertTrue(activity.findViewById<View>(R.id.share).isShown)
            assertEquals("Ad", activity.mAdView.text)
            assertEquals("Ad", activity.mAdViewLarge.text)
            // Removing the packages keeps them from showing in the next case, which runs in the
            // same application.
            installed.forEach { shadowOf(app.packageManager).removePackage(it) }
        }
    }

    @Test
    fun whatsAppCardsSendThroughTheirOwnPackage() {
        // The message has characters that must be percent-encoded: space, &, #, + and %.
        val message = "Tom & Jerry #1 +50%"
        val activity = open(listOf("com.whatsapp", "com.whatsapp.w4b"), message)
        for ((card, packageName) in listOf(R.id.whatsAppView to "com.whatsapp", R.id.bwhatsAppView to "com.whatsapp.w4b")) {
            activity.findViewById<View>(card).performClick()
            val send = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, send.action)
            // Each character is encoded: space as %20, & as %26, # as %23, + as %2B and % as %25;
            // a bare + would be read as a space.
            assertEquals("https://api.whatsapp.com/send?phone=+447400123456&text=Tom%20%26%20Jerry%20%231%20%2B50%25", send.dataString)
            // Decoding the query gives back the original message exactly.
            assertEquals(message, send.data!!.getQueryParameter("text"))
            // Setting the package makes the intent open only that variant, never another app that
            // takes the link.
            assertEquals(packageName, send.`package`)
            assertTrue(send.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
    }

    @Test
    fun shareCardSendsTheMessageWithItsFooter() {
        val activity = open(listOf())
        activity.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", send.type)
        // The exact text is the message, a blank line, then the footer, with its leading and
        // trailing spaces and newlines.
        assertEquals("hello\n\n Message shared using \n https://play.google.com/store/apps/details?id=com.apps.message360 \n",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
