// Stand-in for the country code picker library, which no registry here serves: only the members
// that MainActivity calls. libphonenumber does the real work: the countries with their calling
// codes, code to country, and whether the registered number field holds a valid number for the
// selected country. The view shows the selected code; a tap lists the countries, and choosing
// one selects it and calls the listener.
package com.rilixtech.widget.countrycodepicker

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class Country(val nameCode: String, val phoneCode: String)

class CountryCodePicker(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun interface OnCountryChangeListener {
        fun onCountrySelected(selectedCountry: Country)
    }

    private val util = PhoneNumberUtil.getInstance()
    private val countries = util.supportedRegions
        .map { Country(it, util.getCountryCodeForRegion(it).toString()) }
        .sortedBy { name(it) }
    private lateinit var selected: Country
    private var numberView: TextView? = null
    private var listener: OnCountryChangeListener? = null

    val selectedCountryCodeWithPlus: String
        get() = "+" + selected.phoneCode

    val isValid: Boolean
        get() {
            val number = numberView?.text?.toString() ?: return false
            return try {
                util.isValidNumberForRegion(util.parse(number, selected.nameCode), selected.nameCode)
            } catch (e: NumberParseException) {
                false
            }
        }

    init {
        select(countries.find { it.nameCode == Locale.getDefault().country } ?: countries.first { it.nameCode == "US" })
        setOnClickListener {
            AlertDialog.Builder(context)
                .setItems(countries.map { "${name(it)} (+${it.phoneCode})" }.toTypedArray()) { _, which ->
                    select(countries[which])
                    listener?.onCountrySelected(countries[which])
                }
                .show()
        }
    }

    fun setCountryForPhoneCode(phoneCode: Int) {
        val region = util.getRegionCodeForCountryCode(phoneCode)
        countries.find { it.nameCode == region }?.let { select(it) }
    }

    fun registerPhoneNumberTextView(textView: TextView) {
        numberView = textView
    }

    fun setOnCountryChangeListener(onCountryChangeListener: OnCountryChangeListener) {
        listener = onCountryChangeListener
    }

    private fun select(country: Country) {
        selected = country
        text = "${country.nameCode} +${country.phoneCode}"
    }

    private fun name(country: Country) = Locale("", country.nameCode).displayCountry
}
