/*
 * Lets the user change a six-character password using old, new and confirm fields. The button runs
 * isVail and then a confirmation dialog. Only on 确定 does request encode the old and confirmed
 * passwords with XORUtils.stringXOREncode, keyed by the display name, and send them through
 * NetWorkApi.changePWD. On success, onHttpResultListener clears the stored credentials, posts an
 * EventBean, broadcasts a logout action, opens the login page and finishes the host activity.
 * Check boxes and the SlidButton callback switch each field between hidden and visible input.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.utils.XORUtils;
import com.elvelin.mall.phone.act.view.CustomDialog;
import com.elvelin.mall.phone.act.view.MaxLengthWatcher;
import com.elvelin.mall.phone.act.widget.SlidButton;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码的Fragment
 */
public class ChangePWDFragment extends BaseFragment implements
		View.OnFocusChangeListener, SlidButton.OnChangedListener,CompoundButton.OnCheckedChangeListener  {
	private EditText mJiuMiMaEditText, mXinMiMaEditText, mQueRenMiMaEditText;
	private CheckBox mCheckBox1,mCheckBox2,mCheckBox3;
	private SlidButton mJiuSlidButton, mXinSlidButton, mQueRenSlidButton;
	private Button mXiuGaiButton;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_change_pwd;
	}

	@Override
	protected void initView(View view) {
		findView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(getActivity(), "修改密码");
		TCAgent.onEvent(getActivity(), "修改密码");
	}

	private void findView() {
		mCheckBox1 = (CheckBox) findViewById(R.id.icon_pwd_right1);
		mCheckBox2 = (CheckBox) findViewById(R.id.icon_pwd_right2);
		mCheckBox3 = (CheckBox) findViewById(R.id.icon_pwd_right3);

		mCheckBox1.setOnCheckedChangeListener(this);
		mCheckBox2.setOnCheckedChangeListener(this);
		mCheckBox3.setOnCheckedChangeListener(this);

		mJiuMiMaEditText = (EditText) findViewById(R.id.changepwd_old_pwd);
		// The 6 matches the exact length that isVail demands for every field.
		mJiuMiMaEditText.addTextChangedListener(new MaxLengthWatcher(6, mJiuMiMaEditText));

		mXinMiMaEditText = (EditText) findViewById(R.id.changepwd_new_pwd);
		mXinMiMaEditText.addTextChangedListener(new MaxLengthWatcher(6, mXinMiMaEditText));

		mQueRenMiMaEditText = (EditText) findViewById(R.id.changepwd_new_pwd_again);
		mQueRenMiMaEditText.addTextChangedListener(new MaxLengthWatcher(6, mQueRenMiMaEditText));

		mXiuGaiButton = (Button) findViewById(R.id.changepwd_btn_ok);
		mXiuGaiButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Validation runs before the dialog, so an invalid form never reaches the
				// confirmation.
				if (isVail()) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							getActivity());
					builder.setMessage("       是否确认修改       ");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// The dialog is dismissed first, and the reply arrives later
									// on onHttpResultListener.
									request();
								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();

				}
			}
		});
	}



	/**
	 * Checks run in order and stop at the first failure, each with its own toast. For example, old
	 * "12345" reports the old password even if the new ones also differ. Length counts characters,
	 * so "abc123" passes. Returns true only when all three fields are six long and new equals
	 * confirm.
	 */
	public boolean isVail() {
		boolean isVail = false;
		if (mJiuMiMaEditText.getText().toString().length() != 6) {
			showToast("请输入六位旧密码");
		} else if (mXinMiMaEditText.getText().toString().length() != 6) {
			showToast("请输入六位新密码");
		} else if (mQueRenMiMaEditText.getText().toString().length() != 6) {
			showToast("请输入六位确认密码");
		} else if (!mXinMiMaEditText.getText().toString()
				.equals(mQueRenMiMaEditText.getText().toString())) {
			showToast("新密码与确认密码不一致");
		} else {
			isVail = true;
		}
		return isVail;
	}

	private void request() {
		Map<String, String> map = new HashMap<String, String>();
		try {

			// The display name is the key for encoding both passwords, so old and new use the same
			// key.
			String str = DataInstance.getInstance().getDisplay_name();
			String jiu_key = mJiuMiMaEditText.getText().toString().trim();
			// The new password comes from the confirm field, which isVail has already made equal
			// to the new field.
			String xin_keyString = mQueRenMiMaEditText.getText().toString().trim();
			// Trimming happens after validation, so six spaces pass isVail but become empty here.
			// This toast fires only when both old and confirm are empty, and then no request is
			// sent.
			if(TextUtils.isEmpty(jiu_key) && TextUtils.isEmpty(xin_keyString))
			{
				Toast.makeText(getContext() ,"请输入六位数字密码",Toast.LENGTH_SHORT).show();
			}
			else
			{
				String oldPwd = XORUtils.stringXOREncode(jiu_key, str);
				String newPwd = XORUtils.stringXOREncode(xin_keyString, str);
				map.put("pwd_oldPwd", oldPwd);
				map.put("pwd_newPwd", newPwd);
				// ThreadID.ID_CHANGEPWD is passed as the request id, which comes back as id in
				// onSuccess and onFailure.
				NetWorkApi.changePWD(ThreadID.ID_CHANGEPWD, oldPwd, newPwd, onHttpResultListener);
			}
		} catch (Exception e) {
			// Any exception while encoding or sending is only printed; the user sees no message.
			e.printStackTrace();
		}
	}

	/**
	 * True only when both strings are non-empty and equal, so two empty strings give false.
	 */
	private boolean isIdenticalPhoneNum(String newNum, String okNum) {
		return !TextUtils.isEmpty(newNum) && !TextUtils.isEmpty(okNum) && newNum.equals(okNum);
	}

	private NetWorkApi.OnHttpResultListener<HttpResultBeanBase> onHttpResultListener = new NetWorkApi.OnHttpResultListener<HttpResultBeanBase>()
	{
		@Override
		public void onSuccess(int id, int resultCode, HttpResultBeanBase obj) {
			LogUtils.e(obj.getCode() + "--->");
			if( obj != null){
				// Credentials are emptied before the event and the logout broadcast go out. The
				// login page is started before the host activity is finished.
				if(obj.isCODE_200()){
					showToast("修改成功");
					//修改密码成功后直接退出新登陆 清空数据
					DataInstance.getInstance().setMobileCredential("");
					DataInstance.getInstance().setMyAsdCredential("");
					EventBus.getDefault().post(new EventBean(101));
					getContext().sendBroadcast(new Intent("com.elvelin.mall.phone.act.logout")); //退出
					//跳转到主登陆页面
					UIHelper.startActivity(getActivity(),SimplePage.Login);
					getActivity().finish();
				}else{
					showToast(obj.getMessage());
					// On a rejected change only the old-password field is cleared; the new and
					// confirm entries stay.
					mJiuMiMaEditText.setText("");
				}

			}

		}

		@Override
		public void onFailure(int id, Throwable t) {
			// id and cause are ignored, so every failure shows the same toast.
			showToast("修改密码失败！");
		}
	};
	boolean isMobileLogin(){
		return DataInstance.getInstance().isMobileLogin();
	}
	/**
	 * Swaps the background of the field's parent view, not of the field itself, between the
	 * focused and normal drawables.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		((View) v.getParent())
				.setBackgroundResource(hasFocus ? R.drawable.rounded_edit_item_f
						: R.drawable.rounded_item_n);
	}

	/**
	 * Maps each SlidButton id to its field. checkState false shows the text and true hides it, the
	 * reverse of the check boxes. Ids matching none of the three are ignored.
	 */
	@Override
	public void OnChanged(View v, boolean checkState) {
		switch (v.getId()) {

		case R.id.changepwd_old_pwd_btn:
			if (!checkState) {
				mJiuMiMaEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
			} else {
				mJiuMiMaEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
			}
			break;

		case R.id.changepwd_new_pwd_btn:
			if (!checkState) {
				mXinMiMaEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
			} else {
				mXinMiMaEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
			}
			break;

		case R.id.changepwd_new_pwd_again_btn:
			if (!checkState) {
				mQueRenMiMaEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
			} else {
				mQueRenMiMaEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The three check box ids map to the old, new and confirm fields, and checked shows the
	 * password.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()){
			case R.id.icon_pwd_right1:
				setShowChange(isChecked,mJiuMiMaEditText);
				break;
			case R.id.icon_pwd_right2:
				setShowChange(isChecked,mXinMiMaEditText);
				break;
			case R.id.icon_pwd_right3:
				setShowChange(isChecked,mQueRenMiMaEditText);
				break;
		}
	}

	/**
	 * Both branches move the cursor to the end after switching, so it stays after the typed text
	 * once the input type changes. For "123" the selection goes to position 3.
	 */
	private void setShowChange(boolean isChecked, EditText mEditText) {
		if (isChecked) {
			mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
			Editable etable = mEditText.getText();
			Selection.setSelection(etable, etable.length());
		} else {
			mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
			Editable etable = mEditText.getText();
			Selection.setSelection(etable, etable.length());
		}
	}

	/**
	 * Ends the TCAgent page timing started in onCreate under the same page name.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TCAgent.onPageEnd(getActivity(), "修改密码");
	}

}
