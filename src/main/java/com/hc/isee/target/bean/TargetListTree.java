/*
 * Generic pair of a title of type K and a list of V items; TargetOwnInfo uses it with String
 * titles over TargetItemInfo rows.
 */
package com.hc.isee.target.bean;

import java.util.List;

public class TargetListTree<K, V> {

    public K  title;
    public List<V> data;

    public List<V> getData() {
        return data;
    }

    public K getTitle() {
        return title;
    }

    public void setData(List<V> data) {
        this.data = data;
    }

    public void setTitle(K title) {
        this.title = title;
    }

    public TargetListTree(K title, List<V> data){
        this.title = title;
        this.data = data;
    }

    /**
     * Leaves both title and data null, for filling through the setters.
     */
    public TargetListTree(){

    }
}
