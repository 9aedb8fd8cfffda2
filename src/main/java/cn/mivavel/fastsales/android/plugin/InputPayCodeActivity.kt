/*
 * Shows a manual-entry screen for a code and hands the typed text back to the activity that
 * launched it. onCreate reads the scantype extra into scanType and picks the payment-code or
 * product-code wording. onOk checks the input and returns it under the payCode extra. The up
 * button only finishes.
 */
package cn.mivavel.fastsales.android.plugin

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fastsales.phtill.R

class InputPayCodeActivity : AppCompatActivity() {
    private lateinit var payCodeInput: EditText

    /**
     * 0 扫描付款码
     * 1 扫描商品码
     */
    private var scanType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_pay_code)
        payCodeInput = findViewById(R.id.payCode) as EditText

        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)

        val textView = findViewById(R.id.textView) as TextView
        val data = intent
        // Without the scantype extra, scanType stays 0 and the layout's own title and label are
        // kept; any non-zero value selects the product-code wording.
        if (data != null && data.hasExtra("scantype")) {
            this.scanType = data.getIntExtra("scantype", 0)
            if (this.scanType == 0) {
                ab?.setTitle(R.string.input_code_page_title)
                textView.setText(R.string.input_pay_code)
            } else {
                ab?.setTitle(R.string.input_sku_page_title)
                textView.setText(R.string.input_sn_code)
            }
        }
        // This flag changes only the label, so with scanType 0 the title still names the payment
        // code while the label asks for the SN code.
        if (data != null && data.hasExtra("inputSnCodeButton") && data.getBooleanExtra("inputSnCodeButton", false)) {
            textView.setText(R.string.input_sn_code)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun onOk(v: View) {
        // Emptiness is judged on trimmed text, but the untrimmed text is returned, so " 123 "
        // passes and comes back with its spaces.
        if (payCodeInput.text.toString().trim().isNotEmpty()) {
            val resultIntent = Intent()
            resultIntent.putExtra("payCode", payCodeInput.text.toString())
            // Result code 0 is the value of Activity.RESULT_CANCELED, so the entered code is
            // carried only by the payCode extra.
            setResult(0, resultIntent)
            finish()
        } else {
            payCodeInput.error = if (this.scanType == 0) "付款码不能为空哦~" else "商品码不能为空哦~"
        }
    }
}
