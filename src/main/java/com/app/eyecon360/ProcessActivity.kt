/*
 * Reads a phone number and message from the launching intent and offers to send the message
 * through consumer WhatsApp, business WhatsApp or a general share chooser. onCreate loads two
 * banner ads, hides each WhatsApp card whose package is not installed, then wires the click
 * listeners. The number and message are read once at creation and reused on every click.
 */
package com.app.eyecon360

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class ProcessActivity : AppCompatActivity() {

    lateinit var mAdView:AdView
    lateinit var mAdViewLarge:AdView

    /**
     * Getting package info succeeds only for installed packages; NameNotFoundException is the only
     * exception mapped to false, and any other propagates.
     */
    private fun isAppInstalled(packageName: String, context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun sendMessageUsingWhatsApp(number:String?,message:String?,activity: ProcessActivity,wPackage:String){
        // The message is URL-encoded so spaces, ampersands and newlines survive in the query
        // string; the number is inserted unencoded.
        val url = "https://api.whatsapp.com/send?phone=$number&text=${Uri.encode(message)}"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // Pinning the package makes the link open in that WhatsApp variant rather than a browser
        // or chooser.
        i.setPackage(wPackage)
        // NEW_TASK is required because the intent is started from the application context instead
        // of the activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.applicationContext.startActivity(i)
    }

    private fun shareMessage(message: String?,activity: ProcessActivity){
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
            // A null message is concatenated as the text "null" before the footer.
            val shareBody: String =
            message +
                    "\n\n Message shared using \n https://play.google.com/store/apps/details?id=com.apps.message360 \n"
        val shareSub = "Message 360"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        activity.startActivity(Intent.createChooser(sharingIntent, "Choose one"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process)


        val number = intent.getStringExtra("number")

        val message = intent.getStringExtra("message")
        val whatsAppView = findViewById<CardView>(R.id.whatsAppView)
        val bwhatsAppView = findViewById<CardView>(R.id.bwhatsAppView)
        val shareView = findViewById<CardView>(R.id.share)
        mAdView = findViewById<AdView>(R.id.adViews)
        mAdViewLarge = findViewById<AdView>(R.id.ad_large)
        val adRequest=AdRequest.Builder().build()
        val adRequestLarge=AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        mAdViewLarge.loadAd(adRequestLarge)
        val whatsappInstalled: Boolean = isAppInstalled("com.whatsapp", this)
        val bwhatsappInstalled: Boolean = isAppInstalled("com.whatsapp.w4b", this)
        // A GONE card cannot be tapped, so its listener only fires when that app is installed.
        if (!whatsappInstalled){
            whatsAppView.visibility= View.GONE
        }
        if (!bwhatsappInstalled){
            bwhatsAppView.visibility= View.GONE
        }
        whatsAppView.setOnClickListener {
            sendMessageUsingWhatsApp(number, message, this,"com.whatsapp")
        }
        bwhatsAppView.setOnClickListener {
            sendMessageUsingWhatsApp(number, message, this,"com.whatsapp.w4b")
        }
        shareView.setOnClickListener {
            shareMessage(message,this)
        }
    }
}
