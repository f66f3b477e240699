/*
 * Carries the home-page ad pictures together with a permission flag. The flag defaults to false,
 * so a bean whose flag is never set reads as having no permission.
 */
package com.hc.isee.home.bean;

import java.util.List;

public class IndexAdPic {

    public List<PicBean> adList;//首页广告资源
    public boolean hasPermission;//是否有图片广告管理的权限

    public List<PicBean> getAdList() {
        return adList;
    }

    public void setAdList(List<PicBean> adList) {
        this.adList = adList;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
}
