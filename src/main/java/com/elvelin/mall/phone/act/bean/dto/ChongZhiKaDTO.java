/*
 * Bundles six strings for a phone number, card details and request source, with a no-argument
 * constructor, a full constructor, accessors for every field and a toString that prints all six.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class ChongZhiKaDTO {

    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String phoneNum;
    String cardFactory;
    String cardValue;
    String cardNo;
    String cardPwd;
    String req_from;

    /**
     * Leaves every field null; callers then fill it through the setters.
     */
    public ChongZhiKaDTO() {
    }

    /**
     * Arguments are positional and all strings, so swapping two, such as cardNo and cardPwd,
     * compiles and stores them in the wrong fields.
     */
    public ChongZhiKaDTO(String phoneNum, String cardFactory, String cardValue, String cardNo, String cardPwd, String req_from) {
        this.phoneNum = phoneNum;
        this.cardFactory = cardFactory;
        this.cardValue = cardValue;
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;
        this.req_from = req_from;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCardFactory() {
        return cardFactory;
    }

    public void setCardFactory(String cardFactory) {
        this.cardFactory = cardFactory;
    }

    public String getCardValue() {
        return cardValue;
    }

    public void setCardValue(String cardValue) {
        this.cardValue = cardValue;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public String getReq_from() {
        return req_from;
    }

    public void setReq_from(String req_from) {
        this.req_from = req_from;
    }

    @Override
    public String toString() {
        return "ChongZhiKaDTO{" +
                "phoneNum='" + phoneNum + '\'' +
                ", cardFactory='" + cardFactory + '\'' +
                ", cardValue='" + cardValue + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardPwd='" + cardPwd + '\'' +
                ", req_from='" + req_from + '\'' +
                '}';
    }
}
