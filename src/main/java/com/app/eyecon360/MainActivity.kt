/*
 * Drives the app's single input screen, where a country picker and a phone field are checked
 * together and a valid number is handed to AdsActivity along with its message. The chosen
 * country's phone code is kept in default shared preferences under last_country and restored on
 * the next onCreate. A boolean dialog_status in the same preferences decides whether showintro
 * shows its intro dialog. A banner ad is requested on every create once the Mobile Ads SDK has
 * been asked to start. The options menu opens a share sheet built by shareApp or this app's own
 * store listing through openPlayStorePage, which falls back to the web listing when no store app
 * can open a market link.
 */
package com.app.eyecon360

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

/**
 * Holds no state of its own beyond the ad view and the package id; the country and dialog choices
 * live in shared preferences, so they survive restarts.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before loadAd; reading it earlier throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    lateinit var mAdView : AdView
    /**
     * Package id used both in the link that shareApp sends and as the target of the review menu
     * item, so those two only reach this app's listing while it matches the published package.
     */
    val appPackageName = "com.app.eyecon360"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Starts the Mobile Ads SDK; the empty callback ignores the completion status, and the
        // banner request further down is sent without waiting for it.
        MobileAds.initialize(this) {}

        val ccp = findViewById<CountryCodePicker>(R.id.ccp)
        val editTextCarrierNumber = findViewById<EditText>(R.id.edtPhone)
        val edtMessage = findViewById<EditText>(R.id.edtMessage)
        val btnOtp = findViewById<CardView>(R.id.btnSendOTP)
        mAdView = findViewById(R.id.adView)
        val other_app = findViewById<ImageView>(R.id.other_app)

        // Same default preferences file that showintro reads, so last_country and dialog_status
        // sit side by side.
        val preference = PreferenceManager.getDefaultSharedPreferences(this)
        val usercountry = preference.getString("last_country", "")
        // An empty string is the default on first launch, so the picker keeps its own default
        // country until the user picks one; Integer.parseInt relies on the stored value being the
        // numeric code that the listener below writes.
        if (usercountry != null && usercountry.isNotEmpty()) {
            ccp.setCountryForPhoneCode(Integer.parseInt(usercountry))
        }
        // Links the phone field to the picker so that its validity check covers the typed digits,
        // which the send handler's isValid test depends on.
        ccp.registerPhoneNumberTextView(editTextCarrierNumber)

        // Saves every country change at once, so the next launch restores it even if nothing is
        // ever sent.
        ccp.setOnCountryChangeListener(CountryCodePicker.OnCountryChangeListener { selectedCountry ->
            val editor = preference.edit()
            editor.putString("last_country", selectedCountry.phoneCode)
            // commit writes synchronously on the main thread, and its boolean success result is
            // ignored.
            editor.commit()
        })

        // Runs after the picker is set up; the dialog only appears while dialog_status is still
        // false.
        showintro()
        // Opens another app's store listing through the same market-then-browser path that the
        // review item uses.
        other_app.setOnClickListener { openPlayStorePage("tik.app.saver") }
        btnOtp.setOnClickListener {

            // An invalid number never leaves this screen; only a short toast is shown and no
            // activity starts.
            if (ccp.isValid) {
                // trim removes only leading and trailing whitespace, so spaces inside the typed
                // number are passed through.
                val number: String = editTextCarrierNumber.text.toString().trim()
                val message: String = edtMessage.text.toString().trim()

                // AdsActivity receives both values under the keys number and message, so any
                // reader of these extras must use exactly these names.
                val intent = Intent(this@MainActivity, AdsActivity::class.java)
                // The country code is prefixed here so the receiver gets a full international
                // number; a picker code of +44 and typed digits 7911123456 would give
                // +447911123456, provided the code string carries the plus that its property name
                // implies.
                intent.putExtra("number", ccp.selectedCountryCodeWithPlus + number)
                // The message may be empty; it is passed on as is, with no check here.
                intent.putExtra("message", message)
                startActivity(intent)

            } else
                Toast.makeText(this, "Please enter a valid phone number", Toast.LENGTH_SHORT)
                    .show()

        }

        // A default request with no extra options; it is built and loaded each time the activity
        // is created, so every new instance asks for a fresh banner.
        val adRequest = AdRequest.Builder().build()

        mAdView.loadAd(adRequest)



    }

    /**
     * Shows the intro dialog unless the user earlier chose not to see it again. Pressing Ok writes
     * false, so the dialog returns on the next launch, while the negative button writes true and
     * suppresses it on later launches. Dismissing it with back or an outside tap writes nothing
     * and leaves the stored value as it was.
     */
    private fun showintro() {
        val preference = PreferenceManager.getDefaultSharedPreferences(this)
        val dialog_status = preference.getBoolean("dialog_status", false)
        if (!dialog_status) {
            val builder = AlertDialog.Builder(this)
            // Title and message use styled Unicode characters written as surrogate pairs, so an
            // edit must keep each pair whole or the dialog will show broken glyphs.
            builder.setTitle("\uD835\uDC08\uD835\uDC27\uD835\uDC1F\uD835\uDC28\uD835\uDC2B\uD835\uDC26\uD835\uDC1A\uD835\uDC2D\uD835\uDC22\uD835\uDC28\uD835\uDC27")
            // The message is built from many literal pieces joined with +, and the plain \n breaks
            // split it into paragraphs and numbered lines.
            builder.setMessage("\uD835\uDC75\uD835\uDC90\uD835\uDC98 " +
                    "\uD835\uDC98\uD835\uDC8A\uD835\uDC95\uD835\uDC89\uD835\uDC90\uD835\uDC96\uD835\uDC95 " +
                    "\uD835\uDC94\uD835\uDC82\uD835\uDC97\uD835\uDC8A\uD835\uDC8F\uD835\uDC88 " +
                    "\uD835\uDC84\uD835\uDC90\uD835\uDC8F\uD835\uDC95\uD835\uDC82\uD835\uDC84\uD835\uDC95, " +
                    "\uD835\uDC9A\uD835\uDC90\uD835\uDC96 " +
                    "\uD835\uDC84\uD835\uDC82\uD835\uDC8F " +
                    "\uD835\uDC84\uD835\uDC82\uD835\uDC8D\uD835\uDC8D " +
                    "\uD835\uDC82\uD835\uDC8F\uD835\uDC85 " +
                    "\uD835\uDC8E\uD835\uDC86\uD835\uDC94\uD835\uDC94\uD835\uDC82\uD835\uDC88\uD835\uDC86 " +
                    "\uD835\uDC95\uD835\uDC90 " +
                    "\uD835\uDC82\uD835\uDC8F\uD835\uDC9A " +
                    "\uD835\uDC7E\uD835\uDC89\uD835\uDC82\uD835\uDC95\uD835\uDC94\uD835\uDC68\uD835\uDC91\uD835\uDC91 " +
                    "\uD835\uDC8F\uD835\uDC96\uD835\uDC8E\uD835\uDC83\uD835\uDC86\uD835\uDC93 " +
                    "\uD835\uDC95\uD835\uDC89\uD835\uDC8A\uD835\uDC94 " +
                    "\uD835\uDC98\uD835\uDC8A\uD835\uDC8D\uD835\uDC8D " +
                    "\uD835\uDC83\uD835\uDC86 " +
                    "\uD835\uDC97\uD835\uDC86\uD835\uDC93\uD835\uDC9A " +
                    "\uD835\uDC89\uD835\uDC86\uD835\uDC8D\uD835\uDC91\uD835\uDC87\uD835\uDC96\uD835\uDC8D " +
                    "\uD835\uDC95\uD835\uDC89\uD835\uDC90\uD835\uDC94\uD835\uDC86 " +
                    "\uD835\uDC82\uD835\uDC8D\uD835\uDC8D " +
                    "\uD835\uDC8A\uD835\uDC8F\uD835\uDC85\uD835\uDC8A\uD835\uDC97\uD835\uDC8A\uD835\uDC85\uD835\uDC96\uD835\uDC82\uD835\uDC8D\uD835\uDC94 " +
                    "\uD835\uDC82\uD835\uDC8F\uD835\uDC85 " +
                    "\uD835\uDC90\uD835\uDC93\uD835\uDC88\uD835\uDC8A\uD835\uDC8F\uD835\uDC9B\uD835\uDC82\uD835\uDC95\uD835\uDC8A\uD835\uDC90\uD835\uDC8F\uD835\uDC94, " +
                    "\uD835\uDC82\uD835\uDC93\uD835\uDC86 " +
                    "\uD835\uDC93\uD835\uDC86\uD835\uDC8D\uD835\uDC82\uD835\uDC95\uD835\uDC86\uD835\uDC85 " + "&" +
                    " \uD835\uDC8A\uD835\uDC8F\uD835\uDC97\uD835\uDC90\uD835\uDC8D\uD835\uDC97\uD835\uDC86 " +
                    "\uD835\uDC98\uD835\uDC8A\uD835\uDC95\uD835\uDC89" +
                    " \uD835\uDC95\uD835\uDC89\uD835\uDC86\uD835\uDC93\uD835\uDC86 " +
                    "\uD835\uDC84\uD835\uDC96\uD835\uDC94\uD835\uDC95\uD835\uDC90\uD835\uDC8E\uD835\uDC86\uD835\uDC93\uD835\uDC94 " +
                    "\uD835\uDC87\uD835\uDC93\uD835\uDC90\uD835\uDC8E " +
                    "\uD835\uDC95\uD835\uDC89\uD835\uDC86 " +
                    "\uD835\uDC91\uD835\uDC89\uD835\uDC90\uD835\uDC8F\uD835\uDC86 " +
                    "\uD835\uDC90\uD835\uDC93 " +
                    "\uD835\uDC8A\uD835\uDC8F\uD835\uDC95\uD835\uDC86\uD835\uDC93\uD835\uDC8F\uD835\uDC86\uD835\uDC95 (\uD835\uDC76\uD835\uDC8F\uD835\uDC8D\uD835\uDC8A\uD835\uDC8F\uD835\uDC86 " +
                    "\uD835\uDC94\uD835\uDC82\uD835\uDC8D\uD835\uDC86\uD835\uDC94 " +
                    "\uD835\uDC90\uD835\uDC93 " +
                    "\uD835\uDC85\uD835\uDC86\uD835\uDC8D\uD835\uDC8A\uD835\uDC97\uD835\uDC86\uD835\uDC93\uD835\uDC9A " +
                    "\uD835\uDC83\uD835\uDC82\uD835\uDC94\uD835\uDC86\uD835\uDC85 " +
                    "\uD835\uDC83\uD835\uDC96\uD835\uDC94\uD835\uDC8A\uD835\uDC8F\uD835\uDC86\uD835\uDC94\uD835\uDC94) " +
                    "\uD835\uDC96\uD835\uDC94\uD835\uDC8A\uD835\uDC8F\uD835\uDC88 " +
                    "\uD835\uDC7E\uD835\uDC89\uD835\uDC82\uD835\uDC95\uD835\uDC94\uD835\uDC68\uD835\uDC91\uD835\uDC91 " +
                    "\uD835\uDC82\uD835\uDC94 " +
                    "\uD835\uDC82 " +
                    "\uD835\uDC83\uD835\uDC96\uD835\uDC94\uD835\uDC8A\uD835\uDC8F\uD835\uDC86\uD835\uDC94\uD835\uDC94 " +
                    "\uD835\uDC95\uD835\uDC90\uD835\uDC90\uD835\uDC8D.\n\n" + "1)" + "\uD835\uDC7A\uD835\uDC86\uD835\uDC8D\uD835\uDC86\uD835\uDC84\uD835\uDC95 " +
                    "\uD835\uDC84\uD835\uDC90\uD835\uDC96\uD835\uDC8F\uD835\uDC95\uD835\uDC93\uD835\uDC9A " +
                    "\uD835\uDC84\uD835\uDC90\uD835\uDC85\uD835\uDC86.\n" +
                    "2)" + "\uD835\uDC6C\uD835\uDC8F\uD835\uDC95\uD835\uDC86\uD835\uDC93 " +
                    "\uD835\uDC8E\uD835\uDC90\uD835\uDC83\uD835\uDC8A\uD835\uDC8D\uD835\uDC86 " +
                    "\uD835\uDC8F\uD835\uDC96\uD835\uDC8E\uD835\uDC83\uD835\uDC86\uD835\uDC93 " +
                    "\uD835\uDC82\uD835\uDC8F\uD835\uDC85 " +
                    "\uD835\uDC98\uD835\uDC93\uD835\uDC8A\uD835\uDC95\uD835\uDC86 " +
                    "\uD835\uDC82 " +
                    "\uD835\uDC8E\uD835\uDC86\uD835\uDC94\uD835\uDC94\uD835\uDC82\uD835\uDC88\uD835\uDC86 " +
                    "\uD835\uDC8A\uD835\uDC8F " +
                    "\uD835\uDC95\uD835\uDC89\uD835\uDC86 " +
                    "\uD835\uDC8E\uD835\uDC86\uD835\uDC94\uD835\uDC94\uD835\uDC82\uD835\uDC88\uD835\uDC86 " +
                    "\uD835\uDC83\uD835\uDC90\uD835\uDC99.\n" +
                    "3)" + "\uD835\uDC77\uD835\uDC93\uD835\uDC86\uD835\uDC94\uD835\uDC94 " +
                    "\uD835\uDC91\uD835\uDC93\uD835\uDC90\uD835\uDC84\uD835\uDC86\uD835\uDC86\uD835\uDC85 " +
                    "\uD835\uDC90\uD835\uDC93 " +
                    "\uD835\uDC94\uD835\uDC86\uD835\uDC8F\uD835\uDC85 " +
                    "\uD835\uDC70\uD835\uDC84\uD835\uDC90\uD835\uDC8F " +
                    "\uD835\uDC95\uD835\uDC90 " +
                    "\uD835\uDC94\uD835\uDC9A\uD835\uDC8F\uD835\uDC84 " +
                    "\uD835\uDC98\uD835\uDC8A\uD835\uDC95\uD835\uDC89 " +
                    "\uD835\uDC7E\uD835\uDC89\uD835\uDC82\uD835\uDC95\uD835\uDC94\uD835\uDC68\uD835\uDC91\uD835\uDC91 " +
                    "\uD835\uDC82\uD835\uDC8F\uD835\uDC85 " +
                    "\uD835\uDC94\uD835\uDC95\uD835\uDC82\uD835\uDC93\uD835\uDC95 " +
                    "\uD835\uDC8E\uD835\uDC86\uD835\uDC94\uD835\uDC94\uD835\uDC82\uD835\uDC88\uD835\uDC8A\uD835\uDC8F\uD835\uDC88 " +
                    "\uD835\uDC90\uD835\uDC93 " +
                    "\uD835\uDC84\uD835\uDC82\uD835\uDC8D\uD835\uDC8D.\n\n" +
                    "\uD835\uDC08\uD835\uDC1F " +
                    "\uD835\uDC32\uD835\uDC28\uD835\uDC2E " +
                    "\uD835\uDC25\uD835\uDC22\uD835\uDC24\uD835\uDC1E " +
                    "\uD835\uDC2D\uD835\uDC21\uD835\uDC22\uD835\uDC2C " +
                    "\uD835\uDC1A\uD835\uDC29\uD835\uDC29\uD835\uDC25\uD835\uDC22\uD835\uDC1C\uD835\uDC1A\uD835\uDC2D\uD835\uDC22\uD835\uDC28\uD835\uDC27 " +
                    "\uD835\uDC32\uD835\uDC28\uD835\uDC2E " +
                    "\uD835\uDC1A\uD835\uDC2B\uD835\uDC1E " +
                    "\uD835\uDC2B\uD835\uDC1E\uD835\uDC2A\uD835\uDC2E\uD835\uDC1E\uD835\uDC2C\uD835\uDC2D\uD835\uDC1E\uD835\uDC1D " +
                    "\uD835\uDC2D\uD835\uDC28 " +
                    "\uD835\uDC29\uD835\uDC25\uD835\uDC1E\uD835\uDC1A\uD835\uDC2C\uD835\uDC1E " +
                    "\uD835\uDC2C\uD835\uDC21\uD835\uDC1A\uD835\uDC2B\uD835\uDC1E " +
                    "\uD835\uDC2D\uD835\uDC21\uD835\uDC22\uD835\uDC2C " +
                    "\uD835\uDC1A\uD835\uDC29\uD835\uDC29 " +
                    "\uD835\uDC30\uD835\uDC22\uD835\uDC2D\uD835\uDC21 " +
                    "\uD835\uDC32\uD835\uDC28\uD835\uDC2E\uD835\uDC2B " +
                    "\uD835\uDC1C\uD835\uDC22\uD835\uDC2B\uD835\uDC1C\uD835\uDC25\uD835\uDC1E.\n")
            // Both buttons dismiss the dialog after their handler runs; the dialog and which
            // parameters are unused.
            builder.setPositiveButton("Ok") { dialog, which ->
                val editor = preference.edit()
                editor.putBoolean("dialog_status", false)
                editor.commit()
            }
            builder.setNegativeButton("Don't Show Again") { dialog, which ->
                val editor = preference.edit()
                editor.putBoolean("dialog_status", true)
                editor.commit()
            }
            // create and show run on the UI thread here because showintro is called only from
            // onCreate.
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Tries the market scheme first so that an installed store app handles the link; if no
     * activity can take it, startActivity throws ActivityNotFoundException and the https listing
     * opens instead.
     */
    fun openPlayStorePage(packageName: String) {
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            this@MainActivity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            openPlayStorePageInBrowser(packageName)
        }
    }

    /**
     * Opens the web listing in any app that handles https links; nothing catches a failure here,
     * so an exception from startActivity reaches the caller.
     */
    private fun openPlayStorePageInBrowser(packageName: String) {
        this@MainActivity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }


    /**
     * Builds a plain-text share whose body ends with the store link for appPackageName and offers
     * it in a chooser titled choose one. Any exception from building or launching is caught and
     * dropped, so the user sees nothing if sharing fails.
     */
    fun shareApp() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            // text/plain lets every app that accepts plain text appear in the chooser.
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_SUBJECT, "Eyecon 360")
            // Like the intro text, the body uses styled characters as surrogate pairs plus a few
            // emoji, and only the final link is plain ASCII, which keeps it clickable in most
            // receiving apps.
            intent.putExtra(
                Intent.EXTRA_TEXT, "\uD835\uDC7A\uD835\uDC82\uD835\uDC9A " +
                        "\uD835\uDC6E\uD835\uDC90\uD835\uDC90\uD835\uDC85\uD835\uDC83\uD835\uDC9A\uD835\uDC86 " +
                        "\uD835\uDC95\uD835\uDC90 " +
                        "\uD835\uDC94\uD835\uDC82\uD835\uDC97\uD835\uDC8A\uD835\uDC8F\uD835\uDC88 " +
                        "\uD835\uDC96\uD835\uDC8F\uD835\uDC8F\uD835\uDC86\uD835\uDC84\uD835\uDC86\uD835\uDC94\uD835\uDC94\uD835\uDC82\uD835\uDC93\uD835\uDC9A " +
                        "\uD835\uDC84\uD835\uDC90\uD835\uDC8F\uD835\uDC95\uD835\uDC82\uD835\uDC84\uD835\uDC95\uD835\uDC94! " +
                        "\uD83D\uDEAB\n" +
                        "\uD835\uDC7E\uD835\uDC8A\uD835\uDC95\uD835\uDC89 " +
                        "\uD835\uDC6C\uD835\uDC9A\uD835\uDC86\uD835\uDC84\uD835\uDC90\uD835\uDC8F " +
                        "360, \uD835\uDC84\uD835\uDC82\uD835\uDC8D\uD835\uDC8D, " +
                        "\uD835\uDC95\uD835\uDC86\uD835\uDC99\uD835\uDC95, " +
                        "\uD835\uDC82\uD835\uDC8F\uD835\uDC85 " +
                        "\uD835\uDC94\uD835\uDC89\uD835\uDC82\uD835\uDC93\uD835\uDC86 " +
                        "\uD835\uDC8E\uD835\uDC86\uD835\uDC85\uD835\uDC8A\uD835\uDC82 " +
                        "\uD835\uDC90\uD835\uDC8F " +
                        "\uD835\uDC7E\uD835\uDC89\uD835\uDC82\uD835\uDC95\uD835\uDC94\uD835\uDC68\uD835\uDC91\uD835\uDC91 " +
                        "\uD835\uDC98\uD835\uDC8A\uD835\uDC95\uD835\uDC89\uD835\uDC90\uD835\uDC96\uD835\uDC95 " +
                        "\uD835\uDC94\uD835\uDC82\uD835\uDC97\uD835\uDC8A\uD835\uDC8F\uD835\uDC88" +
                        " \uD835\uDC8F\uD835\uDC96\uD835\uDC8E\uD835\uDC83\uD835\uDC86\uD835\uDC93\uD835\uDC94. " +
                        "\uD83D\uDCF2\n" +
                        "\n" +
                        "\uD835\uDC6B\uD835\uDC90\uD835\uDC98\uD835\uDC8F\uD835\uDC8D\uD835\uDC90\uD835\uDC82\uD835\uDC85 " +
                        "\uD835\uDC95\uD835\uDC89\uD835\uDC86 \uD835\uDC87\uD835\uDC93\uD835\uDC86\uD835\uDC86 " +
                        "\uD835\uDC68\uD835\uDC8F\uD835\uDC85\uD835\uDC93\uD835\uDC90\uD835\uDC8A\uD835\uDC85 " +
                        "\uD835\uDC82\uD835\uDC91\uD835\uDC91 " +
                        "\uD835\uDC95\uD835\uDC90\uD835\uDC85\uD835\uDC82\uD835\uDC9A " +
                        "\uD835\uDC95\uD835\uDC89\uD835\uDC93\uD835\uDC90\uD835\uDC96\uD835\uDC88\uD835\uDC89" +
                        " \uD835\uDC6E\uD835\uDC90\uD835\uDC90\uD835\uDC88\uD835\uDC8D\uD835\uDC86" + " " +
                        "\uD835\uDC77\uD835\uDC8D\uD835\uDC82\uD835\uDC9A " +
                        "\uD835\uDC94\uD835\uDC95\uD835\uDC90\uD835\uDC93\uD835\uDC86! " +
                        "\uD83D\uDE80 " +
                        "\uD835\uDC04\uD835\uDC32\uD835\uDC1E\uD835\uDC1C\uD835\uDC28\uD835\uDC27 " +
                        "\uD835\udfd1\uD835\udfd4\uD835\udfce" +
                        " \uD83D\uDE80" + "\n" + "\n" + "👇\uD835\uDC04\uD835\uDC32\uD835\uDC1E\uD835\uDC1C\uD835\uDC28\uD835\uDC27 " +
                        "\uD835\udfd1\uD835\udfd4\uD835\udfce " +
                        "\uD835\uDDD4\uD835\uDDFD\uD835\uDDFD " +
                        "\uD835\uDDD7\uD835\uDDFC\uD835\uDE04\uD835\uDDFB\uD835\uDDF9\uD835\uDDFC\uD835\uDDEE\uD835\uDDF1 " +
                        "\uD835\uDDDF\uD835\uDDF6\uD835\uDDFB\uD835\uDDF8 :👇" +
                        "\n" +
                        "https://play.google.com/store/apps/details?id=$appPackageName"
            )
            // Wrapping the intent in a chooser makes the app list appear even when the user has
            // set a default handler for this kind of share.
            this@MainActivity.startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: Exception) {
        }
    }



    /**
     * Returning true makes the menu inflated from R.menu.menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    /**
     * Handles the two known item ids and returns true to mark them as consumed; any other id goes
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        return if (id == R.id.action_share) {
           shareApp()
            true
        } else if (id == R.id.action_review) {
            // The review item reuses the store opener with this app's own package id, so it gets
            // the same browser fallback.
            openPlayStorePage(appPackageName)
            true
        } else super.onOptionsItemSelected(item)
    }
}
