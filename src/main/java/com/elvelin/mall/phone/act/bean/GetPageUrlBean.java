/*
 * Two page address strings, entity_shop_intro and help_center, each with a plain getter and
 * setter; help_center is declared between the accessor methods rather than at the top.
 */
package com.elvelin.mall.phone.act.bean;

public class GetPageUrlBean {

    private String entity_shop_intro;

    public String getHelp_center() {
        return help_center;
    }

    public void setHelp_center(String help_center) {
        this.help_center = help_center;
    }

    private String help_center;

    public String getEntity_shop_intro() {
        return entity_shop_intro;
    }

    public void setEntity_shop_intro(String entity_shop_intro) {
        this.entity_shop_intro = entity_shop_intro;
    }
}
