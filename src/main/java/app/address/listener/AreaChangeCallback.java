/*
 * Declares two callbacks: one receives four selected AreaIdBean values, the other three codes, the
 * last an int.
 */
package app.address.listener;

import com.hc.isee.home.bean.AreaIdBean;

public interface AreaChangeCallback {

    public void onAreasSelected(AreaIdBean customerTypeBean, AreaIdBean agentBean, AreaIdBean villageBean, AreaIdBean groupBean);

    public void onAreaCodeChanged(String customerTypeCode, String agentCode, int villageCode);
}
