/*
 * Implements a one-line calculator whose whole state is the text in tv_calc. Digit and point keys
 * append to it. Each operator key first calls calculate(), which collapses a pending "a op b" into
 * its Float result, then appends the new operator, so chained input is evaluated one pair at a
 * time from left to right. Both calculate() and appendDecimalPoint() find the operator by testing
 * ÷, then ×, then a "-" past the first character, then +. Parse failures are reported through
 * showErrorTip on the top bar.
 */
package small.function.lib.activity

import android.annotation.SuppressLint
import android.view.View
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import kotlinx.android.synthetic.main.activity_calculator.*
import small.function.lib.R
import evvolio.vnhasd.vnasdqr.ads.AdActivity

class CalculatorActivity : AdActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_calculator
    }

    /**
     * Routes every key to this activity's onClick, which tells the keys apart by comparing the
     * clicked view with each synthetic view property.
     */
    override fun initViews() {
        topbar.setTitle("计算器")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        tv_clear.setOnClickListener(this)
        tv_delete.setOnClickListener(this)
        tv_0.setOnClickListener(this)
        tv_1.setOnClickListener(this)
        tv_2.setOnClickListener(this)
        tv_3.setOnClickListener(this)
        tv_4.setOnClickListener(this)
        tv_5.setOnClickListener(this)
        tv_6.setOnClickListener(this)
        tv_7.setOnClickListener(this)
        tv_8.setOnClickListener(this)
        tv_9.setOnClickListener(this)
        tv_0.setOnClickListener(this)
        tv_point.setOnClickListener(this)
        tv_percentage.setOnClickListener(this)
        tv_divide.setOnClickListener(this)
        tv_multiply.setOnClickListener(this)
        tv_minus.setOnClickListener(this)
        tv_plus.setOnClickListener(this)
        tv_equal.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when {
            view == tv_clear -> tv_calc.text = ""
            view == tv_delete -> if (tv_calc.length() > 1) {
                tv_calc.text = tv_calc.text.subSequence(0, tv_calc.length() - 1)
            } else {
                tv_calc.text = ""
            }
            view == tv_0 || view == tv_1 || view == tv_2 || view == tv_3 || view == tv_4 ||
                    view == tv_5 || view == tv_6 || view == tv_7 || view == tv_8 || view == tv_9 ||
                    view == tv_0 -> tv_calc.append((view as QMUIAlphaTextView).text.toString())
            view == tv_point -> appendDecimalPoint()
            // Evaluates any pending expression first, then divides by 100: "20+30" becomes "50.0"
            // and then "0.5". If the text still ends in an operator, the Float parse fails and the
            // error tip is shown.
            view == tv_percentage -> if (tv_calc.length() > 0) {
                calculate()
                try {
                    tv_calc.text = (tv_calc.text.toString().toFloat() / 100).toString()
                } catch (e: NumberFormatException) {
                    showErrorTip(topbar, "操作异常")
                }
            }
            view == tv_divide -> {
                // This return leaves onClick, so operator keys, minus included, do nothing on an
                // empty display; negative numbers therefore only come from results.
                if (tv_calc.length() <= 0) return
                // Collapsing first keeps one operator in the text: "6×2" followed by + becomes
                // "12.0" and then "12.0+".
                calculate()
                tv_calc.append("÷")
            }
            view == tv_multiply -> {
                if (tv_calc.length() <= 0) return
                calculate()
                tv_calc.append("×")
            }
            view == tv_minus -> {
                if (tv_calc.length() <= 0) return
                calculate()
                tv_calc.append("-")
            }
            view == tv_plus -> {
                if (tv_calc.length() <= 0) return
                calculate()
                tv_calc.append("+")
            }
            view == tv_equal -> calculate()
        }
    }

    /**
     * Evaluates the text as one binary expression in Float arithmetic and replaces it with
     * Float.toString of the result, e.g. "7÷2" gives "3.5". Dividing by zero raises nothing, so
     * "5÷0" shows "Infinity". Text with no operator, or with only a leading minus sign, is left as
     * it is.
     */
    @SuppressLint("SetTextI18n")
    private fun calculate() {
        if (tv_calc.length() == 0) return
        try {
            val inputText = tv_calc.text.toString()
            // The order of the tests matters for negative results: "-3.0×2" is split by × into
            // "-3.0" and "2" for -6.0. "-3.0+2" skips the minus branch because its only "-" is at
            // index 0, and reaches + for -1.0.
            tv_calc.text = when {
                inputText.contains("÷") -> when {
                    // An operator with nothing before it has no left operand, so it is removed
                    // instead of evaluated, and the method returns without assigning a result.
                    inputText.startsWith("÷") -> {
                        tv_calc.text = inputText.replace("÷", "")
                        return
                    }
                    else -> {
                        inputText.split("÷").let {
                            (it[0].toFloat() / it[1].toFloat()).toString()
                        }
                    }
                }
                inputText.contains("×") -> when {
                    inputText.startsWith("×") -> {
                        tv_calc.text = inputText.replace("×", "")
                        return
                    }
                    else -> {
                        inputText.split("×").let {
                            (it[0].toFloat() * it[1].toFloat()).toString()
                        }
                    }
                }
                // A leading "-" is the sign of a negative result, so its pieces 1 and 2 are used:
                // "-2.0-1" gives "-3.0", and "-2.0" alone stays as it is.
                inputText.lastIndexOf("-") > 0 -> when {
                    inputText.startsWith("-") -> {
                        inputText.split("-").let {
                            (-it[1].toFloat() - it[2].toFloat()).toString()
                        }
                    }
                    else -> {
                        inputText.split("-").let {
                            (it[0].toFloat() - it[1].toFloat()).toString()
                        }
                    }
                }
                inputText.contains("+") -> when {
                    inputText.startsWith("+") -> {
                        tv_calc.text = inputText.replace("+", "")
                        return
                    }
                    else -> {
                        inputText.split("+").let {
                            (it[0].toFloat() + it[1].toFloat()).toString()
                        }
                    }
                }
                else -> return
            }
        } catch (e: Exception) {
            // Any parse failure lands here, such as "5+" whose right piece is empty; the text is
            // then left unchanged.
            showErrorTip(topbar, "操作异常")
        }
    }

    /**
     * Appends a point only if the operand now being typed has none yet. That operand is the piece
     * after the operator, found with the same order of tests as calculate(). An empty display
     * becomes "0.".
     */
    private fun appendDecimalPoint() {
        if (tv_calc.length() == 0) {
            tv_calc.text = "0."
            return
        }
        try {
            val inputText = tv_calc.text.toString()
            when {
                inputText.contains("÷") -> when {
                    inputText.startsWith("÷") -> return
                    else -> if (!inputText.split("÷")[1].contains(".")) {
                        tv_calc.append(".")
                    } else {
                        return
                    }
                }
                inputText.contains("×") -> when {
                    inputText.startsWith("×") -> return
                    else -> if (!inputText.split("×")[1].contains(".")) {
                        tv_calc.append(".")
                    } else {
                        return
                    }
                }
                // With a leading minus sign the split yields an empty first piece, so the operand
                // being typed is piece 2: "-2.5-1" gives "", "2.5" and "1", and "1" may still take
                // a point.
                inputText.lastIndexOf("-") > 0 -> when {
                    inputText.startsWith("-") -> if (!inputText.split("-")[2].contains(".")) tv_calc.append(".")
                    else -> if (!inputText.split("-")[1].contains(".")) {
                        tv_calc.append(".")
                    } else {
                        return
                    }
                }
                inputText.contains("+") -> when {
                    inputText.startsWith("+") -> return
                    else -> if (!inputText.split("+")[1].contains(".")) {
                        tv_calc.append(".")
                    } else {
                        return
                    }
                }
                else -> if (!inputText.contains(".")) {
                    tv_calc.append(".")
                } else {
                    return
                }
            }
        } catch (e: Exception) {
            showErrorTip(topbar, "操作异常")
        }
    }

}
