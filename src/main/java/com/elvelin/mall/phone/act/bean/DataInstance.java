/*
 * Eagerly created singleton holding the logged-in account state in memory: credentials, name and
 * password, display number, ids, cached area lists and a cart count. InitDataInstance fills the
 * persisted fields from DBNAMEXml. Each persisted setter updates the field and then writes it
 * through a new DBNAMEXml, so memory and storage move together. Login checks and the carrier
 * lookup read only the in-memory values, so InitDataInstance must run before them for stored data
 * to count.
 */
package com.elvelin.mall.phone.act.bean;

import com.elvelin.mall.phone.act.db.DBNAMEXml;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataInstance {
    
    /**
     * Result values of getPhoneType; UNKNOWN is -1 so it cannot clash with the three non-negative
     * codes.
     */
    public static final int LIANTONG    = 0;
    public static final int YIDONG      = 1;
    public static final int DIANXIN     = 2;
    public static final int UNKNOWN     = -1;
    
    private static final DataInstance instance = new DataInstance();

    private String asdCredential = "";//ASD账户的认证登录证书
    private String mobileCredential = "";//ASD登录手机号码证书（充话费）
    private String name;
    private String pwd;
    private String display_name = "";//手机号码
    private String accountId = "";//账号id
    private String userName = "";//自己输入的用户名
    private String prod_offer_id = "";//产品套餐id
    
    /**
     * Public, mutable and memory-only: nothing in this class loads or saves these area lists.
     */
    public List<AreaResultBean.Items> provinceList = new ArrayList<AreaResultBean.Items>();
    public Map<String, List<AreaResultBean.Items>> cityMap = new HashMap<String, List<AreaResultBean.Items>>();
    public Map<String, List<AreaResultBean.Items>> areaMap = new HashMap<String, List<AreaResultBean.Items>>();
    
    /**
     * Memory-only, like nCurrTime: neither is written to DBNAMEXml, so both start at 0 whenever
     * the class is loaded.
     */
    private int shoppingcartNum = 0;//购物车的商品种类数量。
    private long nCurrTime =0;
    
    private DataInstance() {
    }
    
    public static final DataInstance getInstance() {
        return instance;
    }
    
    /**
     * 类似onCreate中初始化做的事情 ——读取XML中保存的关键信息
     */
    public void InitDataInstance() {
        // prod_offer_id is not read here even though setProd_offer_id stores it, so it stays empty
        // after this call until set again.
        DBNAMEXml dbnameXml = new DBNAMEXml();
        mobileCredential = dbnameXml.getMobileCredential();
        asdCredential = dbnameXml.getMyAsdCredential();
        name = dbnameXml.getName();
        pwd = dbnameXml.getPWD();
        display_name = dbnameXml.getDisplay_name();
        userName = dbnameXml.getUserName();
        accountId = dbnameXml.getAccountId();
    }
    
    public final String getMyAsdCredential() {
        return asdCredential;
    }
    
    public void setMyAsdCredential(String certificate) {
        asdCredential = certificate;
        new DBNAMEXml().setMyAsdCredential(certificate);
    }
    
    public boolean isAsdLogin() {
        // Counts as logged in purely from the local credential string, via
        // ParamsCheckUtils.isNull; no server check is made.
        return !ParamsCheckUtils.isNull(asdCredential);
    }
    
    public final String getMobileCredential() {
        return mobileCredential;
    }
    
    public void setMobileCredential(String certificate) {
        mobileCredential = certificate;
        new DBNAMEXml().setMobileCredential(certificate);
    }
    
    public boolean isMobileLogin() {
        return !ParamsCheckUtils.isNull(mobileCredential);
    }
    
    
    /**
     * Returns null unless a mobile credential is set; otherwise returns the first four characters
     * of the trimmed display_name, so a value shorter than four characters there throws
     * StringIndexOutOfBoundsException.
     */
    public String numBegin() {
        String begin = null;
        if(isMobileLogin()) {
            begin = display_name.trim().substring(0, 4);
        }
        return begin;
    }
    
    /**
     * Maps the four-digit prefix to a carrier constant. For example, display_name 17071234567
     * gives 1707 and LIANTONG, 1705 gives YIDONG, and 13800000000 gives UNKNOWN. With no mobile
     * credential, numBegin is null and UNKNOWN is returned too.
     */
    public int getPhoneType() {
        int result = DataInstance.UNKNOWN;
       String numBegin  = numBegin();
       if(numBegin != null) {
           if(numBegin.equals("1707") || numBegin.equals("1708") || numBegin.equals("1709")) {
               result = DataInstance.LIANTONG;
           }else if(numBegin.equals("1703") || numBegin.equals("1705") || numBegin.equals("1706")) {
               result = DataInstance.YIDONG;
           }else if(numBegin.equals("1700") || numBegin.equals("1701") || numBegin.equals("1702")) {
               result = DataInstance.DIANXIN;
           }else {
               result = DataInstance.UNKNOWN;
           }
       }
      return result;
    }
    
    public void setNamePwd(String name,String pwd) {
        this.name = name;
        this.pwd = pwd;
        // Both values are written in one call, and this is the only setter for either, so name and
        // password are stored together.
        DBNAMEXml dbnameXml = new DBNAMEXml();
        dbnameXml.setNamePwd(name, pwd);
    }
    
    public final String getName() {
        return name;
    }
    
    public final String getPWD() {
        return pwd;
    }
    
    public String getDisplay_name() {
        return display_name;
    }
    
    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
        new DBNAMEXml().setDisplay_name(display_name);
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
        new DBNAMEXml().setAccountId(accountId);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        new DBNAMEXml().setUserName(userName);
    }

    public String getProd_offer_id() {
        return prod_offer_id;
    }

    public void setProd_offer_id(String prod_offer_id) {
        this.prod_offer_id = prod_offer_id;
        new DBNAMEXml().setProd_offer_id(prod_offer_id);
    }

    public int getShoppingcartNum() {
        return shoppingcartNum;
    }

    public final String getShoppingcartNumToStr() {
        return String.valueOf(shoppingcartNum);
    }

    public void setShoppingcartNum(int shoppingcartNum) {
        this.shoppingcartNum = shoppingcartNum;
    }

    public long getnCurrTime() {
        return nCurrTime;
    }

    public void setnCurrTime(long nCurrTime) {
        this.nCurrTime = nCurrTime;
    }
    
}
