package com.app.eyecon360

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The screen between MainActivity and ProcessActivity, where the app would show an ad. Ads are a
 * stand-in here, so it hands the number and message extras on unchanged to ProcessActivity,
 * starts it and finishes.
 */
class AdsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val process = Intent(this, ProcessActivity::class.java)
        process.putExtra("number", intent.getStringExtra("number"))
        process.putExtra("message", intent.getStringExtra("message"))
        startActivity(process)
        finish()
    }
}
