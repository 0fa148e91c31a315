/*
 * Shows a hosted donation payment page in a WebView, built from the page path and invoice passed
 * in the starting intent. Callers use start, which stores both values under the extra keys that
 * onCreate reads back.
 */
package ru.brilaro.android.screens.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import ru.brilaro.android.R
import ru.brilaro.android.screens.ToolbarActivity

class PaymentActivity : ToolbarActivity(R.layout.activity_payment) {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        webView = findViewById(R.id.payment_web_view)

        // Both extras are null when the activity is launched without start, and the interpolated
        // URL then contains the text "null".
        val layoutId = intent.getStringExtra("LAYOUT_ID")
        val invoiceId = intent.getStringExtra("INVOICE_ID")

        webView.settings.javaScriptEnabled = true
        // For layoutId "abc" and invoiceId "42", the loaded address is DONATE_URL followed by
        // "abc?invoiceid=42".
        webView.loadUrl("$DONATE_URL$layoutId?invoiceid=$invoiceId")
    }

    companion object {

        private const val DONATE_URL = "https://pay.cloudtips.ru/p/"

        fun start(context: Context, layoutId: String, invoiceId: String) {
            val intent = Intent(context, PaymentActivity::class.java)

            intent.putExtra("LAYOUT_ID", layoutId)
            intent.putExtra("INVOICE_ID", invoiceId)

            context.startActivity(intent)
        }
    }
}
