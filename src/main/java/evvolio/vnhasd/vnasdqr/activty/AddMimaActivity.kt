/*
 * Collects an account and a password from two text fields and rejects either if blank. It then
 * either forwards both to Rdewactivity or stores them as a PasswordInfo record. The top bar's save
 * button runs saveEntry, and initViews also asks the AdActivity base to show ads when they are
 * due.
 */
package evvolio.vnhasd.vnasdqr.activty

import android.widget.EditText
import android.widget.Toast
import evvolio.vnhasd.vnasdqr.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity
import evvolio.vnhasd.vnasdqr.entity.PasswordInfo
import kotlinx.android.synthetic.main.activity_add_mima.*
import org.jetbrains.anko.startActivity

class AddMimaActivity : AdActivity() {

    override fun getLayoutId() = R.layout.activity_add_mima

    override fun initViews() {
        topbar.setTitle("添加")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.addRightTextButton("保存", R.drawable.ic_save).setOnClickListener {
            saveEntry()
        }

        showAdsIfDue(banner_ad_container, native_ad_container)
    }

    /**
     * 保存新的账号密码条目
     */
    private fun saveEntry() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        val password = findViewById<EditText>(R.id.etMima).text.toString().trim()
        val name = findViewById<EditText>(R.id.etZhanghao).text.toString().trim()

        // The account is checked first, so when both fields are blank only the account prompt
        // appears.
        if (name.isEmpty()) {
            Toast.makeText(baseActivity, "请输入账号", Toast.LENGTH_LONG).show()
            return
        }
        if (password.isEmpty()) {
            Toast.makeText(baseActivity, "请输入密码", Toast.LENGTH_LONG).show()
            return
        }

        // type 为 1 时把账号密码交给 Rdewactivity，否则保存到本地
        if (intent.getIntExtra("type", 0) == 1) {
            // In this branch both values are joined into one labelled string, and nothing is saved
            // locally.
            startActivity<Rdewactivity>("address" to "账号：$name" + "密码：${password}")
        } else {
            val passwordInfo = PasswordInfo().apply {
                this.name = name
                this.psw = password
            }
            passwordInfo.save()
            Toast.makeText(baseActivity, "保存成功", Toast.LENGTH_LONG).show()
            // RESULT_OK is set only after a local save.
            setResult(RESULT_OK)
        }
        // A failed check returns early and keeps the screen open.
        finish()
    }
}
