/*
 * Lists the bottom tabs of the main screen in a fixed order; each constant joins a numeric index,
 * a tag string, a title string resource, an icon selector drawable and the fragment class shown
 * for that tab. All fields are set once by the constructor and only read back through getters.
 */
package com.elvelin.mall.phone.act.config;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.fragment.BusinessWraperFragment;
import com.elvelin.mall.phone.act.ui.fragment.HomeFragment;
import com.elvelin.mall.phone.act.ui.fragment.MeFragment;

/**  定义底部按钮信息  **/
public enum  MainTab{
	HOME(0,"Home",R.string.main_tab_home,R.drawable.tab1_selector,HomeFragment.class),
	BUSINESS(1,"Business",R.string.main_tab_business,R.drawable.tab2_selector,BusinessWraperFragment.class),
	/**
	 * The indices run 0, 1, 4, so index is not the same as ordinal(); code that finds a tab from
	 * an index must compare getIndex() and not use values()[index].
	 */
	ME(4,"Me",R.string.main_tab_me,R.drawable.tab5_selector,MeFragment.class),
	;
	int index;
	String tag;
	int titleRes;
	int iconRes;
	Class<?> fragment;
	
	private MainTab(int index,String tag, int titleRes, int iconRes,Class<?> fragment){
		this.index=index;
		this.tag = tag;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.fragment=fragment;
	}
	public int getIndex() {
		return index;
	}
	public String getTag() {
		return tag;
	}
	public int getTitleRes() {
		return titleRes;
	}
	public int getIconRes() {
		return iconRes;
	}
	public Class<?> getFragment() {
		return fragment;
	}
	
}
