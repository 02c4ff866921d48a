/*
 * Checks a recharge card's number and password against the carrier chosen in a radio group, and
 * registers itself on that group and on both fields. One focus listener serves both fields and
 * tells them apart by their Integer tags. When a field gains focus it is validated and, on
 * failure, cut to and capped at the carrier's length with a hint. When it loses focus it is only
 * validated. Every check toasts its result, and cardRechargeConfirm runs the full check in order
 * before a submit.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChongZhiKaCheckHelper implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Carrier codes returned by getNumberType, where 0 means none is selected.
	 */
	private static final int TYPE_CTCC = 2;
	private static final int TYPE_CUCC = 1;
	private static final int TYPE_CMCC = 3;

	public ChongZhiKaCheckHelper(RadioGroup rg, EditText et_card,
			EditText et_pwd) {
		super();
		this.rg = rg;
		this.et_card = et_card;
		this.et_pwd = et_pwd;
		rg.setOnCheckedChangeListener(this);

		// The focus listener unboxes this tag, so it only works on views tagged with an Integer.
		et_card.setTag(INPUT_NUM);
		et_pwd.setTag(INPUT_PWD);

		et_card.setOnFocusChangeListener(focusChangeListener);
		et_pwd.setOnFocusChangeListener(focusChangeListener);
	}

	private static final int INPUT_PWD = 11;
	private static final int INPUT_NUM = 10;
	RadioGroup rg;
	EditText et_card;
	EditText et_pwd;
	View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			int inputType = (Integer) v.getTag();
			if (hasFocus) {
				System.out.println("获得焦点");
				if (inputType == INPUT_NUM) {
					boolean checked = updateNumberCheckResult();
					if (!checked)
						tipNumberLength();
				} else if (inputType == INPUT_PWD) {
					boolean checked = updatePwdCheckResult();
					if (!checked)
						tipPwdLength();
				}
			} else {
				System.out.println("失去焦点");
				if (inputType == INPUT_NUM)
					updateNumberCheckResult();
				else if (inputType == INPUT_PWD)
					updatePwdCheckResult();
			}
		}
	};

	public String getCardNumber() {
		return et_card.getText().toString().trim();
	}

	public String getCardPassword() {
		return et_pwd.getText().toString().trim();
	}

	/**
	 * Checks the untrimmed text, while cardRechargeConfirm trims first.
	 */
	private boolean updatePwdCheckResult() {
		boolean success = validateCardPassword(et_pwd.getText().toString());
		Utils.showToast((success) ? "密码验证通过!" : "密码验证失败, 请检查输入");
		return success;
	}

	private boolean updateNumberCheckResult() {
		boolean success = validateCardNumber(et_card.getText().toString());
		Utils.showToast((success) ? "充值卡验证通过!" : "充值卡验证失败, 请检查输入");
		return success;
	}

	/**
	 * Lengths match the number patterns: 19 for CTCC, 15 for CUCC and 17 for CMCC. With no type
	 * selected inputNum stays 0, so any text is cleared and the 0-length filter blocks typing.
	 */
	private void tipNumberLength() {
		int inputNum = 0;
		switch (getNumberType()) {
		case TYPE_CTCC:
			inputNum = 19;
			break;
		case TYPE_CUCC:
			inputNum = 15;
			break;
		case TYPE_CMCC:
			inputNum = 17;
			break;
		}
		System.out.println("获得焦点");
		if (inputNum == 0)
			Utils.showToast("请选择充值类型");
		String cache = et_card.getText().toString();
		if (cache.length() > inputNum) {
			et_card.setText(cache.substring(0, inputNum));
			et_card.setSelection(inputNum);
		}
		// setFilters replaces the whole array, so a carrier change swaps the cap instead of adding
		// another.
		et_card.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				inputNum) });

		Utils.showToast(String.format("请输入%s位数的卡号", inputNum));
	}

	/**
	 * Lengths match the password patterns: 18, 19 and 18 for CTCC, CUCC and CMCC.
	 */
	private void tipPwdLength() {
		int inputNum = 0;
		switch (getNumberType()) {
		case TYPE_CTCC:
			inputNum = 18;
			break;
		case TYPE_CUCC:
			inputNum = 19;
			break;
		case TYPE_CMCC:
			inputNum = 18;
			break;
		}
		System.out.println("获得焦点");
		if (inputNum == 0)
			Utils.showToast("请选择充值类型");
		String cache = et_pwd.getText().toString();
		if (cache.length() > inputNum) {
			et_pwd.setText(cache.substring(0, inputNum));
			et_pwd.setSelection(inputNum);
		}
		et_pwd.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				inputNum) });
		Utils.showToast(String.format("请输入%s位数的密码", inputNum));
	}

	private boolean validateCardNumber(CharSequence inputStr) {
		Pattern p = null;
		switch (getNumberType()) {
		case TYPE_CUCC:
			p = Pattern.compile("^\\d{15}$");
			break;
		case TYPE_CTCC:
			// 19 digits whose fourth is 1 or 2, whose fifth is 0 and whose sixth is 0, 1 or 7.
			p = Pattern.compile("^\\d{3}[12][0][017]\\d{13}$");
			break;
		case TYPE_CMCC:
			// 17 digits whose sixth and seventh form a value from 01 to 31.
			p = Pattern.compile("^\\d{5}(([0-2][1-9])|(20|30|31|10))\\d{10}$");
			break;
		}
		Matcher matcher = p.matcher(inputStr);
		return matcher.matches();
	}

	private boolean validateCardPassword(CharSequence inputStr) {
		Pattern p = null;
		switch (getNumberType()) {
		case TYPE_CUCC:
			p = Pattern.compile("^\\d{19}$");
			break;
		case TYPE_CTCC:
			p = Pattern
					.compile("^((10)|(11)|(20)|(21)|(22)|(23)|(24)|(25)|(27)|(28)|(29)|(31)|(35)|(37)|(43)|(45)|(47)|(53)|(55)|(57)|(59)|(73)|(77)|(79)|(85)|(87)|(91)|(93)|(95)|(97)|(98)|(99))\\d{16}$");
			break;
		case TYPE_CMCC:
			// 18 characters starting with a two-digit value from 01 to 49.
			p = Pattern.compile("^(([0-4][1-9])|(20|30|10|40))[1,3]\\d{15}$");
			break;
		}
		Matcher matcher = p.matcher(inputStr);
		return matcher.matches();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Re-caps only the focused field, so switching carrier mid-entry trims that field to the
		// new length.
		if (et_card.hasFocus()) {
			tipNumberLength();
		} else if (et_pwd.hasFocus()) {
			tipPwdLength();
		}
	}

	public int getNumberType() {
		int checkType = 0;
		// An unchecked group or any other id leaves 0.
		switch (rg.getCheckedRadioButtonId()) {
		case R.id.chongzhika_liantong_radioBtn:
			checkType = TYPE_CUCC;
			break;
		case R.id.chongzhika_dianxin_radioBtn:
			checkType = TYPE_CTCC;
			break;
		case R.id.chongzhika_yidong_radioBtn:
			checkType = TYPE_CMCC;
			break;
		}
		return checkType;
	}

	public boolean cardRechargeConfirm() {
		boolean checked = false;
		// Clearing focus runs the focus-lost branch of the listener for whichever field held it.
		et_card.clearFocus();
		et_pwd.clearFocus();
		// Checked before validation because validateCardNumber dereferences a pattern that stays
		// null without a type.
		if (getNumberType() == 0) {
			Utils.showToast("请选择充值类型");
		} else if (TextUtils.isEmpty(et_card.getText().toString().trim())) {
			et_card.requestFocus();
			Utils.showToast("请输入充值卡号");
		} else if (!validateCardNumber(et_card.getText().toString().trim())) {
			et_card.requestFocus();
			Utils.showToast("充值卡卡号填写有误");
		} else if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
			et_pwd.requestFocus();
			Utils.showToast("请输入充值卡密码");
		} else if (!validateCardPassword(et_pwd.getText().toString().trim())) {
			et_pwd.requestFocus();
			Utils.showToast("充值卡密码填写有误");
		} else {
			// Reached only when the type, both emptiness checks and both pattern checks pass;
			// otherwise the first failure shows its toast and the result stays false.
			checked = true;
		}

		return checked;
	}
}
