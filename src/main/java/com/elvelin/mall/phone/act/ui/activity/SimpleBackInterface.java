/*
 * Contract for adding a clickable right-hand navigation item, from one resource or from a name
 * plus drawable.
 */
package com.elvelin.mall.phone.act.ui.activity;

public interface SimpleBackInterface {
	
	void addRightNav(int resId, android.view.View.OnClickListener l);
	
	void addRightNav(int nameId, int drawableId, android.view.View.OnClickListener l);
	
}
