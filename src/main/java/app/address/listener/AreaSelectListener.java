/*
 * Declares four callbacks, each taking one AreaIdBean; each popup in this package calls one of
 * them when a row is clicked.
 */
package app.address.listener;

import com.hc.isee.home.bean.AreaIdBean;

public interface AreaSelectListener {

    public void onProvinceSelected(AreaIdBean areaIdBean);
    public void onCitySelected(AreaIdBean areaIdBean);
    public void onDistrictSelected(AreaIdBean areaIdBean);
    public void onTownSelected(AreaIdBean areaIdBean);
}
