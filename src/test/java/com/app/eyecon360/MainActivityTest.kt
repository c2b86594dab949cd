/*
 * Robolectric tests that drive MainActivity on the JVM through its views, menu and dialogs and
 * check the intents it starts. Each test reads those intents from the activity's queue of started
 * intents and compares their component, action, data and extras. One of them also builds
 * AdsActivity from the intent MainActivity started, so the number and message are followed onto
 * ProcessActivity. The default shared preferences carry state between launches inside a test: the
 * intro dialog choice and the key last_country. Store links are tested by registering fake handler
 * apps on the shadow package manager.
 */
package com.app.eyecon360

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * setup() takes the activity through create, start, resume and becoming visible, so the intro
     * dialog and views are live when it returns.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The options menu as the activity inflates it. */
    private fun menu(activity: MainActivity) = RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }

    /**
     * Builds a fresh menu on each call, so the item passed in is the one the activity's own
     * inflation produced.
     */
    private fun clickMenu(activity: MainActivity, id: Int) {
        activity.onOptionsItemSelected(menu(activity).findItem(id))
    }

    private fun enter(activity: MainActivity, number: String, message: String) {
        activity.findViewById<EditText>(R.id.edtPhone).setText(number)
        activity.findViewById<EditText>(R.id.edtMessage).setText(message)
        activity.findViewById<View>(R.id.btnSendOTP).performClick()
    }

    /** Lets an installed app take ACTION_VIEW links of this scheme. */
    private fun install(packageName: String, scheme: String) {
        val component = ComponentName(packageName, "$packageName.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        // Implicit startActivity only resolves to activities whose filter lists CATEGORY_DEFAULT,
        // so the filter needs it.
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    /** The start in the README: Android's launch of the manifest's launcher activity. */
    @Test
    fun launcherStartsMainActivityWithItsViews() {
        // Resolved from the manifest's launcher entry, so this fails if MainActivity is not the
        // launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val ids = listOf(R.id.ccp, R.id.edtPhone, R.id.edtMessage, R.id.btnSendOTP, R.id.other_app, R.id.adView)
        // isShown also needs every ancestor to be visible, so a hidden container fails here too.
        ids.forEach { assertTrue(activity.findViewById<View>(it).isShown) }
        // The AdView only gets the text "Ad" inside loadAd, so this shows that the activity
        // requested an ad.
        assertEquals("Ad", activity.mAdView.text)
        val menu = menu(activity)
        assertNotNull(menu.findItem(R.id.action_share))
        assertNotNull(menu.findItem(R.id.action_review))
        println("MainActivity shows " + ids.joinToString { activity.resources.getResourceEntryName(it) })
    }

    @Test
    fun introShowsUntilDontShowAgain() {
        launch()
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(first.isShowing)
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work queued by the click, such as dismissal and
        // preference writes, before the next launch.
        shadowOf(Looper.getMainLooper()).idle()
        launch()
        val second = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(second !== first && second.isShowing)
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        launch()
        // No new dialog was created after the negative button, so the latest one is still the
        // second.
        assertSame(second, ShadowDialog.getLatestDialog())
    }

    @Test
    fun chosenCountryIsRememberedForTheNextLaunch() {
        launch().findViewById<View>(R.id.ccp).performClick()
        val picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // Picker items read "Name (+code)", so this picks the United Kingdom entry with code 44.
        picker.clickOnItem(picker.items.indexOf("United Kingdom (+44)"))
        assertEquals("44", preferences.getString("last_country", null))
        // The second launch must restore the stored code 44 into the picker.
        assertEquals("+44", launch().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus)
    }

    @Test
    fun validNumberGoesThroughAdsActivityToProcessActivity() {
        preferences.edit().putString("last_country", "44").commit()
        val activity = launch()
        // With 44 preselected, " 7400123456 " is trimmed and prefixed to "+447400123456", and "
        // hello " is trimmed to "hello".
        enter(activity, " 7400123456 ", " hello ")
        val ads = shadowOf(activity).nextStartedActivity
        assertEquals(AdsActivity::class.java.name, ads.component!!.className)
        assertEquals("+447400123456", ads.getStringExtra("number"))
        assertEquals("hello", ads.getStringExtra("message"))
        // create() is enough, because AdsActivity forwards the extras and finishes inside
        // onCreate.
        val adsActivity = Robolectric.buildActivity(AdsActivity::class.java, ads).create().get()
        val process = shadowOf(adsActivity).nextStartedActivity
        assertEquals(ProcessActivity::class.java.name, process.component!!.className)
        assertEquals("+447400123456", process.getStringExtra("number"))
        assertEquals("hello", process.getStringExtra("message"))
        assertTrue(adsActivity.isFinishing)
    }

    /** An empty number, and a United Kingdom mobile number while the United States is selected. */
    @Test
    fun invalidNumberOnlyToasts() {
        // The picker starts on the default locale's country, which this test expects to be the
        // United States, so a United Kingdom mobile number fails validation just as the empty
        // string does.
        for (number in listOf("", "7400123456")) {
            val activity = launch()
            enter(activity, number, "hello")
            assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun shareAppSendsTheStoreLink() {
        val activity = launch()
        clickMenu(activity, R.id.action_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=com.app.eyecon360"))
    }

    /** Rate and other app: the store app takes the market link; with none, the browser the https page. */
    @Test
    fun storeListingsOpenInTheStoreAppElseTheBrowser() {
        // With checkActivities on, starting an intent that nothing resolves throws, which forces
        // the activity to fall back from the market link.
        shadowOf(app).checkActivities(true)
        // Only an https handler exists at first, so the review action must open the web page.
        install("com.android.browser", "https")
        val activity = launch()
        clickMenu(activity, R.id.action_review)
        assertEquals("https://play.google.com/store/apps/details?id=com.app.eyecon360", shadowOf(activity).nextStartedActivity.dataString)
        install("com.android.vending", "market")
        clickMenu(activity, R.id.action_review)
        // Once a market handler exists, the same action prefers the market link.
        assertEquals("market://details?id=com.app.eyecon360", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.other_app).performClick()
        assertEquals("market://details?id=tik.app.saver", shadowOf(activity).nextStartedActivity.dataString)
    }
}
