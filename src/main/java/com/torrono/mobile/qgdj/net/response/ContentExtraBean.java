/*
 * Holds metadata for a content package as 29 String fields, each with a getter and setter that
 * store and return the value unchanged. Nothing is parsed, defaulted or validated: values that
 * read as numbers, years or flags stay text, and any field left unset is null. Serializable is
 * declared, and every field is a String, so Java serialization of an instance needs no further
 * types.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

public class ContentExtraBean implements Serializable {

    /**
     * Accessor names copy the field names exactly, underscores included, as in getEdu_pkg_actor,
     * so renaming a field means renaming its getter and setter with it.
     */
    private String edu_pkg_acharacter; //角色
    private String edu_pkg_actor;//演员
    private String edu_pkg_area;//地区
    private String contentpkgName;//内容包名称
    private String edu_pkg_director;//导演
    private String edu_pkg_feeling; //感受
    private String edu_pkg_format; //格式
    private String edu_pkg_habit;
    private String edu_pkg_move;
    private String edu_pkg_perceptual;
    /**
     * The price is stored as text, so a caller that needs a number must parse it and handle null
     * and non-numeric text, since the standard parse methods throw on them.
     */
    private String edu_pkg_price; // 价格
    private String edu_pkg_reason; //原因
    private String edu_pkg_type; // 类型
    /**
     * edu_pkg_year and year are separate fields; neither is copied from the other, so they can
     * disagree.
     */
    private String edu_pkg_year; // 年份
    /**
     * This is a String, while ContentBean keeps its own favoriteCount as an int, and nothing in
     * these classes converts between the two.
     */
    private String favoriteCount;
    /**
     * This flag is held as text rather than a boolean, so callers compare strings and must decide
     * how null is treated.
     */
    private String is_subset_empty;
    private String product_belong; //产品所属
    /**
     * refine_description has no link to the description field of ContentBean; the two are stored
     * independently.
     */
    private String refine_description;
    private String resolution;
    private String show;
    /**
     * spare_name and spare_search_code are independent of contentpkgName, and none of them is
     * filled from another.
     */
    private String spare_name;
    private String spare_search_code;
    /**
     * The total_ fields and train_count are text, so any arithmetic on them needs parsing first,
     * with null and non-numeric values handled by the caller.
     */
    private String total_num;
    private String total_online_time;
    private String total_subset_number;
    private String total_time;
    private String train_count;
    /**
     * xydj_type and edu_pkg_type are separate fields, and neither is derived from the other.
     */
    private String xydj_type;
    private String year;

    /**
     * Getters return the stored reference directly and never substitute a default for null.
     */
    public String getContentpkgName() {
        return contentpkgName;
    }

    public String getEdu_pkg_acharacter() {
        return edu_pkg_acharacter;
    }

    public String getEdu_pkg_actor() {
        return edu_pkg_actor;
    }

    public String getEdu_pkg_area() {
        return edu_pkg_area;
    }

    public String getEdu_pkg_director() {
        return edu_pkg_director;
    }

    public String getEdu_pkg_feeling() {
        return edu_pkg_feeling;
    }

    public String getEdu_pkg_format() {
        return edu_pkg_format;
    }

    public String getEdu_pkg_habit() {
        return edu_pkg_habit;
    }

    public String getEdu_pkg_move() {
        return edu_pkg_move;
    }

    public String getEdu_pkg_perceptual() {
        return edu_pkg_perceptual;
    }

    public String getEdu_pkg_price() {
        return edu_pkg_price;
    }

    public String getEdu_pkg_reason() {
        return edu_pkg_reason;
    }

    public String getEdu_pkg_type() {
        return edu_pkg_type;
    }

    public String getEdu_pkg_year() {
        return edu_pkg_year;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public String getIs_subset_empty() {
        return is_subset_empty;
    }

    public String getProduct_belong() {
        return product_belong;
    }

    public String getRefine_description() {
        return refine_description;
    }

    public String getResolution() {
        return resolution;
    }

    public String getShow() {
        return show;
    }

    public String getSpare_name() {
        return spare_name;
    }

    public String getSpare_search_code() {
        return spare_search_code;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_online_time() {
        return total_online_time;
    }

    public String getTotal_subset_number() {
        return total_subset_number;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getTrain_count() {
        return train_count;
    }

    public String getXydj_type() {
        return xydj_type;
    }

    public String getYear() {
        return year;
    }

    /**
     * Setters accept any string, including null and empty, and overwrite the previous value
     * without checks.
     */
    public void setContentpkgName(String contentpkgName) {
        this.contentpkgName = contentpkgName;
    }

    public void setEdu_pkg_acharacter(String edu_pkg_acharacter) {
        this.edu_pkg_acharacter = edu_pkg_acharacter;
    }

    public void setEdu_pkg_actor(String edu_pkg_actor) {
        this.edu_pkg_actor = edu_pkg_actor;
    }

    public void setEdu_pkg_area(String edu_pkg_area) {
        this.edu_pkg_area = edu_pkg_area;
    }

    public void setEdu_pkg_director(String edu_pkg_director) {
        this.edu_pkg_director = edu_pkg_director;
    }

    public void setEdu_pkg_feeling(String edu_pkg_feeling) {
        this.edu_pkg_feeling = edu_pkg_feeling;
    }

    public void setEdu_pkg_format(String edu_pkg_format) {
        this.edu_pkg_format = edu_pkg_format;
    }

    public void setEdu_pkg_habit(String edu_pkg_habit) {
        this.edu_pkg_habit = edu_pkg_habit;
    }

    public void setEdu_pkg_move(String edu_pkg_move) {
        this.edu_pkg_move = edu_pkg_move;
    }

    public void setEdu_pkg_perceptual(String edu_pkg_perceptual) {
        this.edu_pkg_perceptual = edu_pkg_perceptual;
    }

    public void setEdu_pkg_price(String edu_pkg_price) {
        this.edu_pkg_price = edu_pkg_price;
    }

    public void setEdu_pkg_reason(String edu_pkg_reason) {
        this.edu_pkg_reason = edu_pkg_reason;
    }

    public void setEdu_pkg_type(String edu_pkg_type) {
        this.edu_pkg_type = edu_pkg_type;
    }

    public void setEdu_pkg_year(String edu_pkg_year) {
        this.edu_pkg_year = edu_pkg_year;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setIs_subset_empty(String is_subset_empty) {
        this.is_subset_empty = is_subset_empty;
    }

    public void setProduct_belong(String product_belong) {
        this.product_belong = product_belong;
    }

    public void setRefine_description(String refine_description) {
        this.refine_description = refine_description;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setSpare_name(String spare_name) {
        this.spare_name = spare_name;
    }

    public void setSpare_search_code(String spare_search_code) {
        this.spare_search_code = spare_search_code;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setTotal_online_time(String total_online_time) {
        this.total_online_time = total_online_time;
    }

    public void setTotal_subset_number(String total_subset_number) {
        this.total_subset_number = total_subset_number;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setTrain_count(String train_count) {
        this.train_count = train_count;
    }

    public void setXydj_type(String xydj_type) {
        this.xydj_type = xydj_type;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
