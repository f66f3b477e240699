/*
 * Wraps one list of CommunityBean; the list stays null until it is assigned.
 */
package com.hc.isee.home.bean;

import java.util.List;

/**
 * 小区搜索的一页结果
 */
public class CommunityList {

    public List<CommunityBean> list;

    public List<CommunityBean> getList() {
        return list;
    }
}
