/*
 * Dialog anchored to the bottom of the window for picking an area level by level, starting from a
 * fixed root area. onCreateDialog builds that root bean and calls initView, which inflates the
 * layout, creates one presenter per ViewPager page and labels the tab strip from any city, county
 * and town already held. The AreaSelectListener callbacks store each pick in those shared fields,
 * rewrite the tab labels, move to the next page and refresh or clear the presenters for later
 * pages. The result goes to the presenter field either from the confirm button or when the deepest
 * level is picked, and the dialog then dismisses itself.
 */
package com.hc.isee.view.addresspop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hc.isee.home.activity.AreaSearchActivity;
import com.hc.isee.home.bean.AreaIdBean;
import com.hc.isee.view.fragment.AddressListAdapter;
import com.valvanex.baselib.util.DpUtil;
import com.valvanex.isee.R;

import app.address.listener.AreaChangeCallback;
import app.address.listener.AreaSelectListener;
import app.address.listener.ChildClickListener;
import app.address.popup.CityPopup;
import app.address.popup.DistrictPopup;
import app.address.popup.ProvincePopup;
import app.address.popup.TownPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the AreaSelectListener to every presenter, so each list pick comes back to one
 * of the four callbacks at the bottom.
 */
public class SelectAddressPop extends DialogFragment implements AreaSelectListener {
    public Context context;
    public View rootView;
    public ViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    /**
     * The four presenters supply the list views for pages 0 to 3 in the order declared here; go by
     * the types and page order, not by the field names.
     */
    public TownPopup provincePresenter;
    public ProvincePopup cityPresenter;
    public CityPopup countyPresenter;
    public DistrictPopup townPresenter;
    public FrameLayout popBg;
    /**
     * Receives the final area code, address text and level; it is never assigned in this class, so
     * the caller must set it before a selection is confirmed.
     */
    public AreaChangeCallback presenter;
    /**
     * Read only in initView to preload the page lists, so they must be set before the dialog is
     * created.
     */
    public AreaIdBean initialArea, initialCity, initialCounty, initialTown;
    /**
     * Current selection chain. Only province is rebuilt in onCreateDialog; city, county, town and
     * street keep their values if the same fragment is shown again, and initView labels the tabs
     * from them.
     */
    public AreaIdBean province, city, county, town, street;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be assigned before initView, which inflates the layout and builds the presenters
        // with this context.
        context = getActivity();
        // The root level is a fixed bean with id "1", so province is never null when the tab
        // labels and address strings read it.
        province = new AreaIdBean();
        province.setAreaId("1");
        province.setAreaName("浙江");
        province.setShortName("浙江");
        // initView creates rootView, so it has to run before setContentView.
        initView();

        Dialog dialog = new Dialog(context, R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM; //设置Dialog从窗体底部弹出
        // Full width together with bottom gravity makes the dialog span the bottom edge of the
        // screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public final void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.select_address_pop_layout, null);
        TextView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvSure = rootView.findViewById(R.id.tv_sure);
        TextView tvSearch = rootView.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AreaSearchActivity.class);
                // Launches the search screen with request code 104; the dialog is dismissed
                // straight after.
                startActivityForResult(intent, 104);
                dismiss();
            }
        });
        viewPager = rootView.findViewById(R.id.viewPager);
        tabStrip = rootView.findViewById(R.id.pagerTab);
        popBg = rootView.findViewById(R.id.popBg);

        // The 14 dp text size is converted to pixels for the current screen density.
        tabStrip.setTextSize(DpUtil.dp2px(14.0F, context));
        tabStrip.setSelectedColor(getResources().getColor(R.color.sys_color));
        tabStrip.setTextColor(getResources().getColor(R.color.text_33));
        List<View> listViews = new ArrayList<>();


        provincePresenter = new TownPopup(context, this);
        if (initialArea != null) {
            provincePresenter.loadAreasFor(initialArea.getAreaId());
        } else {
            // With no initialArea, the first page is loaded with an empty id.
            provincePresenter.loadAreasFor("");
        }
        cityPresenter = new ProvincePopup(context, this);
        // Without initialArea this list stays unloaded until onProvinceSelected refreshes it.
        if (initialCity != null && initialArea != null) {
            cityPresenter.refreshAreas(initialArea.getAreaId(), initialCity.getAreaId());
        } else if (initialArea != null) {
            cityPresenter.refreshAreas(initialArea.getAreaId(), null);
        }
        countyPresenter = new CityPopup(context, this);
        if (initialCity != null && initialArea != null && initialCounty != null) {
            countyPresenter.refreshAreas(initialArea.getAreaId(), initialCity.getAreaId(), initialCounty.getAreaId());
        } else if (initialCity != null && initialArea != null) {
            countyPresenter.refreshAreas(initialArea.getAreaId(), initialCity.getAreaId(), null);
        }
        townPresenter = new DistrictPopup(context, this);
        // initialArea and initialCity are read here without null checks, so they must be set
        // whenever initialCounty is.
        if (initialCounty != null && initialTown != null) {
            townPresenter.refreshAreas(initialArea.getAreaId(), initialCity.getAreaId(), initialCounty.getAreaId(), initialTown.getAreaId());
        } else if (initialCounty != null) {
            townPresenter.refreshAreas(initialArea.getAreaId(), initialCity.getAreaId(), initialCounty.getAreaId(), null);
        }

        // The order of adding fixes the page index: 0 to 3, matching tab positions 0 to 3.
        listViews.add(provincePresenter.getListView());
        listViews.add(cityPresenter.getListView());
        listViews.add(countyPresenter.getListView());
        listViews.add(townPresenter.getListView());

        AddressListAdapter adapter = new AddressListAdapter(listViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps swiping from passing the last tab. With two tabs, a swipe to page 2 fails
                // 2 - 1 >= 2, so the pager snaps back to page 1.
                if (tabStrip.getTabs().length - 1 >= position) {
                    viewPager.setCurrentItem(position);
                    tabStrip.setCurrentPosition(position);
                } else {
                    viewPager.setCurrentItem(tabStrip.getTabs().length - 1);
                    tabStrip.setCurrentPosition(tabStrip.getTabs().length - 1);
                }

            }
        });
        // Labels one tab per level already chosen and opens the deepest one. A non-null town
        // assumes city and county are set too; on a first show all three are null, giving one tab
        // on page 0.
        String[] arr = null;
        if (town != null) {
            arr = new String[4];
            arr[0] = province.getAreaName();
            arr[1] = city.getAreaName();
            arr[2] = county.getAreaName();
            arr[3] = town.getAreaName();
            tabStrip.setTabsText(arr);
            tabStrip.setCurrentPosition(3);
            viewPager.setCurrentItem(3);
        } else if (county != null && town == null) {
            arr = new String[3];
            arr[0] = province.getAreaName();
            arr[1] = city.getAreaName();
            arr[2] = county.getAreaName();
            tabStrip.setTabsText(arr);
            tabStrip.setCurrentPosition(2);
            viewPager.setCurrentItem(2);
        } else if (city != null && county == null && town == null) {
            arr = new String[2];
            arr[0] = province.getAreaName();
            arr[1] = city.getAreaName();
            tabStrip.setTabsText(arr);
            tabStrip.setCurrentPosition(1);
            viewPager.setCurrentItem(1);
        } else {
            arr = new String[1];
            arr[0] = province.getAreaName();
            tabStrip.setTabsText(arr);
            tabStrip.setCurrentPosition(0);
            viewPager.setCurrentItem(0);

        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = "";
                // The current page decides which level is confirmed. Whatever the page, all four
                // deeper fields are passed on, so levels below the page may still be non-null.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        // At the root level the name is used without a prefix and the level is
                        // passed as a fixed 2 rather than read from the bean.
                        presenter.onAreaCodeChanged(province.getAreaId(), province.getAreaName(), 2);
                        presenter.onAreasSelected(city, county, town, street);
                        break;
                    case 1:
                        // Higher levels use short names and the picked level its full name, joined
                        // by "-": short names "A" and "B" with county name "C" give "A-B-C" on
                        // page 2.
                        address = province.getShortName() + "-" + city.getAreaName();
                        presenter.onAreaCodeChanged(city.getAreaId(), address, city.getLvl());
                        presenter.onAreasSelected(city, county, town, street);
                        break;
                    case 2:
                        address = province.getShortName() + "-" + city.getShortName() + "-" + county.getAreaName();
                        presenter.onAreaCodeChanged(county.getAreaId(), address, county.getLvl());
                        presenter.onAreasSelected(city, county, town, street);
                        break;
                    case 3:
                        address = province.getShortName() + "-" + city.getShortName() + "-" + county.getShortName() + "-" + town.getAreaName();
                        presenter.onAreaCodeChanged(town.getAreaId(), address, town.getLvl());
                        presenter.onAreasSelected(city, county, town, street);
                        break;
                }
                dismiss();
            }
        });
        // popBg covers the area around the content, so a tap there also closes the dialog.
        popBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tabStrip.setTabOnClickListener(new ChildClickListener() {
            @Override
            public void onChildClicked(View v, int index) {
                // Jumps to the tab, then rebuilds the labels so the count is the larger of index +
                // 1 and the number of levels already chosen. Going back to an earlier tab
                // therefore keeps the deeper tabs visible.
                viewPager.setCurrentItem(index);
                String[] arr = null;
                switch (index) {
                    case 0:
                        if (town != null) {
                            arr = new String[4];
                            arr[0] = province.getAreaName();
                            arr[1] = city.getAreaName();
                            arr[2] = county.getAreaName();
                            arr[3] = town.getAreaName();
                        } else if (county != null) {
                            arr = new String[3];
                            arr[0] = province.getAreaName();
                            arr[1] = city.getAreaName();
                            arr[2] = county.getAreaName();
                        } else if (city != null) {
                            arr = new String[2];
                            arr[0] = province.getAreaName();
                            arr[1] = city.getAreaName();
                        } else {
                            arr = new String[1];
                            arr[0] = province.getAreaName();
                        }
                        break;
                    // A tab at index 1 only exists once city is set, so city is read here without
                    // a check.
                    case 1:
                        if (town != null) {
                            arr = new String[4];
                            arr[0] = province.getAreaName();
                            arr[1] = city.getAreaName();
                            arr[2] = county.getAreaName();
                            arr[3] = town.getAreaName();
                        } else if (county != null) {
                            arr = new String[3];
                            arr[0] = province.getAreaName();
                            arr[1] = city.getAreaName();
                            arr[2] = county.getAreaName();
                        } else {
                            arr = new String[2];
                            arr[0] = province.getAreaName();
                            arr[1] = city.getAreaName();
                        }
                        break;
                    case 2:
                        if (town != null) {
                            arr = new String[4];
                            arr[0] = province.getAreaName();
                            arr[1] = city.getAreaName();
                            arr[2] = county.getAreaName();
                            arr[3] = town.getAreaName();
                        } else {
                            arr = new String[3];
                            arr[0] = province.getAreaName();
                            arr[1] = city.getAreaName();
                            arr[2] = county.getAreaName();
                        }
                        break;
                    // Tab 3 only exists after a town pick, so town is assumed non-null.
                    case 3:
                        arr = new String[4];
                        arr[0] = province.getAreaName();
                        arr[1] = city.getAreaName();
                        arr[2] = county.getAreaName();
                        arr[3] = town.getAreaName();
                        break;
                }
                tabStrip.setTabsText(arr);
                tabStrip.setCurrentPosition(index);
            }
        });
    }


    @Override
    public void onProvinceSelected(AreaIdBean provinceBean) {
        // A pick on page 0 becomes city; the tabs shrink to two and the pager moves to page 1 even
        // if deeper levels are kept.
        String[] arr = new String[2];
        arr[0] = province.getAreaName();
        arr[1] = provinceBean.getAreaName();
        tabStrip.setTabsText(arr);
        tabStrip.setCurrentPosition(1);
        viewPager.setCurrentItem(1);
        // Compares by reference, so an equal but distinct bean still counts as a change and drops
        // county, town and street.
        if (provinceBean != this.city) {
            county = null;
            town = null;
            street = null;
        }
        this.city = provinceBean;
        // Loads page 1 with the children of the picked area and empties pages 2 and 3 so stale
        // lists are not shown.
        cityPresenter.refreshAreas(provinceBean.getAreaId(), null);
        countyPresenter.clearAreas();
        townPresenter.clearAreas();
    }

    @Override
    public void onCitySelected(AreaIdBean cityBean) {
        // A pick on page 2 becomes town; it requires city and county to be set, since their names
        // fill the first tabs.
        String[] arr = new String[4];
        arr[0] = province.getAreaName();
        arr[1] = city.getAreaName();
        arr[2] = county.getAreaName();
        arr[3] = cityBean.getAreaName();
        tabStrip.setTabsText(arr);
        tabStrip.setCurrentPosition(3);
        viewPager.setCurrentItem(3);
        // Street is cleared only when a different town bean is chosen.
        if (cityBean != this.town) {
            street = null;
        }
        this.town = cityBean;
        // Refreshes page 3 with the city, county and new town ids and no preselected item.
        townPresenter.refreshAreas(city.getAreaId(), county.getAreaId(), cityBean.getAreaId(), null);
    }

    @Override
    public void onTownSelected(AreaIdBean townBean) {
        // Street is the deepest level and has no tab of its own; picking it ends the selection at
        // once.
        this.street = townBean;
        // Short names of the four higher levels plus the street's full name, so "A", "B", "C", "D"
        // and street "E" give "A-B-C-D-E".
        String address = province.getShortName()+ "-" +city.getShortName()+ "-" +county.getShortName()+ "-" + town.getShortName() + "-" + townBean.getAreaName();
        presenter.onAreaCodeChanged(townBean.getAreaId(), address, townBean.getLvl());
        // The presenter gets the code first and then the full chain, after which the dialog
        // closes.
        presenter.onAreasSelected(city, county, town, street);
        dismiss();
    }

    @Override
    public void onDistrictSelected(AreaIdBean districtBean) {
        // A pick on page 1 becomes county; the tabs grow to three and the pager moves to page 2.
        String[] arr = new String[3];
        arr[0] = province.getAreaName();
        arr[1] = city.getAreaName();
        arr[2] = districtBean.getAreaName();
        tabStrip.setTabsText(arr);
        tabStrip.setCurrentPosition(2);
        viewPager.setCurrentItem(2);
        // Same reference test as for city: a different bean drops town and street.
        if (districtBean != this.county) {
            town = null;
            street = null;
        }
        this.county = districtBean;
        // Loads page 2 for the chosen county and empties page 3, which only fills after a town is
        // picked.
        countyPresenter.refreshAreas(city.getAreaId(), districtBean.getAreaId(), null);
        townPresenter.clearAreas();
    }
}
