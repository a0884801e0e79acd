/*
 * Describes one purchase option: code, name, skin, type, price, charge and give coin amounts,
 * subscript, two prompt texts, a VIP day count and a button code. It is a mutable Serializable
 * holder whose only logic is toString, which prints every field for logging.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

public class OrderTemplateBean implements Serializable {

    private String buttonCode;
    /**
     * chargeCoin and giveCoin are stored separately and never added here: a template with
     * chargeCoin 100 and giveCoin 20 reports those two numbers, and no getter returns 120.
     */
    private int chargeCoin;
    private String code;
    private int giveCoin;
    private String name;
    /**
     * Primitive int with no unit or range check, so a missing price reads as 0.
     */
    private int price;
    private String prompt1;
    private String prompt2;
    private String skin;
    private String type;
    private String subscript;
    /**
     * vipDay is a primitive int, so an absent value reads as 0, the same as a real zero-day
     * option.
     */
    private int vipDay;

    public String getButtonCode() {
        return buttonCode;
    }

    public int getChargeCoin() {
        return chargeCoin;
    }

    public String getCode() {
        return code;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getPrompt1() {
        return prompt1;
    }

    public String getPrompt2() {
        return prompt2;
    }

    public String getSkin() {
        return skin;
    }

    public String getSubscript() {
        return subscript;
    }

    public String getType() {
        return type;
    }

    public int getVipDay() {
        return vipDay;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public void setChargeCoin(int chargeCoin) {
        this.chargeCoin = chargeCoin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGiveCoin(int giveCoin) {
        this.giveCoin = giveCoin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrompt1(String prompt1) {
        this.prompt1 = prompt1;
    }

    public void setPrompt2(String prompt2) {
        this.prompt2 = prompt2;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipDay(int vipDay) {
        this.vipDay = vipDay;
    }

    /**
     * Lists the fields in a different order from their declarations, with code first and
     * buttonCode last. String concatenation prints null fields as the text null inside the quotes,
     * for example name='null'.
     */
    @Override
    public String toString() {
        return "OrderTemplateBean{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", skin='" + skin + '\'' +
                ", type='" + type + '\'' +
                ", price=" + price +
                ", chargeCoin=" + chargeCoin +
                ", giveCoin=" + giveCoin +
                ", subscript='" + subscript + '\'' +
                ", prompt1='" + prompt1 + '\'' +
                ", prompt2='" + prompt2 + '\'' +
                ", vipDay=" + vipDay +
                ", buttonCode='" + buttonCode + '\'' +
                '}';
    }
}
