/*
 * Renders one home-page tab as a stack of optional sections, driven by a model list parsed from
 * the "data" argument or from setData. refreshModules shows each section whose model is enabled,
 * counts those sections into totalCount and asks HomePresenter to load each one. Every response
 * arrives in onSuccess, which dispatches on the result's type. It then fills views directly or
 * posts a chart, grid, segment or hot-area payload through ModuleBus to the module mapped to a
 * view id in moduleConfig. Counted responses raise finishedCount until it equals totalCount, which
 * ends the pull-to-refresh.
 */
package com.hc.isee.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hc.isee.base.BaseFragment;
import com.hc.isee.databinding.FragmentHomepageBinding;
import com.hc.isee.home.activity.HomeConfigKPIActivity;
import com.hc.isee.home.adapter.RecycleHomeSpaceAdapter;
import com.hc.isee.home.bean.BattleReportBean;
import com.hc.isee.home.bean.ChartBean;
import com.hc.isee.home.bean.CustomManagerBean;
import com.hc.isee.home.bean.DesResult;
import com.hc.isee.home.bean.EnterInterface;
import com.hc.isee.home.bean.HardWorkListBean;
import com.hc.isee.home.bean.HomeSpace;
import com.hc.isee.home.bean.HomeSpaceBean;
import com.hc.isee.home.bean.HotAreaBean;
import com.hc.isee.home.bean.IndexChart;
import com.hc.isee.home.bean.KPIBean;
import com.hc.isee.home.bean.MainBean;
import com.hc.isee.home.bean.ModelBean;
import com.hc.isee.home.bean.PieChartBean;
import com.hc.isee.home.bean.Tabs;
import com.hc.isee.home.bean.TopKpi;
import com.hc.isee.util.ApkOperatorManager;
import com.hc.isee.util.LogDebug;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvanex.AndroidAlert.SweetAlertDialog;
import com.valvanex.baselib.bus.ModuleBus;
import com.valvanex.baselib.module.FragmentModuleManager;
import com.valvanex.baselib.mvp.AbstractMvpPersenter;
import com.valvanex.baselib.util.DESUtil;
import com.valvanex.baselib.util.StrUtil;
import com.valvanex.baseres.base.OnItemClickListener;
import com.valvanex.baseres.base.OnSegmentChangedListener;
import com.valvanex.baseres.base.OnTabClickListener;
import com.valvanex.baseres.bean.HotData;
import com.valvanex.baseres.bean.chart.Axis;
import com.valvanex.baseres.bean.chart.ChartAction;
import com.valvanex.baseres.bean.chart.ChartStyle;
import com.valvanex.baseres.bean.chart.DataParam;
import com.valvanex.baseres.bean.chart.DataStyle;
import com.valvanex.baseres.bean.chart.LegendStyle;
import com.valvanex.baseres.bean.chart.Position;
import com.valvanex.baseres.bean.segment.SegmentData;
import com.valvanex.baseres.bean.tabgrid.DataBean;
import com.valvanex.baseres.bean.tabgrid.Text;
import com.valvanex.baseres.bean.tabgrid.TextStyle;
import com.valvanex.baseres.data.User;
import com.valvanex.baseres.utils.ToastUtil;
import com.valvanex.isee.R;

import app.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state (selectedMainIndex, selectedKpiIndex, segmentType) is shared between the
 * listeners created in init and the chart responses that come back later, so a response is always
 * styled and labelled for the selection current when it arrives.
 */
public class HomePageItemFragment extends BaseFragment {

    /**
     * Kept from createPresenter so the listeners and onSuccess issue every follow-up load on the
     * same presenter that delivers results to this fragment.
     */
    private HomePresenter presenter;
    /**
     * Created in onViewCreated; its pool and handler are used to delay the first refresh until the
     * modules are set up.
     */
    private FragmentModuleManager moduleManager;
    private User user;
    /**
     * Opens H5 pages and activities for every link, item tap and signed entry; built in init from
     * the host activity.
     */
    private ApkOperatorManager operatorManager;
    /**
     * Set in initViews; every view update in this class goes through it, so it must exist before
     * any response or click is handled.
     */
    private FragmentHomepageBinding binding;
    //hot topic
    private ArrayList<KPIBean> kpiItems;
    // home_space
    private ArrayList<HomeSpaceBean> spaceTabs;
    /**
     * Adapter over spaceTabs; the HomeSpace branch refills that same list in place and then
     * notifies the adapter, so the list reference is never replaced.
     */
    private RecycleHomeSpaceAdapter spaceAdapter;

    // battle_report start
    private List<MainBean> mainBeans;
    /**
     * Display strings from the latest IndexChart, kept so chartListener can show the tapped point
     * later. Points are plotted at x = 1..n, so these arrays are read at index x - 1.
     */
    private String[] lastMonthValues;
    private String[] addOrArriveValues;
    /**
     * Date strings for the two series, read by chartListener at the same x - 1 index and shown
     * through StrUtil.getChineseDate with a trailing colon.
     */
    private String[] lastDates;
    String[] dateLabels;
    /**
     * Two drawables built once in init and attached to every index chart, in the same order as the
     * two series colors and labels.
     */
    private Drawable[] drawables;
    /**
     * Attached to the index chart in onSuccess; it only reads the four arrays above, so they must
     * be filled before the chart can be tapped.
     */
    private OnChartValueSelectedListener chartListener;

    /**
     * Most recent battle report response, replaced on every BattleReportBean result.
     */
    private BattleReportBean battleReport;

    /**
     * Passed with the segment view through ModuleBus; it receives the position of the tapped
     * segment.
     */
    private OnSegmentChangedListener segmentListener;

    /**
     * Passed with the battle report grid; the tapped index is used directly as an index into
     * mainBeans.
     */
    private OnTabClickListener tabClickListener;
    /**
     * Passed with the horizontal KPI tabs; positions index into kpiItems.
     */
    private OnItemClickListener itemClickListener;
    // battle_report end

    private int selectedMainIndex = 0;
    /**
     * Prefix that the J click handler joins with the user's session before opening the result as a
     * page.
     */
    private String baseUrl;

    /**
     * Links and access ids captured from the latest section responses. The click handlers in
     * bindListeners read them at tap time, so they always reflect the last load. They start empty
     * rather than null.
     */
    private String hardWorkUrl = "";
    private String customUrl = "";
    private String moreUrl = "";
    private String hardWorkAccessId = "";
    private String customAccessId = "";
    private String baseAccessId = "";
    private String moreAccessId = "";



    /**
     * Reset to 0 when it falls outside a newly loaded KPI list, and when returning with request
     * code 3.
     */
    private int selectedKpiIndex = 0;  // 当前选中指标

    /**
     * Sections to show, one ModelBean each; refreshModules switches on getModelId and isEnable.
     * The list instance is created once in init and then only cleared and refilled.
     */
    private List<ModelBean> modelList;

    /**
     * Area passed to every presenter load. Both values come from the arguments in init and can be
     * replaced through setData.
     */
    private String areaId = "";
    private String dataJson = "";
    /**
     * Type string of the selected segment tab. The starting "1" makes ChartBean responses draw the
     * grouped-bar style; any other value draws the single-bar style.
     */
    private String segmentType = "1";

    /**
     * Refresh bookkeeping: totalCount is the number of sections that refreshModules loaded, and
     * finishedCount is how many of their responses have arrived.
     */
    private int totalCount,finishedCount;

    @Override
    protected AbstractMvpPersenter createPresenter() {
        // Stores the presenter in the field as it returns it, so later callbacks reuse this same
        // instance.
        return presenter = new HomePresenter();
    }

    @Override
    protected void init() {
        // The fragment must be created with arguments holding "areaId" and "data"; "data" is a
        // JSON array of ModelBean.
        Bundle bundle = getArguments();
        areaId = bundle.getString("areaId");
        dataJson = bundle.getString("data");
        modelList = new ArrayList<>();
        // A parse failure or a null result leaves modelList empty, and refreshModules then loads
        // no sections at all.
        try {
            List<ModelBean> modelBeans = JSON.parseArray(dataJson, ModelBean.class);
            if (modelBeans != null) {
                modelList.clear();
                modelList.addAll(modelBeans);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        user = User.getInstance();
        operatorManager = new ApkOperatorManager(getActivity());
        kpiItems = new ArrayList<>();
        spaceTabs = new ArrayList<>();
        mainBeans = new ArrayList<>();
        // On a segment tap it records that tab's type, shows its values and requests chart page
        // position + 1, so tapping the second segment sends "2". segmentType is set before
        // loadChart so the ChartBean branch picks the style for this tab.
        segmentListener = new OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int position) {
                segmentType = mainBeans.get(selectedMainIndex).getTabs().get(position).getType();
                renderTabValues(mainBeans.get(selectedMainIndex).getTabs(), position);
                presenter.loadChart(getActivity(), mainBeans.get(selectedMainIndex).getName(), String.valueOf(position + 1), segmentType, areaId);
            }
        };
        // Index 0 goes with the last-month series and index 1 with this month's series, matching
        // the color order used in the IndexChart branch.
        drawables = new Drawable[]{ContextCompat.getDrawable(getActivity(), R.drawable.chart_callserice_call_casecount),
                ContextCompat.getDrawable(getActivity(), R.drawable.chart_thisyear_blue)};
        chartListener = new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries were created at x = i + 1, so tapping x = 3 reads index 2 of each array.
                // Each array is bounds-checked on its own because the lengths can differ. A miss
                // clears the text and, for the two value arrays, hides P or O as well.
                int x = (int) e.getX();
                if (x <= lastMonthValues.length && x > 0) {
                    binding.Q.setText(lastMonthValues[x - 1]);
                    binding.P.setVisibility(View.VISIBLE);
                } else {
                    binding.Q.setText("");
                    binding.P.setVisibility(View.GONE);
                }
                if (x <= addOrArriveValues.length && x > 0) {
                    binding.R.setText(addOrArriveValues[x - 1]);
                    binding.O.setVisibility(View.VISIBLE);
                } else {
                    binding.R.setText("");
                    binding.O.setVisibility(View.GONE);
                }
                // The date labels follow the same x - 1 rule, and an out-of-range x leaves M or N
                // blank.
                if (x <= lastDates.length && x > 0) {
                    binding.M.setText(StrUtil.getChineseDate(lastDates[x - 1]) + ":");
                } else {
                    binding.M.setText("");
                }
                if (x <= dateLabels.length && x > 0) {
                    binding.N.setText(StrUtil.getChineseDate(dateLabels[x - 1]) + ":");
                } else {
                    binding.N.setText("");
                }
            }

            @Override
            public void onNothingSelected() {

            }
        };
        // A grid tab tap only changes selectedMainIndex and rebuilds the segment bar. The rebuild
        // also reloads the chart for that tab's first segment.
        tabClickListener = new OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                selectedMainIndex = index;
                setupSegments();
            }
        };
        itemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A single tap selects the KPI, loads its index chart for this area and updates W
                // with the item's type followed by its label.
                int itemId = kpiItems.get(position).getItemId();
                selectedKpiIndex = position;
                presenter.loadIndexChart(getActivity(), String.valueOf(itemId), areaId);
                binding.W.setText(kpiItems.get(position).getItemType() + kpiItems.get(position).getLabel());

                // Two access records are sent per tap: one keyed as "setId|itemId", for example
                // "7|42", and one with the item's own access id.
                presenter.recordAccess(getActivity(), kpiItems.get(selectedKpiIndex).getSetId() + "|" + kpiItems.get(selectedKpiIndex).getItemId());
                presenter.recordAccess(getActivity(),kpiItems.get(selectedKpiIndex).getAccessId());
            }

            @Override
            public void onDoubleClick(View view, int position) {
                // A double tap opens the item's own URL as a page, without changing the selection.
                operatorManager.openH5(user, getActivity(), kpiItems.get(position).getUrl(), "#1B82D1", false, false);
            }
        };
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent and attachToRoot false, so the caller attaches the returned
        // root. Listeners are bound right away so the refresh layout and links work before any
        // data arrives.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homepage, null, false);
        bindListeners();
        return binding.getRoot();
    }

    @Override
    protected void loadData() {
        // 首次加载在 onViewCreated 中等模块就绪后发出
    }

    /**
     * 模块化定义
     */
    @Override
    protected ArrayMap<Integer, String> moduleConfig() {
        // Maps each host view id to the module class that FragmentModuleManager loads into it.
        // ModuleBus posts address a module by these same ids, for example "getChart" to
        // R.id.lineChart or R.id.rl_chart.
        ArrayMap<Integer, String> arrayMap = new ArrayMap<>();
        arrayMap.put(R.id.rl_chart, "com.valvanex.isee.chartmap.module.ChartMapModule");
        arrayMap.put(R.id.rl_segment, "com.valvanex.isee.segment.SegmentModule");
        arrayMap.put(R.id.lineChart, "com.valvanex.isee.chartmap.module.ChartMapModule");
        arrayMap.put(R.id.rl_report_tab, "com.valvanex.isee.tabgrid.TabGridModule");
        arrayMap.put(R.id.rv_kpi, "com.valvanex.isee.tabhorizontal.TabHorizontalModule");
        arrayMap.put(R.id.rl_hot_area, "com.valvanex.hot_area.HotAreaModule");
        return arrayMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            selectedKpiIndex = 0;
            presenter.loadTopKpi(getActivity(), areaId);
        } else if (requestCode == 715) {
            presenter.loadHomeEnterList(getActivity(), "isee_home");
        }
        // The announcement reload runs for every request code, including unrelated ones.
        presenter.loadAnnouncement(getActivity());
    }

    @Override
    public void onSuccess(Object obj) {
        // Single callback for every presenter response; the branch is chosen by the runtime type
        // of obj. Section responses (custom manager, hard work, battle report, top KPI, hot area
        // and home space) each count once toward finishedCount. Index chart, chart, pie and
        // DesResult responses are not counted.
        if (obj instanceof IndexChart) {

            IndexChart indexChart = (IndexChart) obj;
            try {
                String unit = indexChart.getUnit();
                // The four display arrays are stored in fields so chartListener can later show the
                // values and dates for a tapped point.
                lastMonthValues = indexChart.getLastMonthAddOrArrive();
                addOrArriveValues = indexChart.getAddOrArrive();

                lastDates = indexChart.getLastDate();
                dateLabels = indexChart.getDate();
                List<List<Entry>> datas = new ArrayList<>();
                List<Entry> dataEntry = new ArrayList<>();
                // Each series stops at the shorter of its own array and getReg, which keeps points
                // aligned with the x labels. A value that does not parse plots as 0 at the same x,
                // so later points keep their place. For example, ["3","n/a","5"] gives (1,3),
                // (2,0), (3,5).
                for (int i = 0; i < indexChart.getAbLastMonthAddOrArrive().length && i < indexChart.getReg().length; i++) {
                    try {
                        float num = Float.valueOf(indexChart.getAbLastMonthAddOrArrive()[i]);
                        dataEntry.add(new Entry(i + 1, num));
                    } catch (Exception exception) {
                        dataEntry.add(new Entry(i + 1, 0));
                    }
                }
                datas.add(dataEntry);

                // This month's series is built the same way and added second, which fixes its
                // order for colors, labels and drawables.
                List<Entry> lastDataEntry = new ArrayList<>();
                for (int i = 0; i < indexChart.getAbAddOrArrive().length && i < indexChart.getReg().length; i++) {
                    try {
                        float num = Float.valueOf(indexChart.getAbAddOrArrive()[i]);
                        lastDataEntry.add(new Entry(i + 1, num));
                    } catch (Exception exception) {
                        lastDataEntry.add(new Entry(i + 1, 0));
                    }
                }
                datas.add(lastDataEntry);
                // Colors and labels follow the order of datas: the last-month series first, then
                // this month's.
                String[] colors = new String[]{"#FFB718", "#1B82D1"};
                String[] lables = new String[]{
                        indexChart.getLastMonthTitle(), indexChart.getMonthTitle()
                };
                DataParam dataParam = new DataParam(datas, indexChart.getReg(), lables, colors, unit);
                dataParam.setDrawables(drawables);
                ChartStyle chartStyle = new ChartStyle();
                // The x axis labels at most one tick per 5 units, and the left axis draws no zero
                // line; both use the same small text dimension.
                Axis xAxis = new Axis.Builder()
                        .setGranularity(5f)
                        .setTextSize(getActivity().getResources().getDimension(R.dimen.sw_6px))
                        .build();
                Axis leftAxis = new Axis.Builder()
                        .setAxisShow(true)
                        .setDrawZeroLine("false")
                        .setTextSize(getActivity().getResources().getDimension(R.dimen.sw_6px))
                        .setTextColor(Color.parseColor("#929292"))
                        .build();

                // chartListener is attached here, so tapping a point updates the labels from the
                // arrays stored above.
                ChartAction chartAction = new ChartAction.Builder()
                        .setOnChartValueSelectedListener(chartListener)
                        .setPadding(new Position(10, 10, 20, 10))
                        .setChartHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_340px))
                        .build();
                DataStyle dataStyle = new DataStyle.Builder()
                        .setToggleFill(true)
                        .setBarWidth(1.2f)
                        .build();

                chartStyle.setDataStyle(dataStyle);
                chartStyle.setChartAction(chartAction);
                chartStyle.setLeftAxis(leftAxis);
                chartStyle.setDataParam(dataParam);
                chartStyle.setxAxis(xAxis);
                // Sent to the lineChart module with "4", the same slot that the ChartBean branch
                // fills with segmentType.
                ModuleBus.getInstance().post("", "getChart", R.id.lineChart, chartStyle, "4");
                // Before any tap, the labels show the last plotted point. The display and date
                // arrays are read at the ab arrays' length minus one, so with 12 plotted values
                // the 12th entries are shown. An index past a display array's end is caught by the
                // outer catch, and the labels set before the throw remain.
                if (indexChart.getAbLastMonthAddOrArrive() != null && indexChart.getAbAddOrArrive() != null) {
                    if(indexChart.getLastMonthAddOrArrive().length > 0){
                        binding.Q.setText(indexChart.getLastMonthAddOrArrive()[indexChart.getAbLastMonthAddOrArrive().length - 1]);
                        binding.M.setText(StrUtil.getChineseDate(indexChart.getLastDate()[indexChart.getAbLastMonthAddOrArrive().length - 1] + ":"));
                    }
                    if(indexChart.getAddOrArrive().length >0){
                        binding.R.setText(indexChart.getAddOrArrive()[indexChart.getAbAddOrArrive().length - 1]);
                        binding.N.setText(StrUtil.getChineseDate(indexChart.getDate()[indexChart.getAbAddOrArrive().length - 1] + ":"));
                    }
                    binding.P.setVisibility(View.VISIBLE);
                    binding.O.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (obj instanceof CustomManagerBean) {
            // Counted before any view work, so an exception later in this branch cannot leave the
            // refresh count short.
            finishedCount++;
            finishRefreshIfDone();
            CustomManagerBean hardWorkListBean = (CustomManagerBean) obj;
            customUrl = hardWorkListBean.getUrl();   // 获取更多url
            customAccessId = hardWorkListBean.getAccessId();
            // A null or empty url hides c; the same test below also sets c's clickability.
            if (customUrl == null || "".equals(customUrl)) {
                binding.c.setVisibility(View.GONE);
            } else {
                binding.c.setVisibility(View.VISIBLE);
            }
            // When the section is disabled, f keeps the visibility that refreshModules gave it,
            // and neither the date nor the pages change.
            if (hardWorkListBean.isEnable()) {
                binding.f.setVisibility(View.VISIBLE);
                binding.F.setText(hardWorkListBean.getApplyDate());
                try {
                    // Pages are built only the first time, when l0 has no adapter yet. Legend i
                    // names page i and dataList i supplies its type and JSON, so both lists are
                    // read at the same index. Later responses push new JSON into the existing
                    // pages instead of rebuilding them, which relies on the legend count staying
                    // the same.
                    if (binding.l0.getAdapter() == null) {
                        //生成ViewPagerItems
                        final FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
                        for (int i = 0; i < hardWorkListBean.getLegend().size(); i++) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", hardWorkListBean.getDataList().get(i).getType());
                            bundle.putString("data", hardWorkListBean.getDataList().get(i).getData());
                            creator.add(hardWorkListBean.getLegend().get(i), HomeCustomWorkFragment.class, bundle);  // 获取分段数据绑定
                        }
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                                getChildFragmentManager(), creator.create());
                        binding.l0.setAdapter(adapter);
                        // Sets the offscreen limit to the page count so no page is dropped while
                        // swiping, keeping each page reachable through getPage in the update path.
                        binding.l0.setOffscreenPageLimit(hardWorkListBean.getLegend().size());
                        binding.A.setViewPager(binding.l0);
                    } else {
                        for (int i = 0; i < hardWorkListBean.getLegend().size(); i++) {
                             ((HomeCustomWorkFragment) (((FragmentPagerItemAdapter) binding.l0.getAdapter()).getPage(i))).setJsonData(hardWorkListBean.getDataList().get(i).getData());
                        }
                    }
                } catch (Exception exception) {
                    // Any failure while building or updating pages is only logged; the section
                    // keeps whatever it was showing.
                    exception.printStackTrace();
                }
            }

            if (hardWorkListBean.getUrl() != null && !"".equals(hardWorkListBean.getUrl())) {
                binding.c.setClickable(true);
            } else {
                binding.c.setClickable(false);
            }
        } else if (obj instanceof HardWorkListBean) {
            // Same flow as the custom manager branch, but on n0, B and o0 with
            // HomeHardWorkFragment pages. It sets no date and does not touch f.
            finishedCount++;
            finishRefreshIfDone();
            HardWorkListBean hardWorkListBean = (HardWorkListBean) obj;
            hardWorkUrl = hardWorkListBean.getUrl();   // 获取更多url
            hardWorkAccessId = hardWorkListBean.getAccessId();
            // A null or empty url hides o0; clickability is set from the same test at the end of
            // the branch.
            if (hardWorkUrl == null || "".equals(hardWorkUrl)) {
                binding.o0.setVisibility(View.GONE);
            } else {
                binding.o0.setVisibility(View.VISIBLE);
            }
            if (hardWorkListBean.isEnable()) {
                try {
                    // Pages are created once, then updated in place by index, with the same
                    // assumption that the legend count stays constant between responses.
                    if (binding.n0.getAdapter() == null) {
                        //生成ViewPagerItems
                        final FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
                        for (int i = 0; i < hardWorkListBean.getLegend().size(); i++) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", hardWorkListBean.getDataList().get(i).getType());
                            bundle.putString("data", hardWorkListBean.getDataList().get(i).getData());
                            creator.add(hardWorkListBean.getLegend().get(i), HomeHardWorkFragment.class, bundle);  // 获取分段数据绑定
                        }
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                                getChildFragmentManager(), creator.create());
                        binding.n0.setAdapter(adapter);
                        // Replaces the limit of 4 set in bindListeners with the actual page count.
                        binding.n0.setOffscreenPageLimit(hardWorkListBean.getLegend().size());
                        binding.B.setViewPager(binding.n0);
                    } else {
                        for (int i = 0; i < hardWorkListBean.getLegend().size(); i++) {
                            ((HomeHardWorkFragment) (((FragmentPagerItemAdapter) binding.n0.getAdapter()).getPage(i))).setJsonData(hardWorkListBean.getDataList().get(i).getData());
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (hardWorkListBean.getUrl() != null && !"".equals(hardWorkListBean.getUrl())) {
                binding.o0.setClickable(true);
            } else {
                binding.o0.setClickable(false);
            }
        } else if (obj instanceof BattleReportBean) {
            // Counted first, like the other section responses, so a failure while filling the
            // report still completes the count.
            finishedCount++;
            finishRefreshIfDone();
            // 经营战报 -- start

            battleReport = (BattleReportBean) obj;
            String url = battleReport.getUrl();
            String accessId = battleReport.getAccessId();

            moreUrl = battleReport.getMoreUrl();   // 获取更多url
            moreAccessId = battleReport.getMoreAccessId();
            // A null or empty more link hides X, and its clickability follows the same test at the
            // end of the branch.
            if (moreUrl == null || "".equals(moreUrl)) {
                binding.X.setVisibility(View.GONE);
            } else {
                binding.X.setVisibility(View.VISIBLE);
            }
            if (battleReport.isEnable()) {
                // 设置日期
                binding.Z.setText(battleReport.getApplyDate());
                // A missing or empty main list leaves mainBeans, the grid and the segments as they
                // were after the previous report.
                if(battleReport.getMainData()!= null && !battleReport.getMainData().isEmpty()){
                    mainBeans.clear();
                    mainBeans.addAll(battleReport.getMainData());
                    // A saved tab index past the end of the new list falls back to 0. For example,
                    // index 3 with only 2 tabs becomes 0, so setupSegments never reads past the
                    // list.
                    if (selectedMainIndex >= mainBeans.size()) {
                        selectedMainIndex = 0;
                    }
                    List<DataBean> dataBeans = new ArrayList<>();
                    // Each main entry becomes one grid cell of four texts: name, value, subName
                    // and secondValue. The cell order equals the mainBeans order, so the index
                    // that tabClickListener receives selects the matching bean.
                    for (int i = 0; i < battleReport.getMainData().size(); i++) {
                        final MainBean bean = battleReport.getMainData().get(i);
                        dataBeans.add(new DataBean(new Text(bean.getName()),
                                new Text(bean.getValue()),
                                new Text(bean.getSubName()),
                                new Text(bean.getSecondValue())));
                    }
                    ModuleBus.getInstance().post("", "getGridTabs", R.id.rl_report_tab, dataBeans, tabClickListener);
                    // Builds the segments for the selected tab and loads its first chart page.
                    setupSegments();
                }
                // 经营战报 -- end
            }
            if (battleReport.getMoreUrl() != null && !"".equals(battleReport.getMoreUrl())) {
                binding.X.setClickable(true);
            } else {
                binding.X.setClickable(false);
            }
        } else if (obj instanceof TopKpi) {
            // Counted as soon as it arrives; a disabled KPI section still counts but leaves its
            // views unchanged.
            finishedCount++;
            finishRefreshIfDone();
            //hot topic
            TopKpi topKpi = (TopKpi) obj;
            if (topKpi.isEnable()) {
                // 解析成功，显示
                ArrayList<KPIBean> items = topKpi.getMcsGridItems();
                // A non-empty list replaces kpiItems and keeps the previous selection if it still
                // fits.
                if(items != null && !items.isEmpty()){
                    kpiItems.clear();
                    kpiItems.addAll(items);
                    // For example, a saved index of 5 with 3 new items falls back to 0, so the
                    // chart load and label below read a valid item.
                    if (selectedKpiIndex >= kpiItems.size()) {
                        selectedKpiIndex = 0;
                    }
                    List<DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        final KPIBean bean = items.get(i);
                        Text yearOnYear = new Text();
                        TextStyle textStyle = new TextStyle();
                        // Type "1" shows a leading plus in one color and "-1" a leading minus in
                        // another; anything else shows the raw text in a light color. For example,
                        // yearOnYear "3.2%" with type "-1" shows "-3.2%".
                        if("1".equals(bean.getYearOnYearType())){
                            textStyle.setTextColor("#db5a47");
                            yearOnYear.setText("+"+bean.getYearOnYear());
                            yearOnYear.setTextStyle(textStyle);
                        }else if("-1".equals(bean.getYearOnYearType())){
                            textStyle.setTextColor("#26af5f");
                            yearOnYear.setText("-"+bean.getYearOnYear());
                            yearOnYear.setTextStyle(textStyle);
                        }else{
                            textStyle.setTextColor("#F0F0F0");
                            yearOnYear.setText(bean.getYearOnYear());
                            yearOnYear.setTextStyle(textStyle);
                        }
                        // Each KPI becomes four texts: item type, label, current value and the
                        // styled year-on-year text.
                        dataBeans.add(new DataBean(new Text(bean.getItemType()),
                                new Text(bean.getLabel()),
                                new Text(bean.getAddOrArrive()),
                                yearOnYear));
                    }
                    ModuleBus.getInstance().post("", "getHorizontalTabs", R.id.rv_kpi, dataBeans, itemClickListener);
                    // 获取当前的值
                    presenter.loadIndexChart(getActivity(), String.valueOf(kpiItems.get(selectedKpiIndex).getItemId()), areaId);

                    // Only the "setId|itemId" record is sent here; the item's own access id is
                    // recorded only on a tap.
                    presenter.recordAccess(getActivity(), kpiItems.get(selectedKpiIndex).getSetId() + "|" + kpiItems.get(selectedKpiIndex).getItemId());

                    binding.W.setText(kpiItems.get(selectedKpiIndex).getItemType() + kpiItems.get(selectedKpiIndex).getLabel());
                    binding.I.setVisibility(View.GONE);
                    binding.y.setVisibility(View.VISIBLE);
                }else{
                    binding.y.setVisibility(View.GONE);
                    binding.I.setVisibility(View.VISIBLE);
                }
            }
        } else if (obj instanceof HotAreaBean) {
            // 解析成功，显示
            finishedCount++;
            finishRefreshIfDone();
            final HotAreaBean hotArea = (HotAreaBean) obj;
            List<HotData> hotDatas = new ArrayList<>();
            if (hotArea.getList() != null) {
                // Texts are flattened as title, time, then a name/value pair for each index entry;
                // two indexes give six texts. The background image and description are carried
                // beside the texts.
                for (int i = 0; i < hotArea.getList().size(); i++) {
                    List<Text> texts = new ArrayList<Text>();
                    texts.add(new Text(hotArea.getList().get(i).getTitle()));
                    texts.add(new Text(hotArea.getList().get(i).getTime()));
                    for (int j = 0; j < hotArea.getList().get(i).getIndexList().size(); j++) {
                        texts.add(new Text(hotArea.getList().get(i).getIndexList().get(j).getName()));
                        texts.add(new Text(hotArea.getList().get(i).getIndexList().get(j).getValue()));
                    }
                    HotData hotData = new HotData(texts);
                    hotData.setBgImage(hotArea.getList().get(i).getBgImage());
                    hotData.setDesc(hotArea.getList().get(i).getDesc());
                    hotDatas.add(hotData);
                }
            }
            // The click handler captures this response's hotArea, so a position maps into the list
            // that built these tabs. An empty url shows a toast instead of opening a page, and the
            // access record is sent either way.
            ModuleBus.getInstance().post("", "getHotAreaTabs", R.id.rl_hot_area, hotDatas, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (StrUtil.isNotEmpty(hotArea.getList().get(position).getUrl())) {
                        operatorManager.openH5(user, getActivity(), hotArea.getList().get(position).getUrl(), "#1B82D1", false, false);
                    } else {
                        ToastUtil.showCenter(getActivity(), "建设中，敬请期待");
                    }
                    presenter.recordAccess(getActivity(), hotArea.getAccessId());
                }

                @Override
                public void onDoubleClick(View view, int position) {

                }
            });

        } else if (obj instanceof DesResult) {
            // 解析成功，显示
            DesResult desResult = (DesResult) obj;
            // On success it builds a signed entry request from the user's mobile, the fixed option
            // "getContacts" and the server timestamp.
            if (desResult.isRet()) {
                // 成功 启动
                EnterInterface enterInterface = new EnterInterface();
                String account = User.getInstance().getUserMobile();
                enterInterface.setAccount(account);
                enterInterface.setOptionId("getContacts");
                enterInterface.setTimeStamp(desResult.getTimeStamp());
                // The signature is the DES hex of the JSON of account, optionId and timestamp. It
                // is appended as appSignature to a fixed gateway address, and the result is opened
                // with the response's name as the title.
                String appSignature = DESUtil.encryptToHexString(JSON.toJSONString(enterInterface));
                String url = "https://gateway.example:12586/portal/enterInterface.do?systemId=iSee&appSignature=" + appSignature;
                operatorManager.openActivityForTypeTwo(url, "", desResult.getName());
            } else {
                // On failure a dialog shows the server's message; both buttons only dismiss it.
                SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), 0);
                alertDialog.setTitleText(getActivity().getResources().getString(R.string.dialog_title));
                alertDialog.setContentText(desResult.getMsg());
                alertDialog.setConfirmText(getResources().getString(R.string.dialog_sure));
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });
                alertDialog.setCancelText(getResources().getString(R.string.dialog_cancel));
                alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        } else if (obj instanceof HomeSpace) {
            // Counted on arrival, before the null check, so an empty home-space response still
            // completes its share of the refresh.
            finishedCount++;
            finishRefreshIfDone();
            HomeSpace homeSpace = (HomeSpace) obj;
            // A null tab list leaves the previous tabs showing. The adapter holds spaceTabs
            // itself, so the list is refilled in place and then notified.
            if (homeSpace.getTabList() != null) {
                spaceTabs.clear();
                spaceTabs.addAll(homeSpace.getTabList());
                spaceAdapter.notifyDataSetChanged();
            }
        } else if (obj instanceof ChartBean) {//通用chart绘制(模块绑定使用)
            ChartBean chartBean = (ChartBean) obj;

            List<List<Entry>> datas = new ArrayList<>();
            List<String[]> markdata = new ArrayList<>();

            // Each inner list is one series; point j is placed at x = j + 1 with marker text
            // "value [ rate% ] ". A value that fails to parse plots as 0 but keeps its marker. For
            // example, value "-" with rate "5" gives (j+1, 0) and "- [ 5% ] ".
            if (chartBean.getData() != null) {
                for (int i = 0; i < chartBean.getData().size(); i++) {
                    List<Entry> dataEntry = new ArrayList<>();
                    String[] markDatas = new String[chartBean.getData().get(i).size()];
                    for (int j = 0; j < chartBean.getData().get(i).size(); j++) {
                        try {
                            float num = Float.valueOf(chartBean.getData().get(i).get(j).getValue());
                            String rate = chartBean.getData().get(i).get(j).getRate();
                            dataEntry.add(new Entry(j + 1, num));
                            markDatas[j] = chartBean.getData().get(i).get(j).getValue() + " [ " + chartBean.getData().get(i).get(j).getRate() + "% ] ";
                        } catch (Exception exception) {
                            dataEntry.add(new Entry(j + 1, 0));
                            markDatas[j] = chartBean.getData().get(i).get(j).getValue() + " [ " + chartBean.getData().get(i).get(j).getRate() + "% ] ";
                        }
                    }
                    datas.add(dataEntry);
                    markdata.add(markDatas);
                }
            }
            ChartStyle chartStyle = new ChartStyle();
            // segmentType "1" draws grouped bars with a legend and the x axis starting at 1. Any
            // other type draws single bars with values on them and adds the percents as an extra
            // marker row.
            if(segmentType.equals("1")){
                // 多级分组
                DataStyle dataStyle;
                DataParam dataParam = new DataParam(datas, chartBean.getDataX(), chartBean.getName(), chartBean.getColor(), "");
                dataParam.setMarkdata(markdata);
                chartStyle.setDataParam(dataParam);
                // For two series the sizes sum to one x step: (0.13 + 0.05) × 2 + 0.64 = 1.0,
                // which is the group width that MPAndroidChart's grouped bars expect per x unit.
                dataStyle = new DataStyle.Builder()
                        .setNotStack(true)//重叠  TRUE ,平铺 FALSE
                        .setHighLightAlpha(80)//被点击时有个高亮的alpha ;值
                        .setBarSpace(0.05f)
                        .setBarWidth(0.13f)
                        // 组与组之间的左右距离
                        .setGroupSpace(0.64f)
                        .build();

                Axis xAxis = new Axis.Builder()
                        .setAxisMinimum("1")//x轴开始位置偏移值
                        .build();
                LegendStyle legendStyle = new LegendStyle.Builder()
                        .setEnabled(true)
                        .build();
                Axis leftAxis = new Axis.Builder()
                        .setAxisShow(true)
                        .setAxisMinimum("0")
                        .setTextSize(getActivity().getResources().getDimension(R.dimen.sw_7px))
                        .build();
                chartStyle.setLegendStyle(legendStyle);
                chartStyle.setDataStyle(dataStyle);
                chartStyle.setxAxis(xAxis);
                chartStyle.setLeftAxis(leftAxis);
                // The group style also sets a margin on two sides; the single-bar style below sets
                // only padding.
                ChartAction chartAction = new ChartAction.Builder()
                        .setPadding(new Position(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_5px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_15px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_10px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_10px)))
                        .setMargin(new Position(0, 0, getActivity().getResources().getDimensionPixelSize(R.dimen.sw_20px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_5px)))
                        .setChartHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_340px))
                        .build();
                chartStyle.setChartAction(chartAction);
            }else{
                // Each percent gets a "%" suffix, so 12.5 becomes "12.5%". A null or empty percent
                // array adds no extra row.
                if(chartBean.getPercent() != null){
                    String[] percents = new String[chartBean.getPercent().length];
                    for (int i = 0; i < chartBean.getPercent().length; i++) {
                        percents[i] = chartBean.getPercent()[i]+"%";
                    }
                    if(percents.length > 0){
                        // The percent row follows the per-series rows, so its index equals the
                        // number of series.
                        markdata.add(percents);
                    }
                }
                DataParam dataParam = new DataParam(datas, chartBean.getDataX(), chartBean.getName(), chartBean.getColor(), "");
                dataParam.setMarkdata(markdata);
                DataStyle dataStyle = new DataStyle.Builder()
                        .setBarWidth(0.6f)
                        .setHighLightAlpha(80)//被点击时有个高亮的alpha ;值
                        .setDrawValue(true)
                        .setTextColor(Color.parseColor("#333333"))
                        .build();

                // Values are scaled on the right axis, which is shown with labels from 0 up. The
                // left axis only has its minimum set to 0.
                Axis rightAxis = new Axis.Builder()
                        .setAxisShow(true)
                        .setAxisMinimum("0")
                        .setTextSize(getActivity().getResources().getDimension(R.dimen.sw_7px))
                        .setTextColor(Color.parseColor("#929292"))
                        .build();
                Axis leftAxis = new Axis.Builder()
                        .setAxisMinimum("0")
                        .build();
                ChartAction chartAction = new ChartAction.Builder()
                        .setPadding(new Position(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_5px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_15px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_10px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_10px)))
                        .setChartHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_340px))
                        .build();

                chartStyle.setChartAction(chartAction);
                chartStyle.setDataStyle(dataStyle);
                chartStyle.setRightAxis(rightAxis);
                chartStyle.setLeftAxis(leftAxis);
                chartStyle.setDataParam(dataParam);
            }
            // Posted to rl_chart together with the segmentType that selected the style above.
            ModuleBus.getInstance().post("", "getChart", R.id.rl_chart, chartStyle, segmentType);
        } else if (obj instanceof PieChartBean) {
            PieChartBean pieChartBean = (PieChartBean) obj;
            // A null data list posts nothing, so the previous chart stays.
            if (pieChartBean.getData() != null) {
                List<List<Entry>> entryList = new ArrayList<>();
                List<Entry> entries = new ArrayList<>();
                String[] colors = new String[pieChartBean.getData().size()];
                String[] dataStr = new String[pieChartBean.getData().size()];
                // Colors, labels and slices stay aligned by index. A non-numeric value becomes a 0
                // slice but keeps its color and label. For example, name "A", value "12" and
                // percent "30%" give the label "A：12 [ 30% ]".
                for (int i = 0; i < pieChartBean.getData().size(); i++) {
                    try {
                        entries.add(new Entry(i, Float.valueOf(pieChartBean.getData().get(i).getValue())));
                        colors[i] = pieChartBean.getData().get(i).getColor();
                        dataStr[i] = pieChartBean.getData().get(i).getName() + "：" + pieChartBean.getData().get(i).getValue() + " [ " + pieChartBean.getData().get(i).getPercent() + " ]";
                    } catch (Exception exception) {
                        entries.add(new Entry(i, 0));
                        colors[i] = pieChartBean.getData().get(i).getColor();
                        dataStr[i] = pieChartBean.getData().get(i).getName() + "：" + pieChartBean.getData().get(i).getValue() + " [ " + pieChartBean.getData().get(i).getPercent() + " ]";
                    }
                }
                entryList.add(entries);
                ChartStyle chartStyle = new ChartStyle();
                // The legend is a vertical list of circles placed at the right and centered
                // vertically.
                LegendStyle style = new LegendStyle.Builder()
                        .setEnabled(true)
                        .setTextSize(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_7px))
                        .setForm(Legend.LegendForm.CIRCLE)//图例的样式
                        .setOrientation(Legend.LegendOrientation.VERTICAL)//布局方式
                        .setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
                        .setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
                        .setFormSize(8f)
                        .setFormLineWidth(8f)
                        .setyEntrySpace(10f)
                        .build();
                // Draws a pie with a hole, 350 px tall, with a top margin of 100.
                ChartAction action = new ChartAction.Builder()
                        .setChartHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_350px))
                        .setDrawHoleEnabled(true)
                        .setPadding(new Position(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_5px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_10px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_5px), getActivity().getResources().getDimensionPixelSize(R.dimen.sw_5px)))
                        .setMargin(new Position(0, 100, 0, 0))
                        .build();
                DataParam dataParam = new DataParam();
                dataParam.setColors(colors);
                dataParam.setDatas(entryList);
                dataParam.setLabels(dataStr);
                DataStyle dataStyle = new DataStyle.Builder()
                        .setDrawValue(false)
                        .setSelectionShift(4f)
                        .setSliceSpace(1f)
                        .build();
                chartStyle.setChartAction(action);
                chartStyle.setDataStyle(dataStyle);
                // 更新数据
                chartStyle.setDataParam(dataParam);//添加数据
                // 设置图例
                chartStyle.setLegendStyle(style);
                // Posted to rl_chart like the bar charts, with the current segmentType.
                ModuleBus.getInstance().post("", "getChart", R.id.rl_chart, chartStyle, segmentType);
            }
        }
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // 有模块请求失败时结束刷新，否则无法再次下拉
        binding.m0.finishRefresh(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化模块
        moduleManager = new FragmentModuleManager();
        // View is the root that initViews returned, and moduleConfig maps its child view ids to
        // module classes.
        moduleManager.initModules(savedInstanceState, getActivity(), view, moduleConfig());
        // 模块在管理器的单个线程上创建、经其 handler 初始化；排在它们之后加载，数据到达时模块已注册
        moduleManager.getPool().execute(() -> moduleManager.getHandler().post(this::refreshModules));
    }

    private void bindListeners() {
        // A pull reruns refreshModules, which resets both counters and reloads every enabled
        // section.
        binding.m0.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // 加载数据
                refreshModules();
            }
        });
        binding.E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "getChart" to the rl_work id with empty data and the value "3".
                ModuleBus.getInstance().post("", "getChart", R.id.rl_work, "", "3");
            }
        });

        // Reads moreUrl and moreAccessId at tap time, so the handler always uses the last battle
        // report's link.
        binding.X.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 经营战报--start
                operatorManager.openH5(user, getActivity(), moreUrl, "#1B82D1", false, false);
                presenter.recordAccess(getActivity(), moreAccessId);
                // 经营战报--end
            }
        });
        binding.o0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the hard-work link from the latest response; the access record is sent
                // after the page is requested.
                operatorManager.openH5(user, getActivity(), hardWorkUrl, "#1B82D1", false, false);
                presenter.recordAccess(getActivity(), hardWorkAccessId);
            }
        });
        binding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the custom-manager link and access id from the latest response.
                operatorManager.openH5(user, getActivity(), customUrl, "#1B82D1", false, false);
                presenter.recordAccess(getActivity(), customAccessId);
            }
        });
        // 基层工作台 更多
        binding.J.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session string is appended directly to baseUrl, with no separator added.
                operatorManager.openH5(user, getActivity(), baseUrl + user.getSession(), "#1B82D1", false, false);
                presenter.recordAccess(getActivity(), baseAccessId);
            }
        });
        binding.I.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeConfigKPIActivity.class);

                getActivity().startActivityForResult(intent, 3);
            }
        });
        binding.r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeConfigKPIActivity.class);

                getActivity().startActivityForResult(intent, 3);
                presenter.recordAccess(getActivity(), "0|0");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A horizontal list with nested scrolling turned off, so it does not take part in a
        // parent's nested scroll.
        binding.z.setNestedScrollingEnabled(false);
        binding.z.setLayoutManager(linearLayoutManager);
        // Built over spaceTabs, which init must create before initViews runs.
        spaceAdapter = new RecycleHomeSpaceAdapter(getActivity(), spaceTabs, -1);
        binding.z.setAdapter(spaceAdapter);
        // Starting limit for n0; the hard-work branch replaces it with the page count.
        binding.n0.setOffscreenPageLimit(4);

    }

    private void setupSegments() {
        // Builds the segment bar for mainBeans[selectedMainIndex] from its tab titles, shows the
        // first tab's values and loads chart page "1" for it. Callers must pass a valid index into
        // a non-empty mainBeans. With no tabs nothing is posted, and the previous segments remain.
        List<Tabs> tabs = mainBeans.get(selectedMainIndex).getTabs();
        List<String> list = new ArrayList<>();
        if (tabs != null && !tabs.isEmpty()) {
            for (int i = 0; i < tabs.size(); i++) {
                list.add(tabs.get(i).getTitle());
            }
            String[] datas = list.toArray(new String[list.size()]);
            SegmentData segmentData = new SegmentData.Builder()
                    .setDatas(datas)
                    .setmTextSize(getActivity().getResources().getDimensionPixelSize(R.dimen.sw_28px))
                    .build();
            MainBean bean = mainBeans.get(selectedMainIndex);
            ModuleBus.getInstance().post("", "getSegmentView", R.id.rl_segment, segmentData, segmentListener);
            renderTabValues(tabs, 0);
            // segmentType is set before loadChart so the ChartBean answer gets the style for this
            // first tab.
            segmentType = bean.getTabs().get(0).getType();
            presenter.loadChart(getActivity(), bean.getName(), "1", bean.getTabs().get(0).getType(), areaId);
        }
    }

    private void finishRefreshIfDone(){
        LogDebug.e("" + totalCount);
        // Ends the refresh as successful only when the two counts are exactly equal. Each counted
        // response calls this right after incrementing, so with 4 enabled sections the fourth
        // response triggers it at 4 == 4. With totalCount 0 no response is counted, and nothing
        // ends the refresh here.
        if(binding.m0 != null&&finishedCount == totalCount){
            binding.m0.finishRefresh(true);
        }
    }

    private void refreshModules() {
        // 隐藏
        binding.k.setVisibility(View.GONE);
        binding.f.setVisibility(View.GONE);
        binding.i.setVisibility(View.GONE);
        binding.g.setVisibility(View.GONE);
        binding.e.setVisibility(View.GONE);
        binding.l.setVisibility(View.GONE);
        // Both counters restart, so responses from an earlier round that arrive late are counted
        // in the new round.
        totalCount = 0;
        finishedCount = 0;

        // totalCount first counts every enabled model; the default case then takes away enabled
        // models whose id matches no section. For example, 5 enabled models with one unknown id
        // give 4.
        for (int i = 0; i < modelList.size(); i++) {
            if(modelList.get(i).isEnable()){
                totalCount += 1;
            }
        }
        LogDebug.e("" + totalCount);

        // Each known id shows its container and starts one presenter load when enabled; the answer
        // arrives later in onSuccess and is counted once.
        for (int i = 0; i < modelList.size(); i++) {
            switch (modelList.get(i).getModelId()) {
                case 14039:
                    if (modelList.get(i).isEnable()) {
                        binding.i.setVisibility(View.VISIBLE);
                        presenter.loadBattleReport(getActivity(), areaId);
                    } else {
                        binding.i.setVisibility(View.GONE);
                    }
                    break;
                case 14040:
                    if (modelList.get(i).isEnable()) {
                        binding.l.setVisibility(View.VISIBLE);
                        presenter.loadHardWorkList(getActivity(), areaId);
                    } else {
                        binding.l.setVisibility(View.GONE);
                    }
                    break;
                case 14041:
                    if (modelList.get(i).isEnable()) {
                        binding.f.setVisibility(View.VISIBLE);
                        presenter.loadCustomManager(getActivity(), areaId);
                    } else {
                        binding.f.setVisibility(View.GONE);
                    }
                    break;
                case 22205:
                    if (modelList.get(i).isEnable()) {
                        binding.k.setVisibility(View.VISIBLE);
                        presenter.loadHomeSpace(getActivity(), areaId);
                    } else {
                        binding.k.setVisibility(View.GONE);
                    }
                    break;
                case 14044:
                    if (modelList.get(i).isEnable()) {
                        binding.e.setVisibility(View.VISIBLE);
                        presenter.loadTopKpi(getActivity(), areaId);
                    } else {
                        binding.e.setVisibility(View.GONE);
                    }
                    break;
                case 14045:
                    if (modelList.get(i).isEnable()) {
                        binding.g.setVisibility(View.VISIBLE);
                        presenter.loadHotArea(getActivity(), areaId);
                    } else {
                        binding.g.setVisibility(View.GONE);
                    }
                    break;
                // Enabled models with an unknown id show nothing and start no load, so they are
                // taken out of the expected count.
                default:
                    if (modelList.get(i).isEnable()) {
                        totalCount -= 1;
                    }
                    break;
            }
        }
    }

    public void setData(String areaId, String dataJson) {
        // Replaces the area and the model list, then reloads immediately instead of waiting for
        // modules, so binding must already be inflated. A bad or null JSON keeps the previous
        // modelList, and that list is reloaded for the new area.
        this.areaId = areaId;
        this.dataJson = dataJson;
        try {
            List<ModelBean> totalList = JSON.parseArray(dataJson, ModelBean.class);
            if (totalList != null) {
                modelList.clear();
                modelList.addAll(totalList);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        refreshModules();
    }

    private void renderTabValues(List<Tabs> tabs, int position) {
        // Empty values make j INVISIBLE, which keeps its space. When there are values, w is shown
        // only if there are two or more.
        if (tabs.get(position).getValues().isEmpty()) {
            binding.j.setVisibility(View.INVISIBLE);
        } else {
            binding.j.setVisibility(View.VISIBLE);
            if (tabs.get(position).getValues().size() > 1) {
                binding.w.setVisibility(View.VISIBLE);
            } else {
                binding.w.setVisibility(View.GONE);
            }
            try {
                // Each value line is value, two spaces, then percent, such as "120  5%". With a
                // single value, the read of index 1 throws and is caught, leaving c0 and e0 set
                // while w is hidden.
                binding.c0.setText(tabs.get(position).getValues().get(0).getName());
                binding.e0.setText(tabs.get(position).getValues().get(0).getValue() +"  "+ tabs.get(position).getValues().get(0).getPercent());
                binding.d0.setText(tabs.get(position).getValues().get(1).getName());
                binding.f0.setText(tabs.get(position).getValues().get(1).getValue() + "  "+tabs.get(position).getValues().get(1).getPercent());
            } catch (Exception exception) {
                LogDebug.d(exception.toString());
            }
        }
    }
}
