package com.hc.isee.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.hc.isee.home.bean.AreaIdBean;
import com.hc.isee.view.addresspop.SelectAddressPop;
import com.valvanex.isee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.address.listener.AreaChangeCallback;
import standin.StandInServer;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class SelectAddressPopTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    @Test
    public void eachLevelOpensTheNextAndConfirmReportsTheArea() throws Exception {
        AppTestSupport.signIn(server, AppTestSupport.ADMIN);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectAddressPop pop = new SelectAddressPop();
        // Slots the callback fills: 0 is the area id, 1 is the address and level joined by a
        // slash, and 2 is the county name.
        String[] picked = new String[3];
        pop.presenter = new AreaChangeCallback() {
            @Override
            public void onAreasSelected(AreaIdBean city, AreaIdBean county, AreaIdBean town, AreaIdBean street) {
                picked[2] = county.getAreaName();
            }

            @Override
            public void onAreaCodeChanged(String areaId, String address, int lvl) {
                picked[0] = areaId;
                picked[1] = address + "/" + lvl;
            }
        };
        pop.show(host.getSupportFragmentManager(), "area");
        // The province presenter exists only after the dialog's view is built, so the wait checks
        // it for null before reading its list.
        AppTestSupport.await(() -> pop.provincePresenter != null && pop.provincePresenter.areas.size() == 2);
        tap(pop.provincePresenter.getListView(), 0);
        assertEquals(1, pop.viewPager.getCurrentItem());
        AppTestSupport.await(() -> pop.cityPresenter.areas.size() == 2);
        tap(pop.cityPresenter.getListView(), 0);
        assertEquals(2, pop.viewPager.getCurrentItem());
        assertEquals(3, pop.tabStrip.getTabs().length);
        AppTestSupport.await(() -> pop.countyPresenter.areas.size() == 1);
        // Confirm must call both callback methods, filling all three slots checked below.
        pop.rootView.findViewById(R.id.tv_sure).performClick();
        assertEquals("330106", picked[0]);
        assertEquals("浙江-杭州分公司-西湖分局/4", picked[1]);
        assertEquals("西湖分局", picked[2]);
    }

    /**
     * Passes a freshly built row view and uses i as both the position and the row id.
     */
    static void tap(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }
}
