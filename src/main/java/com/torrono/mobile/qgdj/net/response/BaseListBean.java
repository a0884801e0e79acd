/*
 * Holds one generic page of results: a dataList plus paging counters that are stored as given and
 * never recomputed from each other. hasMore is the only derived value, and toString prints every
 * counter followed by the list contents. Serializable is declared, but Java serialization of an
 * instance also needs its elements to be serializable.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseListBean<T> implements Serializable {

    private int current;
    /**
     * Starts as an empty list, so getDataList is not null on a new instance; setDataList(null)
     * replaces it and makes it null.
     */
    private ArrayList<T> dataList = new ArrayList<>();
    private int first;
    private int last;
    private int next;
    private int pageCount;
    private int pageSize;
    private int prev;
    private int rowCount;
    private int start;

    public int getCurrent() {
        return current;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public int getNext() {
        return next;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPrev() {
        return prev;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getStart() {
        return start;
    }

    /**
     * 是否还有下一页
     */
    public boolean hasMore() {
        // Compares current against pageCount only. For example, current 2 with pageCount 5 gives
        // true, current 5 with pageCount 5 gives false, and an unset bean with both at 0 also
        // gives false.
        return current < pageCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDataList(ArrayList<T> dataList) {
        this.dataList = dataList;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrev(int prev) {
        this.prev = prev;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return "BaseListBean{" +
                "current=" + current +
                ", first=" + first +
                ", last=" + last +
                ", next=" + next +
                ", pageCount=" + pageCount +
                ", pageSize=" + pageSize +
                ", prev=" + prev +
                ", rowCount=" + rowCount +
                ", start=" + start +
                ", dataList=" + dataList +
                '}';
    }
}
